package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

/**
 * 主页：首页、打卡、好友、发现、我的
 */
public class FitMainActivity extends FitBaseActivity implements BackHandledInterface {
    /** 收到动态评论（extra "fid"） */
    public static final String FidBroadcast = "com.fenvinex.fitapp.FidBroadcast";
    /** 收到加好友消息 */
    public static final String FriendBroadcast = "com.fenvinex.fitapp.FriendBroadcast";

    private FengBaseFragment selectedFragment;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mHasTitle = false;
        setPageName("n_statistics");
    }

    public void setCurrentTab(int index) {
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    public static void luanch(Activity activity) {
        Intent intent = new Intent(activity, FitMainActivity.class);
        activity.startActivity(intent);
    }
}
