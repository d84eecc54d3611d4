/*
 * Opens a titled page that shows one of two fragments, chosen by the integer "type" extra that
 * launch puts on the intent. A type of 1 selects the about-us fragment with a title from
 * resources, and 1 is also used when the extra is absent. Any other value selects the test
 * fragment with a literal title. onInitAttribute reads the extra into type, and onCreate relies on
 * type already being set when it picks the fragment; if type were still 0 at that point, the test
 * fragment would show.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.NewAboutUsFragment;
import com.fenvinex.fitapp.fragment.SimpleTestFragment;

import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

/**
 * 按类型显示一个简单页面：1 关于我们，2 测试
 */
public class SimpleShowActivity extends FitBaseActivity implements BackHandledInterface {
    /**
     * Only 1 means about-us; 0, 2, negative or any other value falls to the test page.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chosen fragment is added into the fl_content container of the activity's layout.
        Fragment fragment = type == 1 ? NewAboutUsFragment.newInstance() : SimpleTestFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // A missing extra defaults to 1, so a plain intent without "type" opens the about-us page.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            ba.mTitleTextStringId = R.string.about_us;
        } else {
            ba.mTitleText = "测试";
        }
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    /**
     * Passes type through as the extra that onInitAttribute reads back.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, SimpleShowActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
