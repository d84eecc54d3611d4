/*
 * Shows the signed-in user's profile page (avatar, name, manifesto, points total and three health
 * figures) and sends taps on its rows and icons to other screens. onCreate fills the profile
 * fields from UserUtil.loginUser through setMyData, which also sends the healthReport request. The
 * reply comes back to onRequestEnd, which parses its "item" payload into the BMI, metabolic and
 * body fat rate labels. The points total is read from the host activity's SUMINTEGRAL field and
 * shown again after a matching activity result. All listener-driven taps go to a single onClick
 * that compares the tapped view by identity.
 */
package com.fenvinex.fitapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ActionCenterActivity;
import com.fenvinex.fitapp.activity.DailyrecordActivity;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.FitMainActivity;
import com.fenvinex.fitapp.activity.FriendActivity;
import com.fenvinex.fitapp.activity.IntegrationActivity;
import com.fenvinex.fitapp.activity.MyCouponActivity;
import com.fenvinex.fitapp.activity.MyDataActivity;
import com.fenvinex.fitapp.activity.MyInviteCodeActivity;
import com.fenvinex.fitapp.activity.MyOrderActivity;
import com.fenvinex.fitapp.activity.MyOrderListActivity;
import com.fenvinex.fitapp.activity.NewvipcenterActivity;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.activity.SettingActivity;
import com.fenvinex.fitapp.activity.ShoppingCarActivity;
import com.fenvinex.fitapp.activity.SimpleShowActivity;
import com.fenvinex.fitapp.activity.SingInActivity;
import com.fenvinex.fitapp.activity.VipCenterActivity;
import com.fenvinex.fitapp.activity.WeightDataActivity;
import com.fenvinex.fitapp.model.HealthReportBean;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的<br/>
 */
