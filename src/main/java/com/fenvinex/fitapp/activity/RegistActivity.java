/*
 * Two-step registration in a ViewPager whose swiping is blocked, so pages change only through
 * nextPage. nextPage(1) updates the second fragment with the mobile number and then shows it.
 * nextPage(2) sets RESULT_OK for the screen that called launch.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.RegistFirstFragment;
import com.fenvinex.fitapp.fragment.RegistSecondFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 注册：第一步手机号和验证码，第二步设置密码
 */
public class RegistActivity extends FitBaseActivity implements BackHandledInterface {
    @Bind(R.id.vp_regist)
    ViewPager vp_regist;

    /** 第一步验证过的手机号 */
    public String mobile;

    private RegistFirstFragment firstFragment;
    private RegistSecondFragment secondFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstFragment = RegistFirstFragment.newInstance(0);
        secondFragment = RegistSecondFragment.newInstance(0);
        // List order fixes the page indices: 0 is the first step and 1 the second, matching
        // setCurrentItem(1) in nextPage.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        vp_regist.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // 只能按步骤翻页，不能滑动
        vp_regist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 1：验证码通过，进入第二步；2：注册完成
     */
    public void nextPage(int page) {
        if (page == 1) {
            // Called before the page switch so the second fragment is updated before it becomes
            // visible.
            secondFragment.setMobile();
            vp_regist.setCurrentItem(1);
        } else if (page == 2) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "注册";
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RegistActivity.class);
        // Started for a result with request code 2222, which is how the caller receives the
        // RESULT_OK set in nextPage(2).
        activity.startActivityForResult(intent, 2222);
    }
}
