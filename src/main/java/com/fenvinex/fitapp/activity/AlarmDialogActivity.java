/*
 * Shows the reminder for one alarm as a dialog-style screen with no title bar. The "bundle" extra
 * supplies the FitAlarm under "fitalarm" and the category and remark text. Cancel just closes. OK
 * opens the member or regular alarm list with this alarm's id so its row is highlighted, then
 * closes.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.FitAlarm;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.model.BaseAttribute;

/**
 * 显示闹钟提醒的对话框
 */
public class AlarmDialogActivity extends FitBaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    private FitAlarm fitAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must supply this bundle; without it getBundleExtra returns null and the
        // next line throws a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        fitAlarm = (FitAlarm) bundle.getSerializable("fitalarm");
        tv_title.setText(bundle.getString("category"));
        tv_msg.setText(bundle.getString("remark"));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user with isMember 1 gets the member alarm list, everyone else the regular
                // one; both receive the id for highlighting.
                if (UserUtil.loginUser.getIsMember() == 1) {
                    AlarmMemberActivity.launch(AlarmDialogActivity.this,fitAlarm.getAlarmClockId());
                } else {
                    AlarmActivity.launch(AlarmDialogActivity.this,fitAlarm.getAlarmClockId());
                }
                finish();
            }
        });


    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Turns off the title bar so only the dialog layout shows.
        ba.mHasTitle = false;
    }
}
