/*
 * Builds the discovery screen: a grid of entry views that each open another screen. initRootView
 * inflates the layout, the bound fields are filled from it, and initView registers the fragment as
 * the click listener for all twelve of them. onClick then picks the target by checking which view
 * was clicked. Most entries call a static launch method on an activity. The two assessment entries
 * instead open a web page in ProgressWebViewActivity with a fixed address and a page title. The
 * titled header is named from a string resource, which FitBaseFragment also uses for analytics.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ActionCenterActivity;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.FitCircleActivity;
import com.fenvinex.fitapp.activity.HealthCircleActivity;
import com.fenvinex.fitapp.activity.HealthCyclopediaActivity;
import com.fenvinex.fitapp.activity.HospitalsActivity;
import com.fenvinex.fitapp.activity.MarKetActivity;
import com.fenvinex.fitapp.activity.MinClassActivity;
import com.fenvinex.fitapp.activity.NewsActivity;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.activity.ShuoshuoActivity;
import com.fenvinex.fitapp.activity.StoryActivity;

import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

public class DiscoveryFragment extends FitBaseFragment {
    @Bind(R.id.bl_hospital)
    ButtonLinearLayout bl_hospital;
    @Bind(R.id.bl_my_order)
    ButtonLinearLayout bl_my_order;
    @Bind(R.id.bl_story)
    ButtonLinearLayout bl_story;
    @Bind(R.id.bl_bmi_test)
    ButtonLinearLayout bl_bmi_test;
    @Bind(R.id.bl_min_class)
    ButtonLinearLayout bl_min_class;
    @Bind(R.id.bl_action_center)
    ButtonLinearLayout bl_action_center;
    @Bind(R.id.bl_health_cyclopedia)
    ButtonLinearLayout bl_health_cyclopedia;
    @Bind(R.id.bl_news)
    ButtonLinearLayout bl_news;
    @Bind(R.id.shuoshuo)
    ButtonLinearLayout shuoshuo;
    @Bind(R.id.fit_assessment)
    ImageView fit_assessment;
    @Bind(R.id.bl_fit_circle)
    ButtonLinearLayout bl_fit_circle;
    @Bind(R.id.bl_health_circle)
    ButtonLinearLayout bl_health_circle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // With a string id and no literal title, FitBaseFragment names the analytics page and
        // event after this resource.
        ba.mTitleTextStringId = R.string.discovery;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_discovery, null);
    }

    @Override
    protected void initView() {
        // A view left out here never reaches onClick, so a new entry needs both a listener and a
        // branch below.
        bl_hospital.setOnClickListener(this);
        bl_my_order.setOnClickListener(this);
        bl_bmi_test.setOnClickListener(this);
        bl_story.setOnClickListener(this);
        bl_min_class.setOnClickListener(this);
        bl_action_center.setOnClickListener(this);
        bl_health_cyclopedia.setOnClickListener(this);
        bl_news.setOnClickListener(this);
        shuoshuo.setOnClickListener(this);
        fit_assessment.setOnClickListener(this);
        bl_fit_circle.setOnClickListener(this);
        bl_health_circle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Checks identity against the bound fields, so a click on any other view does nothing
        // beyond the base class handling.
        if (view == bl_hospital) {
            HospitalsActivity.launch(mActivity);
        } else if (view == bl_my_order) {
            // The order entry opens MarKetActivity.
            MarKetActivity.launch(mActivity);
        } else if (view == bl_bmi_test) {
            ProgressWebViewActivity.launch(mActivity, "http://wx.bodycheck.example:8080/hotfit/wx/bmi/dest/index.html#/enter", "健康自测");
        } else if (view == bl_story) {
            StoryActivity.launch(mActivity);
        } else if (view == bl_min_class) {
            MinClassActivity.launch(mActivity);
        } else if (view == bl_action_center) {
            ActionCenterActivity.launch(mActivity);
        } else if (view == bl_health_cyclopedia) {
            HealthCyclopediaActivity.launch(mActivity);
        } else if (view == bl_news) {
            NewsActivity.launch(mActivity);
        } else if (view == shuoshuo) {
            ShuoshuoActivity.launch(mActivity);
        } else if (view == bl_fit_circle) {
            FitCircleActivity.launch(mActivity);
        } else if (view == bl_health_circle) {
            HealthCircleActivity.launch(mActivity);
        } else if (view == fit_assessment) {
            // Unlike the other branches, this one gets the host from getContext() and casts it to
            // FitBaseActivity, so that context must be one.
            ProgressWebViewActivity.launch((FitBaseActivity) getContext(), "http://wx.bodycheck.example:8080/hotfit/wx/bmi/dest/appIndex.html#/enter", "肥胖评估");
        }
    }
}
