/*
 * Feeds a ListView or GridView from an in-memory list and leaves row building to a callback object
 * set through setOnBaseAdaperInterface. For each visible row, getView asks the callback whether
 * the recycled view can be reused. When it cannot, the callback builds a new row and its
 * ViewHolder, and the holder is stored as the view's tag so later reuse skips creation. Each
 * mutator calls notifyDataSetChanged so the list redraws.
 */
package valsaria.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 通用适配器，行视图与 holder 由 CommonBaseAdaperInterface 提供
 */
public class CommonBaseAdapter<T> extends BaseAdapter {
    private List<T> datas = new ArrayList<>();
    /**
     * Must be set before the list first asks for a view, because getView calls it without a null
     * check.
     */
    private CommonBaseAdaperInterface mInterface;

    public interface CommonBaseAdaperInterface {
        View createItemView();

        ViewHolder createItemHolder(View view);

        boolean checkeCreateNewView(View convertView, int position);
    }

    public void setOnBaseAdaperInterface(CommonBaseAdaperInterface baseAdaperInterface) {
        mInterface = baseAdaperInterface;
    }

    public void replaceAll(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        datas.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it are not followed by
     * notifyDataSetChanged unless the caller notifies.
     */
    public List<T> getAllItem() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When this returns false, convertView must be non-null and tagged with a ViewHolder from
        // an earlier pass, or the cast below fails.
        if (mInterface.checkeCreateNewView(convertView, position)) {
            convertView = mInterface.createItemView();
            holder = mInterface.createItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.updateView(getItem(position), position);
        return convertView;
    }
}
