/*
 * Shows the details of one appointment kind (clinic, video or voice) and routes the user toward
 * booking it. The kind arrives as the orderType intent extra. When launch is given an expert,
 * fromType is 1 and the booking button goes straight to time selection for that expert. Otherwise
 * members first have their assigned doctor and nutritionist ids loaded, and a button tap asks the
 * server whether that person accepts reservations. Non-members are sent to a list to pick a doctor
 * or a nutritionist.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Expert;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeActivity extends FitBaseActivity {
    @Bind(R.id.iv_type)
    ImageView iv_type;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_order_doctor)
    TextView tv_order_doctor;
    @Bind(R.id.tv_order_nutritionist)
    TextView tv_order_nutritionist;
    private String orderType;
    /**
     * The three orderType values this screen handles; OrderTypeListActivity compares against the
     * same constants.
     */
    public static String typeClinic = "CLINIC";
    public static String typeVoice = "VOICE";
    public static String typeVideo = "VIDEO";
    /**
     * Ids of the member's own doctor and nutritionist from the privateDoctor response; both stay 0
     * until that response arrives.
     */
    private long doctor;
    private long nutritionist;
    /**
     * 1 when launch received an expert, otherwise 0.
     */
    private int fromType;
    /**
     * Which button started the pending reservation request: 1 for doctor, 2 for nutritionist.
     * onRequestEnd reads it to pick the id to book.
     */
    private int selectType;
    private Expert expert;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // A type that matches none of the three constants leaves the title as the base class set
        // it.
        orderType = getIntent().getStringExtra("orderType");
        if (orderType.equals(typeClinic)) {
            ba.mTitleText = "门诊预约";
        } else if (orderType.equals(typeVideo)) {
            ba.mTitleText = "视频预约";
        } else if (orderType.equals(typeVoice)) {
            ba.mTitleText = "语音预约";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_order_doctor.setOnClickListener(this);
        tv_order_nutritionist.setOnClickListener(this);
        fromType = getIntent().getIntExtra("fromType", 0);
        // With a preselected expert only one button is needed, so the nutritionist button is
        // hidden and the doctor button becomes the booking action.
        if (fromType == 1) {
            tv_order_doctor.setText("马上预约");
            expert = (Expert) getIntent().getSerializableExtra("expert");
            tv_order_nutritionist.setVisibility(View.GONE);
        }
        orderType = getIntent().getStringExtra("orderType");
        if (orderType.equals(typeClinic)) {
            iv_type.setImageResource(R.mipmap.bg_order_doctor);
            tv_title.setText("门诊预约");
            tv_content.setText("专家挂号，一键预约，门诊预约你有一席之地。【医学体重管理】助您轻松诊疗。");
            tv_detail.setText("本次预约会产生服务费用，预约服务费不包含挂号费。\n" +
                    "\n" +
                    "会员无需缴纳预约服务费。\n" +
                    "\n" +
                    "如需挂号，会员用户可在预约成功后联系自己的营养师协助挂号。\n" +
                    "\n" +
                    "非会员用户可联系在线营养师：12345678901 协助挂号");
        } else if (orderType.equals(typeVideo)) {
            iv_type.setImageResource(R.mipmap.bg_order_video);
            tv_title.setText("视频预约");
            tv_content.setText("不在医院亦可与专家面对面的便捷约谈。【医学体重管理】助您轻松诊疗。");
            tv_detail.setText("本次预约会产生服务费用。\n" +
                    "\n" +
                    "预约服务费根据每位营养师/医师的等级会有所不同。\n" +
                    "\n" +
                    "会员每月可免费预约1次医生，免费预约2次营养师。");
        } else if (orderType.equals(typeVoice)) {
            iv_type.setImageResource(R.mipmap.bg_order_voice);
            tv_title.setText("语音预约");
            tv_content.setText("语音咨询，专家助你管理自己的生命质量。【医学体重管理】助您轻松诊疗。");
            tv_detail.setText("本次预约会产生服务费用。\n" +
                    "\n" +
                    "预约服务费根据每位营养师/医师的等级会有所不同。会员每月可免费预约1次医生，免费预约2次营养师。");
        }
        // Only members fetch a private doctor; the ids loaded here become the waiterId values sent
        // when a member taps a button.
        if (UserUtil.loginUser.getIsMember() == 1) {
            doGet(FitCode.privateDoctor, "appInterfaceSrv.privateDoctor");
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Reservation replies are routed by selectType. For example, after a doctor tap selectType
        // is 1, so status 1 opens time selection with the doctor id; any other status only shows a
        // toast.
        if (FitCode.privateDoctor == code && success) {
            doctor = result.getLong("doctor");
            nutritionist = result.getLong("nutritionist");
        } else if (FitCode.reservation == code && success) {
            if (result.getInt("status") == 1) {
                OrderTimeActivity.launch(this, orderType, selectType == 1 ? doctor : nutritionist);
            } else {
                mToastManager.show("您的营养师/医师 暂时不接受预约");
            }
        }
    }

    /**
     * fromType records whether an expert was passed, which lets onCreate and onClick tell the two
     * entry paths apart.
     */
    public static void launch(Activity activity, String orderType, Expert expert) {
        Intent intent = new Intent(activity, OrderTypeActivity.class);
        intent.putExtra("orderType", orderType);
        if (expert != null) {
            intent.putExtra("fromType", 1);
            intent.putExtra("expert", expert);
        } else {
            intent.putExtra("fromType", 0);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_order_doctor) {
            if (fromType == 1) {
                // With a preselected expert the reservation check is skipped and the expert's
                // doctor id goes straight to time selection.
                OrderTimeActivity.launch(this, orderType, expert.getDoctorId());
            } else {
                // Non-members have no assigned doctor and choose one from a list. This branch
                // passes 1 for doctors; the nutritionist branch passes 2.
                if (UserUtil.loginUser.getIsMember() == 0) {
                    DoctorListBaseActivity.launch(this, 1, orderType);
                } else {
                    // selectType is set before the request so that the reply in onRequestEnd books
                    // the doctor rather than the nutritionist.
                    selectType = 1;
                    doGet(FitCode.reservation, "appInterfaceSrv.reservation", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("waiterId", doctor);
                            request.put("type", orderType);
                        }
                    });
                }
            }
        } else if (view == tv_order_nutritionist) {
            if (fromType == 1) {
                OrderTimeActivity.launch(this, orderType, expert.getDoctorId());
            } else {
                if (UserUtil.loginUser.getIsMember() == 0) {
                    DoctorListBaseActivity.launch(this, 2, orderType);
                } else {
                    selectType = 2;
                    doGet(FitCode.reservation, "appInterfaceSrv.reservation", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("waiterId", nutritionist);
                            request.put("type", orderType);
                        }
                    });
                }
            }
        }
    }
}
