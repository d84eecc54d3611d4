/*
 * Offers a trial of the weight-loss alarm before the user moves on to AlarmActivity. Tapping
 * tv_experience opens ExperienceDialog. Confirming sends the chosen start date with status 1, and
 * onRequestEnd opens the alarm screen once that request succeeds. Cancelling opens the alarm
 * screen straight away. Both dialog buttons store the same preference flag. Tapping the message
 * panel opens a member or non-member weight-loss screen, depending on the logged-in user.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.ExperienceDialog;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体验页面
 */
public class ExperienceActivity extends FitBaseActivity {
    @Bind(R.id.tv_experience) TextView tv_experience;
    @Bind(R.id.weightloss_message) LinearLayout weightloss_message;

    private ExperienceDialog experienceDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created a few lines further down; that order works because a click can
        // only arrive after onCreate has returned.
        tv_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experienceDialog.show();
            }
        });
        experienceDialog=new ExperienceDialog(this);
        experienceDialog.setOKClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the trial with its start date and status 1. The screen changes only when
                // the success reply reaches onRequestEnd, so a failed request leaves the user on
                // this page.
                doGet(FitCode.alarmClockStatus,"appInterfaceSrv.alarmClockStatus", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("experienceDate",experienceDialog.getStartTime());
                        request.put("status",1);
                    }
                });
                // Written as soon as the request is sent, before any reply, under the key as
                // spelled here; the cancel path writes the same key and value.
                spSetLong("experoence",1);
            }
        });
        experienceDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling skips the server call and goes straight to the alarm screen, closing
                // this one.
                AlarmActivity.launch(ExperienceActivity.this);
                finish();
                spSetLong("experoence",1);
            }
        });
        // The activity itself handles the panel's click; onClick below passes the view to the base
        // class first, then checks for this panel.
        weightloss_message.setOnClickListener(this);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if(code==FitCode.alarmClockStatus){
            if(success){
                AlarmActivity.launch(this);
                finish();
            }
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId=R.string.lose_weight_alarm;
    }

    public static void launch(Activity activity){
        Intent intent=new Intent(activity,ExperienceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view==weightloss_message){
            // The getIsMember value 1 sends the user to LoseWeightMemberActivity; any other value
            // sends them to LoseWeightActivity. UserUtil.loginUser must already be set when the
            // panel is tapped.
            if(UserUtil.loginUser.getIsMember()==1){
                LoseWeightMemberActivity.launch(this);
            }else {
                LoseWeightActivity.launch(this);
            }
        }
    }
}
