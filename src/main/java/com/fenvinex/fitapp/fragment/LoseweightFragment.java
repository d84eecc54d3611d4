/*
 * Daily check-in screen that shows a weekly weight chart plus today's energy, consumption and
 * weight, and routes taps on its tiles to other activities. onCreate places a ChatviewFragment
 * into the rv_loseweight container. Each onResume sends the weightOneWeek request with the
 * logged-in user, and onRequestEnd handles a successful reply by feeding the item list to that
 * chart and the three totals to text views. initData makes the fragment the click listener of the
 * punch views, and onClick maps each view to an activity launch.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.CommonlistsActivity;
import com.fenvinex.fitapp.activity.DailyrecordActivity;
import com.fenvinex.fitapp.activity.HeatCalculationActivit;
import com.fenvinex.fitapp.activity.SingInActivity;
import com.fenvinex.fitapp.activity.WeighRecordActivity;
import com.fenvinex.fitapp.activity.WeightOutlineActivity;
import com.fenvinex.fitapp.model.DayWeight;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡
 */
public class LoseweightFragment extends FitBaseFragment {

    /**
     * Created along with the fragment, so setChatData always targets the same chart child that
     * onCreate adds.
     */
    ChatviewFragment videoFragment = new ChatviewFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Using the child fragment manager ties the chart's lifecycle to this fragment.
        transaction.add(R.id.rv_loseweight, videoFragment).commit();
    }
    @Override
    protected void setTitle(BaseAttribute ba) {

        ba.mHasTitle = false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The fragment itself handles these clicks, so onClick below is where each registered view
        // is routed.
        punch_weight.setOnClickListener(this);
        punch_dietexercise.setOnClickListener(this);
        punch_drop.setOnClickListener(this);
        punch_food.setOnClickListener(this);
        punch_sport.setOnClickListener(this);
        punch_menstruation.setOnClickListener(this);
        punch_record.setOnClickListener(this);
        punch_signin.setOnClickListener(this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_loseweight, null);
    }
    @Bind(R.id.rv_loseweight)
    FrameLayout rv_loseweight;
    @Bind(R.id.punch_weight)
    LinearLayout punch_weight;
    @Bind(R.id.punch_dietexercise)
    LinearLayout punch_dietexercise;
    @Bind(R.id.punch_drop)
    LinearLayout punch_drop;
    @Bind(R.id.punch_food)
    LinearLayout punch_food;
    @Bind(R.id.punch_sport)
    LinearLayout punch_sport;
    @Bind(R.id.punch_menstruation)
    LinearLayout punch_menstruation;
    @Bind(R.id.tv_todayenergy)
    TextView tv_todayenergy;
    @Bind(R.id.tv_todayconsume)
    TextView tv_todayconsume;
    @Bind(R.id.tv_todayweight)
    TextView tv_todayweight;
    @Bind(R.id.punch_record)
    ImageView punch_record;
    @Bind(R.id.punch_signin)
    ImageView punch_signin;
    public static LoseweightFragment newInstance() {
        LoseweightFragment newFragment = new LoseweightFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the tile checks.
        super.onClick(v);
        if(v == punch_weight)
        {
            WeightOutlineActivity.launch(mActivity);
        }else if(v == punch_dietexercise)
        {
            HeatCalculationActivit.launch(mActivity);
        }else if(v == punch_drop)
        {
            DailyrecordActivity.launch(mActivity);
        }else if(v == punch_food)
        {
            // Food and sport open the same activity and are told apart by the second argument, 1
            // or 2.
            CommonlistsActivity.launch(mActivity,1);
        }else if(v == punch_sport)
        {
            CommonlistsActivity.launch(mActivity,2);
        }else if(v == punch_menstruation)
        {

        }else if(v == punch_record)
        {
            WeighRecordActivity.launch(mActivity);
        }else if(v == punch_signin)
        {
            SingInActivity.launch(mActivity);
        }
    }

    @Override
    public void onRequestEnd(int requestCode, boolean isSuccess, String message, JSONObject response) throws JSONException {
        super.onRequestEnd(requestCode, isSuccess, message, response);
        // Replies with other request codes, and failed replies, only go through the base handling.
        if(requestCode == FitCode.weightOneWeek && isSuccess) {
            // fastjson turns the "items" JSON array string into DayWeight objects for the chart.
            List<DayWeight> items = JSON.parseArray(response.getString("items"),DayWeight.class);
            setChatData(items);
            String todayEnergy = response.getString("todayEnergy");
            // getDouble throws JSONException when the value is absent or not numeric, which
            // propagates through the throws clause after the chart is set but before the three
            // text views are updated.
            Double todayWeight = response.getDouble("todayWeight");
            String todayConsume = response.getString("todayConsume");
            tv_todayenergy.setText(todayEnergy);
            // String.valueOf renders the Double in Java form, so 62 shows as "62.0" and 62.5 as
            // "62.5".
            tv_todayweight.setText(String.valueOf(todayWeight));
            tv_todayconsume.setText(todayConsume);
        }
    }

    public void setChatData(List<DayWeight> items)
    {
        // Passes the list through the chart's generateLineData and hands the result to its
        // setData.
        videoFragment.setData(videoFragment.generateLineData(items));
    }
    @Override
    public void onResume() {
        // Requesting on every resume refreshes the chart and totals whenever the screen comes back
        // to the foreground.
        super.onResume();
        doGet(FitCode.weightOneWeek, "appInterfaceSrv.weightOneWeek", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> parmas) {
                // Reads UserUtil.loginUser, so a user must be logged in before this screen
                // resumes.
                parmas.put("user", UserUtil.loginUser.getUser());
            }
        });
    }
}
