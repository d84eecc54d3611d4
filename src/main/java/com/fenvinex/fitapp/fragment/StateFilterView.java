/*
 * Shows a panel of tappable feature rows and turns each tap into a screen launch or chat call. The
 * panel either comes from the state_filter_view layout or is bound inside a view the caller has
 * already inflated. Every constructor binds the fields and registers this object as the click
 * listener of every row before any tap can arrive. The logged-in user's member flag and tdid in
 * UserUtil.loginUser choose between member and non-member screens and switch the tv_expect label.
 * The context kept in mContext is cast to Activity or FitBaseActivity on each click, so it must be
 * such an activity.
 */
package com.fenvinex.fitapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AlarmActivity;
import com.fenvinex.fitapp.activity.AlarmMemberActivity;
import com.fenvinex.fitapp.activity.BiochemicalCriterionActivity;
import com.fenvinex.fitapp.activity.BodyFatActivity;
import com.fenvinex.fitapp.activity.ExperienceActivity;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.HeatCalculationActivit;
import com.fenvinex.fitapp.activity.LoseWeightActivity;
import com.fenvinex.fitapp.activity.LoseWeightMemberActivity;
import com.fenvinex.fitapp.activity.MinClassActivity;
import com.fenvinex.fitapp.activity.MyRevisitActivity;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.activity.VipCenterActivity;
import com.fenvinex.fitapp.util.UserUtil;

