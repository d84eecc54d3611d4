/*
 * Shows one day's bookable time slots as a list, with three tabs that jump to fixed rows. onCreate
 * reads the slots, date and page index from the arguments built by newInstance. It sorts the
 * slots, gives each one an id that is unique across pages, and marks where each day part begins.
 * Rows come from CommonBaseAdapter, which calls back into this fragment to inflate and hold item
 * views. Each row checks the hosting OrderTimeActivity's order list to decide whether its button
 * books or cancels, and a tap hands the slot to that activity and redraws every row.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.OrderTimeActivity;
import com.fenvinex.fitapp.model.AryTime;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host activity must be an OrderTimeActivity, because rows cast mActivity to it to read and
 * change orders.
 */
public class DateFragment extends FitBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.tv_left)
    TextView tv_left;
    @Bind(R.id.tv_center)
    TextView tv_center;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.lv_order_time)
    ListView lv_order_time;
    private String date;
    private String day;
    /**
     * One flag per sorted slot: 1 where the slot's day part differs from the slot before it, 0
     * otherwise. Rows use it to show a group header only at the start of each group.
     */
    private int[] timePosition;
    /**
     * Index of this page among its siblings, as passed to newInstance. It is used only to build
     * slot ids.
     */
    private int position;
    private List<AryTime> aryTimes;
    private CommonBaseAdapter commonBaseAdapter;
    private ArrayList<Fragment> fragmentList;

    /**
     * The tab listeners and the adapter are attached here, so the bound views must already exist
     * when onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_left.setOnClickListener(this);
        tv_center.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_order_time.setAdapter(commonBaseAdapter);
        aryTimes = (List<AryTime>) getArguments().getSerializable("aryTimes");
        position = getArguments().getInt("position");
        date = getArguments().getString("date");
        // Sorts the argument list in place by AryTime's own ordering, which groups equal day parts
        // together before the group flags are computed.
        Collections.sort(aryTimes);
        timePosition = new int[aryTimes.size()];
        for (int i = 0; i < aryTimes.size(); i++) {
            // Ids stay unique across pages while a page has fewer than 100 slots; for example,
            // page 2, slot 3 gets 202 + 1 = 203.
            aryTimes.get(i).setLocalId(position * 100 + i);
            aryTimes.get(i).setDate(date);
            // day starts as null, so the first slot is always marked. For sorted parts MORNING,
            // MORNING, AFTERNOON, the flags are 1, 0, 1.
            if (!aryTimes.get(i).getDay().equals(day)) {
                timePosition[i] = 1;
                day = aryTimes.get(i).getDay();
            }
        }
        commonBaseAdapter.replaceAll(aryTimes);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_date, null);
    }

    @Override
    protected void initView() {

    }


    /**
     * The arguments must be read back under the same keys in onCreate. position is stored as a
     * boxed Integer, which getInt still reads.
     */
    public static DateFragment newInstance(ArrayList aryTimes, String date, int position) {
        DateFragment newFragment = new DateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("aryTimes", aryTimes);
        bundle.putSerializable("position", position);
        bundle.putSerializable("date", date);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab scrolls the list to a fixed row (0, 4 or 8), not to where a day part actually
        // begins.
        if (view == tv_left) {
            select(0);
            lv_order_time.setSelection(0);
        } else if (view == tv_center) {
            select(1);
            lv_order_time.setSelection(4);
        } else if (view == tv_right) {
            select(2);
            lv_order_time.setSelection(8);
        }
    }


    /**
     * Every label first gets the plain colour, then only the chosen one gets white text. The
     * backgrounds of all three are set in each branch, and the two end tabs use rounded drawables.
     */
    private void select(int i) {
        tv_left.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
        tv_center.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
        tv_right.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
        switch (i) {
            case 0:
                tv_left.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                tv_left.setBackgroundResource(R.drawable.button_blue_left);
                tv_center.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparency));
                tv_right.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparency));
                break;
            case 1:
                tv_center.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                tv_left.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparency));
                tv_center.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_color));
                tv_right.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparency));
                break;
            case 2:
                tv_right.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                tv_left.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparency));
                tv_center.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparency));
                tv_right.setBackgroundResource(R.drawable.button_blue_right);

                break;
        }

    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_order_time, null);
    }

    @Override
    public ViewHolder createItemHolder(View convertView) {
        return new OrderTimeViewHolder(convertView);
    }

    /**
     * A new row view is made only when the list offers no recycled view to reuse.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null;
    }

    class OrderTimeViewHolder extends ViewHolder {
        @Bind(R.id.tv_tag)
        TextView tv_tag;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_order)
        TextView tv_order;

        public OrderTimeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object datas, int position) {
            final AryTime aryTime = (AryTime) datas;
            tv_tag.setVisibility(timePosition[position] == 1 ? View.VISIBLE : View.GONE);
            // MORNING shows 上午 and AFTERNOON shows 下午. Any other value, including an unexpected
            // one, shows 晚上.
            tv_tag.setText(aryTime.getDay().equals("MORNING") ? "上午" : aryTime.getDay().equals("AFTERNOON") ? "下午" : "晚上");
            tv_time.setText(aryTime.getTime());
            tv_order.setText("预约");
            tv_order.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_color));
            // A slot counts as ordered when an entry in the activity's order list has the same
            // local id. The row then shows the red 取消 button instead of the default 预约.
            for (AryTime aryTime1 : ((OrderTimeActivity) mActivity).getOrders()) {
                if (aryTime1.getLocalId() == aryTime.getLocalId()) {
                    tv_order.setText("取消");
                    tv_order.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.red_f44));
                    break;
                }
            }
            tv_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OrderTimeActivity) mActivity).addOrder(aryTime);
                    commonBaseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
