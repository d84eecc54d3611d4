package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

/**
 * 注册：第一步手机号和验证码，第二步设置密码
 */
public class RegistActivity extends FitBaseActivity implements BackHandledInterface {
    /** 第一步验证过的手机号 */
    public String mobile;

    /**
     * 1：验证码通过，进入第二步；2：注册完成
     */
    public void nextPage(int page) {
        if (page == 2) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mHasTitle = false;
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RegistActivity.class);
        activity.startActivityForResult(intent, 2222);
    }
}
