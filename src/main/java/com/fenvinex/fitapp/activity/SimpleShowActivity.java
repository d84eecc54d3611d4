package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

/**
 * 按类型显示一个简单页面：1 关于我们，2 测试
 */
public class SimpleShowActivity extends FitBaseActivity implements BackHandledInterface {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mHasTitle = false;
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, SimpleShowActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
