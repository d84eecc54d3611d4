/*
 * Shows the login screen as two pages in a ViewPager, a password login fragment and a code login
 * fragment, with a TabLayout linked to the pager. onCreate builds the pages and, when the "msg"
 * extra is "logout", ends the analytics profile and shows a dialog saying the account was logged
 * in on another device. Tab taps move the pager, and a successful result for request 2222 makes
 * the password fragment refresh its phone number.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.fragment.LoginCodefragment;
import com.fenvinex.fitapp.fragment.LoginFragment;
import com.umeng.analytics.MobclickAgent;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

//登录界面
public class LoginActivity extends FitBaseActivity implements BackHandledInterface, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * The list order sets the page order, and with it the tab order, because setupWithViewPager
     * builds tabs from the adapter.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private LoginFragment firstFragment;
    private LoginCodefragment secondFragment;
    @Bind(R.id.login_tablayout)
    TabLayout login_tablayout;
    @Bind(R.id.vp)
    ViewPager vp;
    private boolean isVisiableForLast;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkOut(this);
        // Defaults to 0 when the "index" extra is missing.
        index = getIntent().getIntExtra("index", 0);
        setPageName("n_statistics");
        setFragment();
        String msg = getIntent().getStringExtra("msg");
        // isEmpty guards against a null extra before equals is called, so a launch without "msg"
        // shows no dialog.
        if (!TextUtils.isEmpty(msg) && msg.equals("logout")) {
            // Ends the signed-in user profile in Umeng analytics before the dialog is shown.
            MobclickAgent.onProfileSignOff();
            new NormalDialog(this).setMsg("您的账号在其他设备上登录了").setNoCancel().setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }

    }

    /**
     * 设置Fragment
     */
    private void setFragment() {
        // 新建各个Fragement对象
        firstFragment = LoginFragment.newInstance(0);
        secondFragment = LoginCodefragment.newInstance(1);
        // Index 0 is the password page and index 1 is the code page, matching the tab texts set
        // below.
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        vp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) and getTabAt(1) are
        // non-null only after this call, and texts set earlier would be replaced.
        login_tablayout.setupWithViewPager(vp);
        // The tab labels read "password login" and "quick login".
        login_tablayout.getTabAt(0).setText("密码登陆");
        login_tablayout.getTabAt(1).setText("快速登陆");
        login_tablayout.addOnTabSelectedListener(this);
        vp.addOnPageChangeListener(this);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // The screen is shown without the base title bar, so the tabs sit at the top.
        ba.mHasTitle = false;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // If a LoginActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking a second login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    // 请求码2222成功返回时刷新密码登录页的手机号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // firstFragment is created in setFragment during onCreate, so it is non-null when this
            // result arrives.
            if (requestCode == 2222) {
                firstFragment.setPhone();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's page; both use the same indexes, 0 and 1.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
