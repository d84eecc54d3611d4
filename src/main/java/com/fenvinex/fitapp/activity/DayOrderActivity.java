/*
 * Lists the appointments for one day or for the clinic, fetched in a single request and shown as
 * doctor rows. launch passes a type string; onInitAttribute turns it into the title and onRefresh
 * sends it as the request's type parameter. onRequestEnd parses the item array into DoctorOrder
 * objects and replaces the adapter contents. If the list is empty, a dialog offers only a way to
 * close the screen. Each row's setData maps order type, status, time and role to labels and
 * colours, and a tap on a row opens OrderDetailActivity.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.DoctorOrder;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某日预约详情列表
 */
public class DayOrderActivity extends RecylerActivity {
    //today 今日提醒
    //tomorrow 明日提醒
    //clinic 门诊提醒
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off load-more paging, because onRefresh replaces the whole list on each call;
        // onMoreAsked does nothing.
        hasMoreload(false);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Holds the extra that launch sets; equals is called on it directly, so it must be
        // present. Any value other than today, tomorrow or clinic leaves the title as the base
        // class set it.
        type = getIntent().getStringExtra("type");
        if(type.equals("today")){
            ba.mTitleText="今日服务的预约";
        }else if(type.equals("tomorrow")){
            ba.mTitleText="明日服务的预约";
        }else if(type.equals("clinic")){
            ba.mTitleText="门诊预约";
        }
    }

    /**
     * Starts this screen with the type key that onInitAttribute and onRefresh read. Passing today,
     * tomorrow or clinic selects a title.
     */
    public static void launch(Activity activity,String type){
        Intent intent=new Intent(activity,DayOrderActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Set before doGet so the flag is already in place for the request issued on the next
        // line.
        setNoShowDialog(true);
        // The reply comes back through onRequestEnd under code reservationDetails. addParma copies
        // the current type into the request map when the request is built.
        doGet(FitCode.reservationDetails, "appInterfaceSrv.reservationDetails", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("type",type);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When any activity started from here returns RESULT_OK, the list reloads. The refresh
        // spinner is switched on first, because onRefresh does not show it itself.
        if(resultCode==RESULT_OK){
            super_rc.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code,success,msg,result);
        if(code==FitCode.reservationDetails){
            if(success){
                // Reads the item field as a JSON array string; if the key is missing, getString
                // throws the JSONException that this method declares.
                List<DoctorOrder> doctorOrders= JSON.parseArray(result.getString("item"), DoctorOrder.class);
                recycleBaseAdapter.replaceAll(doctorOrders);
                // An empty result still clears the adapter first. The dialog that follows cannot
                // be cancelled, and its OK button closes the screen with finish.
                if(doctorOrders.size()==0){
                    new NormalDialog(this).setMsg("暂无预约").setNoCancel().setOKClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so createItemHolder always receives type 0.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int type) {
        return new OrderDoctorViewHolder(LayoutInflater.from(this).inflate(R.layout.item_order_doctor,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        // The adapter is only filled by replaceAll with DoctorOrder lists, so both casts match
        // every row.
        OrderDoctorViewHolder orderDoctorViewHolder= (OrderDoctorViewHolder) holder;
        orderDoctorViewHolder.setData((DoctorOrder) object);
    }

    /**
     * Row holder for one DoctorOrder. Its fields are filled by the matching view binder, and
     * setData both displays the order and records it so the click handler can use it.
     */
    class OrderDoctorViewHolder extends BaseRecycleViewHolder{
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_order_type) TextView tv_order_type;
        @Bind(R.id.tv_order_status) TextView tv_order_status;
        @Bind(R.id.tv_time) TextView tv_time;
        @Bind(R.id.tv_hospital_name) TextView tv_hospital_name;
        @Bind(R.id.iv_head) ImageView iv_head;
        @Bind(R.id.tv_doctor_position) TextView tv_doctor_position;

        /**
         * Replaced on each setData. The click listener is created once per holder, so it opens
         * whichever order the recycled row currently shows.
         */
        private DoctorOrder doctorOrder;

        public OrderDoctorViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.launch(DayOrderActivity.this,doctorOrder);
                }
            });
        }

        public void setData(DoctorOrder doctorOrder){
            this.doctorOrder=doctorOrder;
            tv_name.setText(doctorOrder.getDoctorName());
            // Types are matched exactly. An unknown type leaves the label text and colour from
            // whatever order this recycled row showed before.
            if(doctorOrder.getType().equals("CLINIC")){
                tv_order_type.setText("门诊预约");
                tv_order_type.setBackgroundColor(ContextCompat.getColor(DayOrderActivity.this,R.color.green_31d7c5));
            }else if(doctorOrder.getType().equals("VOICE")){
                tv_order_type.setText("语音预约");
                tv_order_type.setBackgroundColor(ContextCompat.getColor(DayOrderActivity.this,R.color.yellow));
            }else if(doctorOrder.getType().equals("VIDEO")){
                tv_order_type.setText("视频预约");
                tv_order_type.setBackgroundColor(ContextCompat.getColor(DayOrderActivity.this,R.color.red_f44));
            }
            if(doctorOrder.getStatus().equals("NEW")){
                tv_order_status.setText("待确认");
            }else if(doctorOrder.getStatus().equals("PRE_SERVING")){
                // PRE_SERVING gets one label for CLINIC orders and another for voice or video
                // orders.
                if(doctorOrder.getType().equals("CLINIC"))tv_order_status.setText("待服务");else tv_order_status.setText("未服务");
            }else if(doctorOrder.getStatus().equals("DONE")){
                tv_order_status.setText("已完成");
            }else if(doctorOrder.getStatus().equals("undone")){
                tv_order_status.setText("未完成");
            }
            // A NEW order has no confirmed time, so a red prompt takes the place of the
            // reservation time. Both branches set the colour, so a recycled row never keeps the
            // red from an earlier NEW order.
            if(doctorOrder.getStatus().equals("NEW")){
                tv_time.setText("等待医师确认服务时间");
                tv_time.setTextColor(ContextCompat.getColor(DayOrderActivity.this,R.color.red_f44));
            }else{
                tv_time.setText(doctorOrder.getReservationTime());
                tv_time.setTextColor(ContextCompat.getColor(DayOrderActivity.this,R.color.b5));
            }
            tv_hospital_name.setText(doctorOrder.getHospitalName());
            tv_doctor_position.setText(doctorOrder.getRole());
            // The role is compared with a literal title string; any other role gets the second
            // badge colour.
            if(doctorOrder.getRole().equals("医师")){
                tv_doctor_position.setBackgroundColor(ContextCompat.getColor(DayOrderActivity.this,R.color.green_693));
            }else tv_doctor_position.setBackgroundColor(ContextCompat.getColor(DayOrderActivity.this,R.color.red_f18181));
            loadUrlImage(iv_head,doctorOrder.getDoctorUrl());
        }
    }


}
