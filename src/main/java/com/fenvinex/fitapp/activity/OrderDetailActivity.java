/*
 * Shows one doctor appointment passed in by the caller and lets the user remind the doctor while
 * it is still NEW. launch puts a DoctorOrder in the doctorOrder extra and starts this screen for a
 * result. onInitAttribute reads that extra into doctorOrder and picks the title from its type, and
 * onCreate needs the field already filled to set up the remind button and call setData. A remind
 * request tagged FitCode.remindDoctor comes back through onRequestEnd, which greys the button and
 * returns RESULT_OK.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.DoctorOrder;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约详情页
 */

public class OrderDetailActivity extends FitBaseActivity {

    @Bind(R.id.tv_notice_doctor)
    TextView tv_notice_doctor;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_doctor_position)
    TextView tv_doctor_position;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @Bind(R.id.tv_choose_time)
    TextView tv_choose_time;
    @Bind(R.id.tv_doctor_select)
    TextView tv_doctor_select;
    @Bind(R.id.tv_doctor_select_time)
    TextView tv_doctor_select_time;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.iv_head)
    ImageView iv_head;

    /**
     * Assigned only in onInitAttribute; onCreate, setData and the remind click handler all read
     * it.
     */
    private DoctorOrder doctorOrder;
    /**
     * Copy of the order's type, read only to choose the title.
     */
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStatus is dereferenced directly, so doctorOrder must be non-null here. The remind
        // button is made visible only for NEW orders.
        if (doctorOrder.getStatus().equals("NEW")) {
            tv_notice_doctor.setVisibility(View.VISIBLE);
            // A msgStatus of 0 gets the same grey, toast-only button that a successful remind
            // leaves behind, so no request can be sent.
            if (doctorOrder.getMsgStatus() == 0) {
                tv_notice_doctor.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_9));
                tv_notice_doctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mToastManager.show("您已经提醒过医师请耐心等待");
                    }
                });
            } else {
                tv_notice_doctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onRequestEnd matches this request by FitCode.remindDoctor; the request
                        // carries only the order's infoId.
                        doGet(FitCode.remindDoctor, "appInterfaceSrv.remindDoctor", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("infoId", doctorOrder.getInfoId());
                            }
                        });
                    }
                });
            }
        }
        setData(doctorOrder);
    }

    public void setData(DoctorOrder doctorOrder) {
        tv_name.setText(doctorOrder.getDoctorName());
        tv_order_num.setText(doctorOrder.getReservationNum());
        // Matching is exact and case-sensitive; a status other than NEW, PRE_SERVING, DONE or
        // undone leaves tv_order_status unchanged.
        if (doctorOrder.getStatus().equals("NEW")) {
            tv_order_status.setText("待确认");
        } else if (doctorOrder.getStatus().equals("PRE_SERVING")) {
            // For PRE_SERVING the type also sets a notice: CLINIC to attend as scheduled, VOICE
            // and VIDEO to be ready ten minutes early.
            if (doctorOrder.getType().equals("CLINIC")) {
                tv_order_status.setText("待服务");
                tv_notice.setText("医师根据您所提供的客服务时间已最终确认服务时间，请您如期就诊。");
            } else if (doctorOrder.getType().equals("VOICE")) {
                tv_order_status.setText("未服务");
                tv_notice.setText("医师根据您所提供的客服务时间已最终确认服务时间，请您提前10分钟准备接受语音服务。");
            } else if (doctorOrder.getType().equals("VIDEO")) {
                tv_order_status.setText("未服务");
                tv_notice.setText("医师根据您所提供的客服务时间已最终确认服务时间，请您提前10分钟准备接受视频服务。");
            }
        } else if (doctorOrder.getStatus().equals("DONE")) {
            tv_order_status.setText("已完成");
            // For DONE only VOICE writes a notice; CLINIC and VIDEO keep whatever tv_notice
            // already shows.
            if (doctorOrder.getType().equals("CLINIC")) {

            } else if (doctorOrder.getType().equals("VOICE")) {
                tv_notice.setText("本次预约就诊已完成");
            } else if (doctorOrder.getType().equals("VIDEO")) {

            }

        } else if (doctorOrder.getStatus().equals("undone")) {
            tv_order_status.setText("未完成");
        }

        // Every non-NEW order, including undone or unrecognised statuses, reveals the doctor's
        // chosen visit time.
        if (!doctorOrder.getStatus().equals("NEW")) {
            tv_doctor_select.setVisibility(View.VISIBLE);
            tv_doctor_select_time.setVisibility(View.VISIBLE);
            tv_doctor_select_time.setText(doctorOrder.getVisitTime());
        }

        // Unlike the status label, tv_time gets no text for undone.
        if (doctorOrder.getStatus().equals("NEW")) {
            tv_time.setText("等待医师确认服务时间");
        } else if (doctorOrder.getStatus().equals("PRE_SERVING")) {
            tv_time.setText("医师已确认就诊时间，请如期就诊");
        } else if (doctorOrder.getStatus().equals("DONE")) {
            tv_time.setText("就诊已完成");
        }

        tv_hospital_name.setText("医院：" + doctorOrder.getHospitalName());
        tv_doctor_position.setText(doctorOrder.getRole());
        // Only a role equal to 医师 gets the green badge; any other role gets red.
        if (doctorOrder.getRole().equals("医师")) {
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this, R.color.green_693));
        } else {
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this, R.color.red_f18181));
        }
        loadUrlImage(iv_head, doctorOrder.getDoctorUrl());
        // Comma-separated reservation times are shown one per line, e.g. "9:00,14:00" becomes two
        // lines.
        tv_choose_time.setText(doctorOrder.getReservationTime()
                .replace(",", "\n"));
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Only the remind request is handled here. On failure nothing changes beyond the base
        // class's handling, so the button stays clickable for another try.
        if (code == FitCode.remindDoctor) {
            if (success) {
                tv_notice_doctor.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_9));
                mToastManager.show("已成功发送提醒给医师");
                tv_notice_doctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mToastManager.show("您已经提醒过医师请耐心等待");
                    }
                });
                // Tells the caller, which used request code 112, that a reminder went out.
                setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // The cast requires the extra to be a DoctorOrder; if the extra is missing, the next line
        // throws NullPointerException.
        doctorOrder = (DoctorOrder) getIntent().getSerializableExtra("doctorOrder");
        orderType = doctorOrder.getType();
        // Types matching none of the three OrderTypeActivity constants leave mTitleText as the
        // base class set it.
        if (orderType.equals(OrderTypeActivity.typeClinic)) {
            ba.mTitleText = "门诊预约详情";
        } else if (orderType.equals(OrderTypeActivity.typeVideo)) {
            ba.mTitleText = "视频预约详情";
        } else if (orderType.equals(OrderTypeActivity.typeVoice)) {
            ba.mTitleText = "语音预约详情";
        }

    }

    public static void launch(Activity activity, DoctorOrder doctorOrder) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("doctorOrder", doctorOrder);
        // The result for request code 112 is RESULT_OK only after a successful remind.
        activity.startActivityForResult(intent, 112);
    }
}
