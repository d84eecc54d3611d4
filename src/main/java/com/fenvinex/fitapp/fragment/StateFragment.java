/*
 * Shows the state page: a child chart fragment with the past week's weights, plus sign-in and
 * alarm buttons. The chart fragment lives in the layout_chat_title container and is set up in
 * onCreate. Each onResume asks the server for the week's weights, and onRequestEnd turns the
 * reply's items into line data for that chart.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.SingInActivity;
import com.fenvinex.fitapp.model.DayWeight;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态：功能菜单、近七天体重图、签到和闹钟
 */
public class StateFragment extends FitBaseFragment {
    @Bind(R.id.state_filter)
    StateFilterView state_filter;
    @Bind(R.id.layout_chat_title)
    LinearLayout layout_chat_title;
    @Bind(R.id.iv_sign_in)
    ImageView iv_sign_in;
    @Bind(R.id.iv_alarm)
    ImageView iv_alarm;

    ChatviewFragment videoFragment = ChatviewFragment.newInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the child fragment manager has restored the earlier chart; taking it
        // instead of adding the new instance keeps one chart in the container and makes the field
        // point at the one actually shown.
        if (savedInstanceState != null && getChildFragmentManager().findFragmentById(R.id.layout_chat_title) instanceof ChatviewFragment) {
            videoFragment = (ChatviewFragment) getChildFragmentManager().findFragmentById(R.id.layout_chat_title);
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.layout_chat_title, videoFragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_state, null);
    }

    @Override
    protected void initView() {
        iv_sign_in.setOnClickListener(this);
        iv_alarm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == iv_sign_in) {
            SingInActivity.launch(mActivity);
        } else if (view == iv_alarm) {
            loseWeightAlarm();
        }
    }

    @Override
    public void onRequestEnd(int requestCode, boolean isSuccess, String message, JSONObject response) throws JSONException {
        super.onRequestEnd(requestCode, isSuccess, message, response);
        // Only successful weekly weight replies are handled; the chart data is replaced on each
        // one.
        if (requestCode == FitCode.weightOneWeek && isSuccess) {
            List<DayWeight> items = JSON.parseArray(response.getString("items"), DayWeight.class);
            videoFragment.setData(videoFragment.generateLineData(items));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so returning to the page reloads the chart; UserUtil.loginUser
        // must be set by then or this throws a NullPointerException.
        doGet(FitCode.weightOneWeek, "appInterfaceSrv.weightOneWeek", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> parmas) {
                parmas.put("user", UserUtil.loginUser.getUser());
            }
        });
    }

    public static StateFragment newInstance() {
        StateFragment newFragment = new StateFragment();
        // Attaching an empty bundle means getArguments returns a bundle, not null, for fragments
        // built here.
        newFragment.setArguments(new Bundle());
        return newFragment;
    }
}
