/*
 * Shows one list of doctor appointment orders in a recycler view: each order becomes a row with
 * doctor, appointment type, status, time, hospital and role, and tapping a row opens the order's
 * detail screen. Orders come from outside through setData; if the adapter already exists they
 * replace its contents, otherwise they are held until initView builds the adapter. The fragment is
 * its own adapter callback, so it supplies the view type, creates the row holders and binds each
 * order. Pull-to-refresh is passed on to an outside RefreshListener, and the fragment sends no
 * requests of its own.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.OrderDetailActivity;
import com.fenvinex.fitapp.model.DoctorOrder;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDoctorFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {
    private int status;
    private String orderType;
    private RecycleBaseAdapter recycleBaseAdapter;
    private List<DoctorOrder> doctorOrders;
    private RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void setDataToView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setTitle(BaseAttribute attribute) {
        // The fragment shows no title bar of its own.
        attribute.mHasTitle = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_orderdoctor, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is null when the fragment was not built through newInstance, and these
        // reads would then throw.
        orderType = getArguments().getString("orderType");
        status = getArguments().getInt("status");
        // Only status 0 keeps pull-to-refresh; any other value turns it off.
        if(status!=0){
            setNeedRefresh(false);
        }
        recycleBaseAdapter = new RecycleBaseAdapter();
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
        // Replays orders that setData received before the adapter existed.
        if(doctorOrders!=null){
            recycleBaseAdapter.replaceAll(doctorOrders);
        }
    }

    /**
     * Orders go straight to the adapter once initView has run; before that, only the latest list
     * is kept.
     */
    public void setData(List<DoctorOrder> orders){
        if(recycleBaseAdapter!=null){
            recycleBaseAdapter.replaceAll(orders);
        }
        else {
            this.doctorOrders = orders;
        }
    }


    /**
     * Stores both values in the arguments bundle so initView can read them back when the view is
     * built.
     */
    public static OrderDoctorFragment newInstance(String orderType, int status) {
        OrderDoctorFragment newFragment = new OrderDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putInt("status", status);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * With no listener set, a pull-to-refresh does nothing.
     */
    @Override
    public void onRefresh() {
        if(refreshListener!=null){
            refreshListener.refresh();
        }
    }

    @Override
    public void onRequestEnd(int requestCode, boolean fromCache, String url, JSONObject result) throws JSONException {
        super.onRequestEnd(requestCode, fromCache, url, result);

    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    /**
     * Every position uses the one row type, 0, so createItemHolder always builds an
     * OrderDoctorViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with false gives the row the parent's layout params without
        // attaching it, which the recycler does itself.
        return new OrderDoctorViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_order_doctor, parent, false));
    }

    class OrderDoctorViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_order_type)
        TextView tv_order_type;
        @Bind(R.id.tv_order_status)
        TextView tv_order_status;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_hospital_name)
        TextView tv_hospital_name;
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_doctor_position)
        TextView tv_doctor_position;

        /**
         * Kept so onBindViewHolder can put the click listener on the whole row.
         */
        View itemView;

        public OrderDoctorViewHolder(View view) {
            super(view);
            itemView = view;
        }

        public void setData(DoctorOrder doctorOrder) {
            tv_name.setText(doctorOrder.getDoctorName());
            // Each of the three known type codes sets both the label text and its background
            // color. Any other code leaves the label as the recycled row last had it.
            if (doctorOrder.getType().equals("CLINIC")) {
                tv_order_type.setText("门诊预约");
                tv_order_type.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.green_31d7c5));
            } else if (doctorOrder.getType().equals("VOICE")) {
                tv_order_type.setText("语音预约");
                tv_order_type.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.yellow));
            } else if (doctorOrder.getType().equals("VIDEO")) {
                tv_order_type.setText("视频预约");
                tv_order_type.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.red_f44));
            }
            if (doctorOrder.getStatus().equals("NEW")) {
                tv_order_status.setText("待确认");
            } else if (doctorOrder.getStatus().equals("PRE_SERVING")) {
                // PRE_SERVING shows one label for CLINIC orders and another for every other type.
                if(doctorOrder.getType().equals("CLINIC")){
                    tv_order_status.setText("待服务");
                }else {
                    tv_order_status.setText("未服务");
                }
            } else if (doctorOrder.getStatus().equals("DONE")) {
                tv_order_status.setText("已完成");
            } else if (doctorOrder.getStatus().equals("undone")) {
                tv_order_status.setText("未完成");
            }
            // NEW orders have no confirmed time yet, so they show a waiting message in red. Every
            // other status shows getReservationTime() in color b5; for example, a DONE order shows
            // its reservation time.
            if(doctorOrder.getStatus().equals("NEW")){
                tv_time.setText("等待医师确认服务时间");
                tv_time.setTextColor(ContextCompat.getColor(mActivity, R.color.red_f44));
            }else {
                tv_time.setText(doctorOrder.getReservationTime());
                tv_time.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
            }
            tv_hospital_name.setText(doctorOrder.getHospitalName());
            tv_doctor_position.setText(doctorOrder.getRole());
            // Only an exact match of the role string gets the green background; every other role
            // gets red_f18181.
            if (doctorOrder.getRole().equals("医师")) {
                tv_doctor_position.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.green_693));
            } else {
                tv_doctor_position.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.red_f18181));
            }
            mActivity.loadUrlImage(iv_head,doctorOrder.getDoctorUrl());

        }

    }


    /**
     * The listener is set again on every bind, so after recycling a tap always opens the order now
     * shown in the row, which the final object captures.
     */
    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, final Object object, int position) {
        OrderDoctorViewHolder orderDoctorViewHolder = (OrderDoctorViewHolder) holder;
        orderDoctorViewHolder.setData((DoctorOrder) object);
        orderDoctorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.launch(mActivity, (DoctorOrder) object);
            }
        });
    }

    /**
     * Implemented by the fragment's owner to reload orders, which it then passes back through
     * setData.
     */
    public interface RefreshListener{void refresh();}
}