public class MeFragment extends FitBaseFragment {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_manifesto)
    TextView tv_manifesto;
    @Bind(R.id.tv_integration)
    TextView tv_integration;
    @Bind(R.id.tv_bmi)
    TextView tv_bmi;
    @Bind(R.id.tv_metabolic)//代谢
    TextView tv_metabolic;
    @Bind(R.id.tv_bodyFatRat)//体脂肪率
            TextView tv_bodyFatRat;
    /**
     * Each ButtonLinearLayout field is registered in onCreate with this fragment as its click
     * listener, and onClick handles it.
     */
    @Bind(R.id.layout_setting)
    ButtonLinearLayout layout_setting;
    @Bind(R.id.me_soppingcart)
    ButtonLinearLayout me_soppingcart;
    @Bind(R.id.me_orderforgoods)
    ButtonLinearLayout me_orderforgoods;
    @Bind(R.id.me_card)
    ButtonLinearLayout me_card;
    @Bind(R.id.me_order)
    ButtonLinearLayout me_order;
    @Bind(R.id.me_enroll)
    ButtonLinearLayout me_enroll;
    @Bind(R.id.me_friend)
    ButtonLinearLayout me_friend;
    @Bind(R.id.me_twodimensioncode)
    ButtonLinearLayout me_twodimensioncode;
    @Bind(R.id.me_integration)
    ButtonLinearLayout me_integration;
    @Bind(R.id.me_member)
    ButtonLinearLayout me_member;
    @Bind(R.id.tv_me)
    LinearLayout tv_me;
    @Bind(R.id.tv_report)
    TextView tv_report;
    @Bind(R.id.me_test)
    Button me_test;
    @Bind(R.id.tv_signup)
    TextView tv_signup;
    @Bind(R.id.tv_integration_change)
    TextView tv_integration_change;

    @Bind(R.id.iv_my_data)
    ImageView iv_my_data;

    @Bind(R.id.iv_sign_in)
    ImageView iv_sign_in;

    /**
     * Unlike the rows around it, this layout gets no click listener in onCreate.
     */
    @Bind(R.id.layout_integration)
    LinearLayout layout_integration;

    @Bind(R.id.layout_alarm)
    ButtonLinearLayout layout_alarm;

    @Bind(R.id.layout_member_center)
    ButtonLinearLayout layout_member_center;

    @Bind(R.id.layout_my_friend)
    ButtonLinearLayout layout_my_friend;

    @Bind(R.id.layout_my_invite_code)
    ButtonLinearLayout layout_my_invite_code;

    @Bind(R.id.layout_my_order)
    ButtonLinearLayout layout_my_order;

    @Bind(R.id.layout_my_apply)
    ButtonLinearLayout layout_my_apply;

    @Bind(R.id.layout_my_coupon)
    ButtonLinearLayout layout_my_coupon;

    @Bind(R.id.layout_my_order_form)
    ButtonLinearLayout layout_my_order_form;

    @Bind(R.id.layout_my_adderss)
    ButtonLinearLayout layout_my_adderss;

    @Bind(R.id.tv_becomne_member)
    ImageView tv_becomne_member;

    @Bind(R.id.iv_member)
    ImageView iv_member;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The profile text and health request run before the listeners are attached, so the labels
        // start filling as soon as the fragment is created.
        setMyData();

        layout_alarm.setOnClickListener(this);
        layout_member_center.setOnClickListener(this);
        layout_my_friend.setOnClickListener(this);
        layout_my_invite_code.setOnClickListener(this);
        layout_setting.setOnClickListener(this);
        iv_my_data.setOnClickListener(this);
        iv_sign_in.setOnClickListener(this);
        layout_my_coupon.setOnClickListener(this);
        tv_becomne_member.setOnClickListener(this);
        layout_my_order_form.setOnClickListener(this);
        tv_integration_change.setOnClickListener(this);
        layout_my_adderss.setOnClickListener(this);
        layout_my_order.setOnClickListener(this);
        layout_my_apply.setOnClickListener(this);
        tv_signup.setOnClickListener(this);

        // An isMember value of 1 shows the member badge and hides the become-member image. Any
        // other value, such as 0, does the reverse, so exactly one of the two is visible.
        iv_member.setVisibility(UserUtil.loginUser.getIsMember() == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_becomne_member.setVisibility(UserUtil.loginUser.getIsMember() == 1 ? View.INVISIBLE : View.VISIBLE);

        // Concatenating with an empty string turns the numeric total into text, so a total of 0
        // shows as "0" here.
        tv_integration.setText(((FitBaseActivity) mActivity).SUMINTEGRAL + "");
        me_soppingcart.setOnClickListener(this);
        me_orderforgoods.setOnClickListener(this);
        me_card.setOnClickListener(this);
        me_order.setOnClickListener(this);
        me_enroll.setOnClickListener(this);
        me_friend.setOnClickListener(this);
        me_twodimensioncode.setOnClickListener(this);
        me_integration.setOnClickListener(this);
        me_member.setOnClickListener(this);
        tv_me.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        // me_test has its own anonymous listener instead of this fragment, so its taps never reach
        // onClick.
        me_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleShowActivity.launch(mActivity, 2);
            }
        });


    }

    @Override
    public void onRequestEnd(int code, boolean isRequestSuccess, String request, JSONObject json) throws JSONException {
        super.onRequestEnd(code, isRequestSuccess, request, json);

        // Only a successful healthReport reply updates the figures; every other code goes to the
        // superclass alone. If the reply has no "item" key, getString throws the JSONException
        // this method declares.
        if (code == FitCode.healthReport && isRequestSuccess) {

            HealthReportBean healthReportBean = JSON.parseObject(json.getString("item"), HealthReportBean.class);

            // String.valueOf is used so the numeric getters can be written to the text views,
            // whatever their numeric type.
            tv_bmi.setText(String.valueOf(healthReportBean.getBMI()));
            tv_metabolic.setText(String.valueOf(healthReportBean.getMetabolic()));
            tv_bodyFatRat.setText(String.valueOf(healthReportBean.getBodyFatRat()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The total is written only when it is nonzero, so a zero total leaves the label's current
        // text. onCreate, by contrast, writes it unconditionally.
        if (((FitBaseActivity) mActivity).SUMINTEGRAL != 0)
            tv_integration.setText(((FitBaseActivity) mActivity).SUMINTEGRAL + "");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called from onCreate and again after a RESULT_OK reply to request code 2233, so each call
     * re-reads name, manifesto and avatar from UserUtil.loginUser and sends a new health request.
     */
    private void setMyData() {
        ((FitBaseActivity) mActivity).loadThumbHeadImage(iv_head, UserUtil.loginUser.getHeadUrl(), UserUtil.loginUser.getSex());
        tv_name.setText(UserUtil.loginUser.getName());
        tv_manifesto.setText("宣言：" + UserUtil.loginUser.getManifesto());

        // The reply arrives in onRequestEnd under FitCode.healthReport, which is how the two
        // methods are tied together.
        doGet(FitCode.healthReport, "appInterfaceSrv.healthReport", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // The only parameter sent is the login user's id under the key "user".
                request.put("user", UserUtil.loginUser.getUser());
            }
        });
    }


    @Override
    public void onClick(final View view) {
        super.onClick(view);

        // Views are matched by reference, so the first matching branch wins. Several views share a
        // screen: layout_member_center and tv_becomne_member both open VipCenterActivity, and
        // iv_sign_in and tv_signup both open SingInActivity.
        if (view == layout_alarm) {
            loseWeightAlarm();
        } else if (view == iv_my_data) {
            // MyDataActivity, IntegrationActivity and ShoppingCarActivity are launched with the
            // fragment itself. The remaining screens are launched with mActivity.
            MyDataActivity.launch(this);
        } else if (view == iv_sign_in) {
            SingInActivity.launch(mActivity);
        } else if (view == layout_member_center) {
            VipCenterActivity.launch(mActivity);
        } else if (view == layout_my_friend) {
            FriendActivity.launch(mActivity);
        } else if (view == layout_my_coupon) {
            // The coupon row opens WeightDataActivity, while me_card is the view that opens
            // MyCouponActivity.
            WeightDataActivity.launch(mActivity);
        } else if (view == layout_my_invite_code) {
            MyInviteCodeActivity.launch(mActivity);
        } else if (view == tv_becomne_member) {
            VipCenterActivity.launch(mActivity);
        } else if (view == layout_setting) {
            SettingActivity.launch(mActivity);
        } else if (view == layout_my_order_form) {
            MyOrderListActivity.launch(mActivity);
        } else if (view == tv_signup) {
            SingInActivity.launch(mActivity);
        } else if (view == tv_integration_change) {
            // The points total is passed as a string built the same way as the label text.
            IntegrationActivity.launch(this, ((FitBaseActivity) mActivity).SUMINTEGRAL + "");
        } else if (view == layout_my_adderss) {
            DailyrecordActivity.launch(mActivity);
        } else if (view == layout_my_order) {
            MyOrderActivity.launch(mActivity);
        } else if (view == layout_my_apply) {
            ActionCenterActivity.launch(mActivity, 1);
        } else if (view == me_soppingcart) {
            ShoppingCarActivity.launch(this);
        } else if (view == me_orderforgoods) {
            MyOrderListActivity.launch(mActivity);
        } else if (view == me_card) {
            MyCouponActivity.launch(mActivity);
        } else if (view == me_order) {
            MyOrderActivity.launch(mActivity);
        } else if (view == me_enroll) {
            // The next branch (me_friend) does not open a screen; it casts the host to
            // FitMainActivity and switches it to tab index 2.
            ActionCenterActivity.launch(mActivity, 1);
        } else if (view == me_friend) {
            ((FitMainActivity) mActivity).setCurrentTab(2);
        } else if (view == me_twodimensioncode) {
            MyInviteCodeActivity.launch(mActivity);
        } else if (view == me_integration) {
            IntegrationActivity.launch(this, ((FitBaseActivity) mActivity).SUMINTEGRAL + "");
        } else if (view == me_member) {
            NewvipcenterActivity.launch(mActivity);
        } else if (view == tv_me) {
            MyDataActivity.launch(this);
        } else if (view == tv_report) {
            // The report label opens a fixed web page in ProgressWebViewActivity, using "健康报告" as
            // its title.
            ProgressWebViewActivity.launch(getActivity(), "http://www.fitapp.example:8099/app/healthReport/healthReport.html", "健康报告");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results act here. Code 2233 reloads the whole profile; code 112 only
        // re-reads SUMINTEGRAL. A cancelled result, or any other code, is handled by the
        // superclass alone.
        if (requestCode == 2233 && resultCode == Activity.RESULT_OK) {
            setMyData();
        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK) {

            tv_integration.setText(((FitBaseActivity) mActivity).SUMINTEGRAL + "");
        }
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // The title flag is turned off, yet the title text and the page name are both still set to
        // "我的".
        ba.mHasTitle = false;
        ba.mTitleText = "我的";
        setPageName("我的");
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent means attributes on the layout root that need a parent are
        // not applied at this point.
        rootView = inflater.inflate(R.layout.fragment_me, null);
    }
}