public class StateFilterView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.layout_lose_weight)
    LinearLayout layout_lose_weight;

    @Bind(R.id.layout_biochemical_criterion)
    LinearLayout layout_biochemical_criterion;

    @Bind(R.id.layout_body_fat)
    LinearLayout layout_body_fat;

    @Bind(R.id.layout_heat_calculation)
    LinearLayout layout_heat_calculation;

    @Bind(R.id.layout_my_3s)
    LinearLayout layout_my_3s;
    @Bind(R.id.layout_day_plan)
    LinearLayout layout_day_plan;
    @Bind(R.id.bg)
    RelativeLayout bg;
    /**
     * Its text is replaced only for users who pass the same member-and-tdid test that onClick uses
     * for layout_my_3s, so the label matches what the tap does.
     */
    @Bind(R.id.tv_expect)
    TextView tv_expect;
    @Bind(R.id.layout_my_return_visit)
    LinearLayout layout_my_return_visit;
    @Bind(R.id.layout_bmitest)
    LinearLayout layout_bmitest;
    @Bind(R.id.layout_lose_weight_class)
    LinearLayout layout_lose_weight_class;
    @Bind(R.id.layout_member_service)
    LinearLayout layout_member_service;

    private Context mContext;
    private TimePickerView timePickerView;

    public StateFilterView(Context context) {
        super(context);
        initView(context);
    }

    public StateFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StateFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public StateFilterView(Context context,ViewGroup parent) {
        super(context);
        initView(context,parent);
    }

    /**
     * Inflates nothing and adds no children; the fields are looked up inside the supplied view,
     * which must contain every bound id. This object then only handles clicks for that view's
     * rows.
     */
    public StateFilterView(Context context, View view) {
        super(context);
        this.mContext = context;
        ButterKnife.bind(this, view);
        layout_lose_weight.setOnClickListener(this);
        layout_biochemical_criterion.setOnClickListener(this);
        layout_body_fat.setOnClickListener(this);
        layout_heat_calculation.setOnClickListener(this);
        layout_my_3s.setOnClickListener(this);
        layout_day_plan.setOnClickListener(this);
        layout_my_return_visit.setOnClickListener(this);
        layout_bmitest.setOnClickListener(this);
        layout_lose_weight_class.setOnClickListener(this);
        layout_member_service.setOnClickListener(this);
        // Throws if loginUser or its tdid is null, so a user must be logged in before
        // construction.
        if (UserUtil.loginUser.getIsMember() != 0 && !UserUtil.loginUser.getTdid().equals("777")) {
            tv_expect.setText("我的三师");
        }
    }

    private void initView(Context context, ViewGroup parent) {
        mContext = context;
        View view;
        // With a parent, the layout is inflated with attachToRoot false, so parent-specific layout
        // params are built, and is then added as a child. Without one, it is inflated straight
        // into this LinearLayout.
        if(parent !=null) {
            view = LayoutInflater.from(context).inflate(R.layout.state_filter_view, parent, false);
            addView(view);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.state_filter_view, this);
        }
        // Binding must come before the listener calls below, because the fields stay null until it
        // runs.
        ButterKnife.bind(this, view);
        layout_lose_weight.setOnClickListener(this);
        layout_biochemical_criterion.setOnClickListener(this);
        layout_body_fat.setOnClickListener(this);
        layout_heat_calculation.setOnClickListener(this);
        layout_my_3s.setOnClickListener(this);
        layout_day_plan.setOnClickListener(this);
        layout_my_return_visit.setOnClickListener(this);
        layout_bmitest.setOnClickListener(this);
        layout_lose_weight_class.setOnClickListener(this);
        layout_member_service.setOnClickListener(this);

        if (UserUtil.loginUser.getIsMember() != 0 && !UserUtil.loginUser.getTdid().equals("777")) {
            tv_expect.setText("我的三师");
        }
    }

    /**
     * All three standard constructors pass a null parent, so the layout is inflated directly into
     * this view.
     */
    private void initView(Context context) {
        initView(context, null);
    }

    /**
     * GONE also frees the space bg took in the layout, unlike INVISIBLE.
     */
    public void setBg() {
        bg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == layout_lose_weight) {
            // Only a flag of exactly 1 opens the member screen. Any other value, for example 2,
            // falls through to LoseWeightActivity.
            if (UserUtil.loginUser.getIsMember() == 1) {
                LoseWeightMemberActivity.launch(((Activity) mContext));
            } else {
                LoseWeightActivity.launch(((Activity) mContext));
            }
        } else if (v == layout_biochemical_criterion) {
            BiochemicalCriterionActivity.launch(((Activity) mContext));
        } else if (v == layout_body_fat) {
            BodyFatActivity.launch(((Activity) mContext));
        } else if (v == layout_heat_calculation) {
            HeatCalculationActivit.launch(((Activity) mContext));
        } else if (v == layout_my_3s) {
            // Members whose tdid is not "777" join a group chat. Everyone else gets a one-to-one
            // talk with an empty second argument.
            if (UserUtil.loginUser.getIsMember() != 0 && !UserUtil.loginUser.getTdid().equals("777")) {
                ((FitBaseActivity) mContext).imGroup(UserUtil.loginUser.getTdid(), "减重咨询群");
            } else {
                ((FitBaseActivity) mContext).imTalkto(UserUtil.loginUser.getTdid(), "");
            }
        } else if (v == layout_day_plan) {
            // Trace: flag 0 with stored "experoence" 0 or absent (default 0) opens
            // ExperienceActivity. Flag 0 with a non-zero stored value opens AlarmActivity. Any
            // non-zero flag opens AlarmMemberActivity.
            if (UserUtil.loginUser.getIsMember() == 0 && ((FitBaseActivity) mContext).spGetLong("experoence", 0) == 0) {
                ExperienceActivity.launch(((FitBaseActivity)mContext));
            } else if(UserUtil.loginUser.getIsMember() == 0){
                AlarmActivity.launch(((FitBaseActivity) mContext));
            } else {
                AlarmMemberActivity.launch(((FitBaseActivity) mContext));
            }
        } else if (v == layout_my_return_visit) {
            MyRevisitActivity.launch(((Activity) mContext));
        } else if (v == layout_bmitest) {
            // Opens a fixed web page in an in-app web view, titled with the given label.
            ProgressWebViewActivity.launch(((FitBaseActivity) mContext), "http://wx.health.example:8080/hotfit/wx/bmi/dest/index.html#/enter","健康自测");
        } else if (v == layout_lose_weight_class) {
            MinClassActivity.launch(((Activity) mContext));
        } else if (v == layout_member_service) {
            VipCenterActivity.launch(((FitBaseActivity) mContext));
        }
    }

}
