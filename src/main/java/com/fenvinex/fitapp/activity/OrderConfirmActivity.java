/*
 * Shows a summary of a chosen expert, order type, time slots and price, and submits the booking.
 * The intent supplies expert, orderType, aryTimes and money, and setData fills the views from them
 * before onCreate wires the submit button. A non-zero fee sends the user to PayTypeActivity after
 * name and phone checks. A zero fee submits the slots directly through doGet, and onRequestEnd
 * shows a success dialog. Members get their name and phone pre-filled from the expert record and
 * cannot edit them.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.dialog.SexDialog;
import com.fenvinex.fitapp.model.AryTime;
import com.fenvinex.fitapp.model.Expert;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends FitBaseActivity{

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_office)
    TextView tv_office;

    @Bind(R.id.tv_hospital_name)
    TextView tv_hospital_name;

    @Bind(R.id.iv_head)
    ImageView iv_head;

    @Bind(R.id.tv_doctor_position)
    TextView tv_doctor_position;

    @Bind(R.id.tv_doctor_type)
    TextView tv_doctor_type;

    @Bind(R.id.tv_order_type)
    TextView tv_order_type;

    @Bind(R.id.tv_order_time)
    TextView tv_order_time;

    @Bind(R.id.tv_money)
    TextView tv_money;

    @Bind(R.id.tv_price_1)
    TextView tv_price_1;

    @Bind(R.id.tv_price_2)
    TextView tv_price_2;

    @Bind(R.id.tv_is_free)
    TextView tv_is_free;

    @Bind(R.id.tv_notice)
    TextView tv_notice;

    @Bind(R.id.et_name)
    EditText et_name;

    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Bind(R.id.iv_sex)
    ImageView iv_sex;

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.tv_pay)
    TextView tv_pay;

    @Bind(R.id.layout_money)
    LinearLayout layout_money;

    @Bind(R.id.layout_name)
    LinearLayout layout_name;

    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;

    @Bind(R.id.layout_info)
    LinearLayout layout_info;

    private Expert expert;

    /**
     * Fee in the smallest currency unit; the views divide by 100, and 0 selects the direct,
     * payment-free submission.
     */
    private int money;

    /**
     * Must equal one of OrderTypeActivity's three type constants for setData to set mOrderType and
     * intType.
     */
    private String orderType;//添加预约的type

    /**
     * Read in setData and onCreate without a null check, so launch must always be given a list.
     */
    private ArrayList<AryTime> aryTimes;

    private int mSex;//1 男 其余 女

    /**
     * Label shown in tv_order_type, set alongside intType in setData.
     */
    private String mOrderType;//显示的类型

    private int intType;//0 语音  1 视频 2 门诊


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expert = (Expert) getIntent().getSerializableExtra("expert");
        aryTimes = (ArrayList<AryTime>) getIntent().getSerializableExtra("aryTimes");
        orderType = getIntent().getStringExtra("orderType");
        // A missing money extra defaults to 0, which takes the free submission path.
        money = getIntent().getIntExtra("money",0);
        // Must run before the timeList loop and the member block, since it derives intType from
        // orderType.
        setData();
        tv_sex.setOnClickListener(this);
        iv_sex.setOnClickListener(this);
        // Builds slots as "date time" separated by commas, for example "D1 T1,D2 T2". It is sent
        // to PayTypeActivity or the server.
        final StringBuilder timeList = new StringBuilder();
        for(AryTime aryTime:aryTimes){
            timeList.append(aryTime.getDate() + " " + aryTime.getTime() + ",");
        }
        // Drops the trailing comma; with an empty aryTimes the builder is empty and this call
        // throws, so at least one slot is required.
        timeList.deleteCharAt(timeList.length() - 1);
        layout_money.setVisibility(View.GONE);
        tv_pay.setText("提交预约");
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero fee goes through payment; zero submits straight away.
                if(money != 0) {
                    String name = et_name.getText().toString().trim();
                    String phone = et_phone.getText().toString().trim();
                    if(TextUtils.isEmpty(name)){
                        mToastManager.show("请输入姓名");
                        return;
                    }else if(TextUtils.isEmpty(phone)){
                        mToastManager.show("请输入电话号码");
                        return;
                    }else if(!check(phone)){
                        return;
                    }
                    // Hands over the joined slots, numeric type, doctor id, fee and patient
                    // details; the booking itself is not sent from this screen.
                    PayTypeActivity.launch(OrderConfirmActivity.this, timeList.toString(), intType, expert.getDoctorId(), money,phone,name,mSex);
                }else {
                    doGet(FitCode.submitReservationTime, "appInterfaceSrv.submitReservationTime", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> map) {
                            // The StringBuilder itself is put in the map, not a String copy.
                            map.put("timeList", timeList);
                            map.put("reservationClass", intType);
                            // Payment type is fixed to "wx" even though nothing is paid on this
                            // path.
                            map.put("paytype", "wx");
                            map.put("doctorId", expert.getDoctorId());
                        }
                    });
                }
            }
        });
        // Members book under the identity stored on the expert record, so the fields are locked
        // and the sex picker is hidden.
        if(UserUtil.loginUser.getIsMember() == 1){
            layout_name.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            layout_phone.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            tv_sex.setVisibility(View.GONE);
            iv_sex.setVisibility(View.GONE);
            et_name.setText(expert.getUserName());
            et_phone.setText(expert.getUserPhone());
            et_name.setEnabled(false);
            et_phone.setEnabled(false);
        }
    }

    @Override
    public void onRequestEnd(int flag, boolean success, String msg, JSONObject json) throws JSONException {
        super.onRequestEnd(flag, success, msg, json);
        // Only a successful submitReservationTime reply opens the dialog; PayTypeActivity handles
        // the paid path.
        if(FitCode.submitReservationTime == flag && success){
            // Overriding dismiss makes retuenOrderCenter run however the dialog closes, including
            // after either button if it dismisses.
            new NormalDialog(this){
                @Override
                public void dismiss() {
                    super.dismiss();
                    retuenOrderCenter();
                }
            }.setTitle("预约成功").setMsg("请等待医师的确认\n可在个人中心——我的预约中心查看与状态反馈").setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MyOrderActivity to view the reservation; the cancel button is labelled
                    // as returning to the reservation centre.
                    MyOrderActivity.launch(OrderConfirmActivity.this);
                }
            },"查看预约反馈").setCancel("返回预约中心").show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both the label and the icon open the picker.
        if(v == tv_sex || v == iv_sex){
            // Hides the keyboard first so the dialog is not covered while a text field has focus.
            CommonUtils.hideSoftInput(this,tv_sex);
            // Preselects the current mSex, which starts at 0 and therefore counts as not male
            // until a choice is made.
            new SexDialog(this).setSex(mSex).setOKClick(new SexDialog.SexSelcetListener() {
                @Override
                public void sexSelect(int sex) {
                    mSex = sex;
                    // 1 shows "先生" (Mr.); any other value shows "女士" (Ms.), matching the mSex
                    // rule.
                    if(sex == 1)
                        tv_sex.setText("先生");
                    else
                        tv_sex.setText("女士");
                }
            }).show();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "预约信息确认";
    }


    private void setData(){
        loadUrlImage(iv_head,expert.getHeadUrl());

        // Role 1 labels the expert as a physician; any other role as a dietitian.
        tv_doctor_type.setText(expert.getRole() == 1?"预约医师：":"预约营养师：");

        // Maps the type to label and intType: clinic gives 2, video 1, voice 0. Video and voice
        // hide layout_info. An unmatched type leaves intType 0 and mOrderType null.
        if(orderType.equals(OrderTypeActivity.typeClinic)) {
            mOrderType = "门诊预约";
            intType = 2;
        }else  if(orderType.equals(OrderTypeActivity.typeVideo)) {
            mOrderType = "视频预约";
            intType = 1;
            layout_info.setVisibility(View.GONE);
        }else  if(orderType.equals(OrderTypeActivity.typeVoice)) {
            mOrderType = "语音预约";
            intType = 0;
            layout_info.setVisibility(View.GONE);
        }
        // Fee shown as a float: money 1990 gives 19.9, and 2000 gives 20.0.
        tv_money.setText("￥" + money / 100.0f);

        tv_order_type.setText(mOrderType);

        if(expert.getRole() == 1){
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this,R.color.green_693));
        }else{
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this,R.color.red_f18181));
        }
        tv_doctor_position.setText(expert.getPosition());
        // Only physicians show a department; for other roles the view is hidden.
        if(expert.getRole() == 1) tv_office.setText("科室：" + expert.getDepartment());
        else
            tv_office.setVisibility(View.GONE);
        tv_hospital_name.setText("医院：" + expert.getHospitalName());
        tv_name.setText(expert.getName());
        // tv_order_time is appended to, one slot per line, so its layout text comes first.
        for(AryTime aryTime:aryTimes){
            tv_order_time.append(aryTime.getDate() + "  " + aryTime.getTime() + "\n");
        }

        tv_price_2.setText("￥" + money / 100.0f);
        // Members see the monthly allowance notice: one free physician booking or two free
        // dietitian bookings.
        if(UserUtil.loginUser.getIsMember() == 1){
            if(expert.getRole() == 1){
                tv_notice.setText("会员每月拥有一次免费预约医师的权利");
            }else{
                tv_notice.setText("会员每月拥有两次免费预约营养师的权利");
            }

            // A zero fee for a member means the free allowance applies; the original price is
            // shown struck through and the free label turns red.
            if(money == 0){
                tv_price_1.setVisibility(View.VISIBLE);
                tv_price_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price_1.setText("￥" + expert.getOriginalPrice());
                tv_is_free.setTextColor(ContextCompat.getColor(this,R.color.red_f44));
            }

            // The label text comes from the expert record whether or not the booking is free.
            tv_is_free.setText(expert.getCopywriting());

        }else{
            // Non-members see neither the allowance notice nor the free label.
            tv_notice.setVisibility(View.GONE);
            tv_is_free.setVisibility(View.GONE);
        }
    }

    /**
     * Every extra onCreate reads must be supplied here; orderType should be one of
     * OrderTypeActivity's type constants and aryTimes must be non-empty.
     */
    public static void launch(Activity context, String orderType, Expert expert, ArrayList<AryTime> aryTimes, int money){
        Intent in = new Intent(context, OrderConfirmActivity.class);
        in.putExtra("expert",expert);
        in.putExtra("orderType",orderType);
        in.putExtra("aryTimes",aryTimes);
        in.putExtra("money",money);
        context.startActivity(in);
    }
}
