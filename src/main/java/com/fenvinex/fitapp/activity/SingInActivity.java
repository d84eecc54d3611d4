/*
 * Shows the sign-in calendar on top of WeighRecordActivity's month pages, with newPage supplying
 * one SignInFragment for each month string. Clicking tv_sign_in sends a GET with the checkIn code.
 * When a successful reply with that code reaches onRequestEnd, it shows the server message,
 * reloads the last fragment in the parent's fragmentList and calls reSetSumIntegral. The layout is
 * swapped for activity_singin in onInitAttribute, so tv_sign_in is bound from that layout.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.SignInFragment;

import valsaria.model.BaseAttribute;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到日历：按月查看，今天签到
 */
public class SingInActivity extends WeighRecordActivity {

    @Bind(R.id.tv_sign_in)
    TextView tv_sign_in;//签到

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the listener, so clicks arrive in the onClick override below.
        tv_sign_in.setOnClickListener(this);
    }

    @Override
    protected Fragment newPage(String month) {
        return SignInFragment.newInstance(month);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Replies with other codes, and failed checkIn replies, are handled only by the parent's
        // onRequestEnd.
        if (code == FitCode.checkIn && success) {
            mToastManager.show(msg);
            ((SignInFragment) fragmentList.get(fragmentList.size() - 1)).reSetData();
            reSetSumIntegral();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "签到";
        ba.mActivityLayoutId = R.layout.activity_singin;
    }

    @Override
    public void onClick(View view) {
        // The parent's click handling runs first, so views it handles keep working alongside the
        // sign-in button.
        super.onClick(view);
        if (view == tv_sign_in) {
            // The reply comes back through onRequestEnd tagged with FitCode.checkIn, which is how
            // it is told apart from other requests.
            doGet(FitCode.checkIn, "appInterfaceSrv.checkIn");
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SingInActivity.class);
        activity.startActivity(intent);
    }
}
