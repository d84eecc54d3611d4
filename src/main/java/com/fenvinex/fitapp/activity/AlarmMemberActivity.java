/*
 * Shows the alarm list screen. getData requests the list, and onRequestEnd sorts the "items" array
 * with CompareAlarm, cancels posted notifications and fills the inherited adapter. Whenever the
 * activity starts or receives a new intent carrying a "bundle" extra, setDilaog pops a one-button
 * dialog. Tapping the weight-loss row opens the member or non-member weight-loss screen based on
 * the logged-in user.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.CompareAlarm;
import com.fenvinex.fitapp.alarm.FitAlarm;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.model.BaseAttribute;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟界面
 */
public class AlarmMemberActivity extends AlarmBaseActivity {

    /**
     * Last alarm list received, in CompareAlarm order; each successful response replaces the whole
     * list.
     */
    private List<FitAlarm> ssFitAlarms;
    @Bind(R.id.weightloss_message)
    LinearLayout weightloss_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onClick below receives taps on this row after super.onClick has run.
        weightloss_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == weightloss_message) {
            // Only an isMember value of exactly 1 counts as a member; any other value, including
            // 0, opens the non-member screen.
            if(UserUtil.loginUser.getIsMember()==1){
                //点击了进入会员减肥
                LoseWeightMemberActivity.launch(this);
            }else{
                //点击了进入非会员减肥
                LoseWeightActivity.launch(this);
            }
        }
    }

    @Override
    public void getData() {
        doGet(FitCode.getAlarmClockList, "appInterfaceSrv.getAlarmClock");
    }

    public void onRequestEnd(int requestCode, boolean isSuccess, String message, JSONObject response) throws JSONException {
        super.onRequestEnd(requestCode, isSuccess, message, response);
        if (requestCode == FitCode.getAlarmClockList) {
            if (isSuccess) {
                ssFitAlarms = JSON.parseArray(response.getString("items"), FitAlarm.class);
                Collections.sort(ssFitAlarms, new CompareAlarm());
                // Each successful list load cancels every notification the app has posted, so
                // alarm notifications are dismissed once fresh data is shown.
                NotificationManager myManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                myManager.cancelAll();
                commonBaseAdapter.replaceAll(ssFitAlarms);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();//获取启动该Activity的Intent对象
        // getIntent keeps returning the launching intent, so a dialog it carries is shown again
        // each time onStart runs.
        setDilaog(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setDilaog(intent);

        // The new intent's alarm id replaces the stored one before the list is reloaded; without
        // the extra it becomes 0.
        alarmid = intent.getIntExtra("alarmid", 0);

        getData();
    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.management_plan;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AlarmMemberActivity.class);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int alarmid) {
        Intent intent = new Intent(activity, AlarmMemberActivity.class);
        intent.putExtra("alarmid", alarmid);
        activity.startActivity(intent);
    }

    public void setDilaog(Intent intent) {

        // Without a "bundle" extra no dialog is created; with one, its "category" string is the
        // title and "remark" the message.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            NormalDialog NormalDialog = new NormalDialog(this);
            NormalDialog.setTitle(bundle.getString("category"))//标题
                    .setMsg(bundle.getString("remark")).setNoCancel().setOKClick(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //点击知道了按钮
                }
            }, "知道了")//确定按钮

                    .show();
        }

    }

}
