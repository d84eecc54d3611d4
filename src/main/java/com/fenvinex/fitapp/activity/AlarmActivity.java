/*
 * Runs the weight-loss alarm screen on top of the shared alarm list. onCreate asks the server for
 * the user's experience status, and onRequestEnd uses the reply to pick the header image, the
 * button text and whether the add-alarm title button shows. The same status decides what the
 * button does: at 0 it opens an ExperienceDialog whose OK sends status 1 with the chosen start
 * date. Once that dialog exists, the next status reply calls getData, which loads the sorted alarm
 * list into the inherited adapter. If the experience date is still in the future, the user is told
 * so.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.CompareAlarm;
import com.fenvinex.fitapp.alarm.FitAlarm;
import com.fenvinex.fitapp.dialog.ExperienceDialog;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟
 */
public class AlarmActivity extends AlarmBaseActivity {


    @Bind(R.id.iv_exp_type)
    ImageView iv_exp_type;
    @Bind(R.id.tv_context)
    TextView tv_context;
    @Bind(R.id.tv_btn)
    TextView tv_btn;
    @Bind(R.id.layout_btn)
    FrameLayout layout_btn;
    /**
     * Last status read from the server; it stays 0 until the first reply, so a tap before then
     * takes the status-0 path.
     */
    private int status;
    @Bind(R.id.weightloss_message)
    LinearLayout weightloss_message;
    /**
     * Non-null only after the user has opened the experience dialog; onRequestEnd uses this to
     * tell a reply caused by the dialog's submission apart from the first status reply.
     */
    private ExperienceDialog experienceDialog;
    private List<FitAlarm> ssFitAlarms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base onCreate has already called getData, so the list request and this status
        // request are both sent on start.
        doGet(FitCode.alarmClockStatus, "appInterfaceSrv.alarmClockStatus");

        iv_exp_type.setVisibility(View.VISIBLE);
        layout_btn.setVisibility(View.VISIBLE);
        tv_btn.setOnClickListener(this);
        weightloss_message.setOnClickListener(this);

    }

    @Override
    public void getData() {
        // Called by the base onCreate, by the base onActivityResult after an alarm is added, and
        // here after the experience dialog is submitted.
        doGet(FitCode.getExperienceAlarmClockList, "appInterfaceSrv.getAlarmClock");
    }

    @Override
    public void onRequestEnd(int what, boolean suc, String msg, JSONObject jsonObject) throws JSONException {
        super.onRequestEnd(what, suc, msg, jsonObject);
        if (what == FitCode.alarmClockStatus && suc) {
            // A reply without item or item.status throws JSONException out of this method, leaving
            // the header unchanged.
            status = jsonObject.getJSONObject("item").getInt("status");
            // Only the values 0, 1 and 2 change the header; any other status leaves the views as
            // they were.
            if (status == 0) {
                iv_exp_type.setImageResource(R.mipmap.bg_make_paln);
                tv_context.setVisibility(View.VISIBLE);
                tv_btn.setText("我要体验");
                titleRightImageView.setVisibility(View.GONE);

            } else if (status == 1) {
                iv_exp_type.setImageResource(R.mipmap.bg_have_plan);
                tv_btn.setText("成为会员");
                titleRightImageView.setVisibility(View.VISIBLE);

            }
            else if (status == 2) {
                iv_exp_type.setImageResource(R.mipmap.bg_make_paln);
                tv_context.setVisibility(View.VISIBLE);
                titleRightImageView.setVisibility(View.GONE);
                tv_btn.setText("成为会员");
            }


            // This reply follows the dialog's request that set status 1, so the list is reloaded
            // to pick up the experience alarms.
            if (experienceDialog != null) {
                getData();
            }
        } else if (what == FitCode.getExperienceAlarmClockList && suc) {
            // The items are sorted with CompareAlarm before they reach the adapter, so the list
            // order follows that comparator, not the server's order.
            ssFitAlarms = JSON.parseArray(jsonObject.getString("items"), FitAlarm.class);
            Collections.sort(ssFitAlarms, new CompareAlarm());
            NotificationManager myManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Every list load removes all notifications this app has posted.
            myManager.cancelAll();


            commonBaseAdapter.replaceAll(ssFitAlarms);
            String experienceDate = jsonObject.getString("experienceDate");
            // getDTime gives the experience date in milliseconds. The dialog shows only while that
            // date is later than now, and its OK handler does nothing beyond closing.
            if (FengDateUtil.getDTime(experienceDate) > System.currentTimeMillis()) {

                new NormalDialog(AlarmActivity.this).setTitle("体验时间未到").setMsg("您的体验日期是:" + experienceDate).setNoCancel().setOKClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }


        } else if (what == FitCode.alarmClockStatus && suc) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_btn) {
            // Status 0 opens the experience dialog. Any other status, including 1, 2 or an unknown
            // value, opens the VIP center.
            if (status == 0) {
                experienceDialog = new ExperienceDialog(AlarmActivity.this);
                experienceDialog.setOKClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-sends the status request with status 1 and the picked start date; the
                        // reply lands in onRequestEnd with experienceDialog set, which triggers
                        // the list reload.
                        doGet(FitCode.alarmClockStatus, "appInterfaceSrv.alarmClockStatus", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("experienceDate", experienceDialog.getStartTime());
                                request.put("status", 1);
                            }
                        });
                    }
                });
                experienceDialog.show();


            } else {
                VipCenterActivity.launch(this);

            }


        } else if (v == weightloss_message) {

            // A user with isMember 1 goes to the member weight-loss page; everyone else goes to
            // the regular one.
            if (UserUtil.loginUser.getIsMember() == 1) {
                LoseWeightMemberActivity.launch(this);
            } else {
                LoseWeightActivity.launch(this);
            }

        }

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.lose_weight_alarm;
    }

    public static void launch(Activity activity) {
        Intent mIntent = new Intent(activity, AlarmActivity.class);
        activity.startActivity(mIntent);

    }

    /**
     * AlarmBaseActivity.onCreate reads the alarmid extra to highlight the matching alarm row.
     */
    public static void launch(Activity activity, int alarmid) {
        Intent mIntent = new Intent(activity, AlarmActivity.class);
        mIntent.putExtra("alarmid", alarmid);
        activity.startActivity(mIntent);

    }
}
