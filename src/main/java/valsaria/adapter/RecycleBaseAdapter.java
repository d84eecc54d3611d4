/*
 * Feeds a RecyclerView with headSize header rows followed by list data, leaving holder creation,
 * binding and view types to a callback set through setOnBaseAdaperInterface. The item count is
 * headSize plus the data size. Positions below headSize bind with null data, and later positions
 * bind with the element shifted back by headSize. replaceAll and addAll notify the view, but
 * setHeadSize does not.
 */
package valsaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：前 headSize 项为头部（数据为 null），其后为列表数据
 */
public class RecycleBaseAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private List datas = new ArrayList();
    private int headSize;
    /**
     * Must be set before the RecyclerView lays out, because the three overrides below call it
     * without a null check.
     */
    private CommonBaseAdaperInterface mInterface;

    public interface CommonBaseAdaperInterface {
        BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(BaseRecycleViewHolder holder, Object data, int position);

        /**
         * Receives the adapter position including headers, so the implementation tells headers
         * from data rows itself.
         */
        int getItemViewType(int position);
    }

    public RecycleBaseAdapter() {
    }

    public RecycleBaseAdapter(int headSize) {
        this.headSize = headSize;
    }

    public void setOnBaseAdaperInterface(CommonBaseAdaperInterface baseAdaperInterface) {
        mInterface = baseAdaperInterface;
    }

    public void replaceAll(List list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List getDatas() {
        return datas;
    }

    public int getHeadSize() {
        return headSize;
    }

    public void setHeadSize(int headSize) {
        this.headSize = headSize;
    }

    @Override
    public int getItemCount() {
        return headSize + datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mInterface.getItemViewType(position);
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInterface.createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        // With headSize 2 and five data items the count is 7. Position 1 binds null, position 3
        // binds datas.get(1), and the callback still receives the raw position 3.
        mInterface.onBindViewHolder(holder, position < headSize ? null : datas.get(position - headSize), position);
    }
}
