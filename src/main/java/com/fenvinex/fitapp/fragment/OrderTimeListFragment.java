/*
 * Shows a list of rows inflated from item_order_time. The type argument sets the row count: three
 * rows always, a fourth when type is above 0 and a fifth when it is above 1. newInstance stores
 * type in the arguments, and onCreate reads it and fills the adapter. The fragment is its
 * adapter's interface and creates the rows and their OrderTimeViewHolder holders. The holder's
 * updateView does nothing, so each row shows its layout unchanged and the item values are never
 * read.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

public class OrderTimeListFragment extends FitBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface {

    private int type;
    @Bind(R.id.lv_order_time)
    ListView lv_order_time;

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.item_order_time_list, null);
    }

    @Override
    protected void initView() {


    }


    /**
     * Create the fragment through this method so that getArguments() is not null when onCreate
     * reads type.
     */
    public static OrderTimeListFragment newInstance(int type) {

        OrderTimeListFragment newFragment = new OrderTimeListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        newFragment.setArguments(bundle);

        return newFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_order_time.setAdapter(commonBaseAdapter);
        type = getArguments().getInt("type");

        // Example: type 0 gives 3 rows, type 1 gives 4, and type 2 or more gives 5; a negative
        // type also gives 3.
        commonBaseAdapter.addItem("1");
        commonBaseAdapter.addItem("1");
        commonBaseAdapter.addItem("1");
        if (type > 0) {
            commonBaseAdapter.addItem("1");
            if(type>1) {
                commonBaseAdapter.addItem("1");

            }
        }
    }


    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_order_time, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new OrderTimeViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View view, int i) {
        return view == null;
    }


    class OrderTimeViewHolder extends ViewHolder {
        public OrderTimeViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object o, int i) {

        }
    }
}
