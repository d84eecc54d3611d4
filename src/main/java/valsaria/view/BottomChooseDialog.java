/*
 * Abstract bottom sheet dialog that lists items as single text rows above a cancel button, slides
 * up and spans the screen width. The constructor inflates the layout, wires the list through a
 * CommonBaseAdapter that calls back into this class for row views and holders, and then styles the
 * window. Subclasses only supply setView to fill each row's TextView. Tapping a row forwards to
 * the caller's listener and then dismisses the dialog.
 */
package valsaria.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import valsaria.R;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

import java.util.List;

/**
 * 底部弹窗(用于只有文字的显示，也可以仿照这种方法写其他类型的弹窗)
 */

public abstract class BottomChooseDialog extends Dialog implements CommonBaseAdapter.CommonBaseAdaperInterface {

    protected final Context context;
    TextView tv_cancel;
    ListView listview;
    private List items;

    /**
     * getRootView and initView are overridable and run inside this constructor, so a subclass
     * override runs before the subclass's own fields are set.
     */
    public BottomChooseDialog(final Context context, List items, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.items = items;
        View view = getRootView(context);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        listview = (ListView) view.findViewById(R.id.listview);
        // items must already be assigned here, because initView hands them to the adapter.
        initView();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListener.onItemClick(parent, view, position, id);
                // The caller's listener runs first, and then the dialog closes.
                dismiss();
            }
        });
        setContentView(view);
        Window window = this.getWindow();
        //修改动画
        window.setWindowAnimations(R.style.popup_animation);
        //在底部，宽度撑满
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public void initView() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        CommonBaseAdapter adapter = new CommonBaseAdapter();
        adapter.setOnBaseAdaperInterface(this);
        listview.setAdapter(adapter);
        adapter.replaceAll(items);

    }

    public View getRootView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_choose_dialog, null);
        return view;
    }

    /**
     * Replaces the default cancel handler, so the dialog no longer closes by itself unless the new
     * listener does it; it returns this for chaining.
     */
    public BottomChooseDialog setCancelClick(View.OnClickListener listener) {
        tv_cancel.setOnClickListener(listener);
        return this;
    }

    /**
     * 实现CommonBaseAdaperInterface中的方法
     */
    @Override
    public View createItemView() {
        return LayoutInflater.from(context).inflate(R.layout.textview, null);
    }

    @Override
    public ViewHolder createItemHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int viewType) {
        // A new row is inflated only when no recycled view is passed in.
        return convertView == null;
    }

    public abstract void setView(TextView tv, Object data, int position);

    class ItemViewHolder extends ViewHolder {
        TextView tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override
        public void updateView(Object data, int position) {
            BottomChooseDialog.this.setView(tv, data, position);
        }
    }
}
