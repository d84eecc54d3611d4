/*
 * Hosts the six bottom tabs of the main screen, each a label paired by index with a container
 * holding one fragment. Clicks on the labels go through onClick to setCurrentTab, which finds or
 * creates that tab's fragment, shows only its container and highlights only its label. Two
 * receivers, registered in onCreate and removed in onDestroy, react to the friend and comment
 * broadcasts while the activity lives. Fragments report themselves through setFragment and
 * setSelectedFragment, so the activity can refresh the contact list and pass back presses to them
 * first.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.ClockFragment;
import com.fenvinex.fitapp.fragment.ContactFragment;
import com.fenvinex.fitapp.fragment.DiscoveryFragment;
import com.fenvinex.fitapp.fragment.IMFrangment;
import com.fenvinex.fitapp.fragment.LoseweightFragment;
import com.fenvinex.fitapp.fragment.MeFragment;
import com.fenvinex.fitapp.fragment.StateFragment;

import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

/**
 * 主页：首页、打卡、好友、发现、状态、我的
 */
public class FitMainActivity extends FitBaseActivity implements BackHandledInterface {
    /** 收到动态评论（extra "fid"） */
    public static final String FidBroadcast = "com.fenvinex.fitapp.FidBroadcast";
    /** 收到加好友消息 */
    public static final String FriendBroadcast = "com.fenvinex.fitapp.FriendBroadcast";

    /**
     * Parallel arrays: position i here, in CONTAINER_IDS and in fragments always means the same
     * tab, so their length and order must change together.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_clock, R.id.tv_tab_loseweight, R.id.tv_tab_friend,
            R.id.tv_tab_discovery, R.id.tv_tab_state, R.id.tv_tab_me};
    private static final int[] CONTAINER_IDS = {R.id.fl_tab_clock, R.id.fl_tab_loseweight, R.id.fl_tab_friend,
            R.id.fl_tab_discovery, R.id.fl_tab_state, R.id.fl_tab_me};

    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 matches no tab, so the first setCurrentTab(0) from onCreate is not stopped by the
     * same-tab check.
     */
    private int currentTab = -1;
    private FengBaseFragment selectedFragment;
    private ContactFragment contactFragment;

    private BroadcastReceiver friendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stays null until a fragment calls setFragment; friend broadcasts arriving before
            // that do nothing.
            if (contactFragment != null) {
                contactFragment.refresh();
            }
        }
    };

    private BroadcastReceiver fidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            toast("您的动态有新的回复，请到消息中查看");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Paired with unregisterReceiver in onDestroy; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering these actions.
        registerReceiver(friendReceiver, new IntentFilter(FriendBroadcast), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(fidReceiver, new IntentFilter(FidBroadcast), Context.RECEIVER_NOT_EXPORTED);
        setCurrentTab(0);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(friendReceiver);
        unregisterReceiver(fidReceiver);
        super.onDestroy();
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mHasTitle = false;
        setPageName("n_statistics");
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new ClockFragment();
            case 1:
                return LoseweightFragment.newInstance();
            case 2:
                return new IMFrangment();
            case 3:
                return new DiscoveryFragment();
            case 4:
                return StateFragment.newInstance();
            case 5:
                return new MeFragment();
            // Any index outside 0 to 5 also gets a MeFragment, the same as index 5.
            default:
                return new MeFragment();
        }
    }

    /**
     * 切换到第 index 个页签（2 为好友）
     */
    public void setCurrentTab(int index) {
        // index must be 0 to 5; anything else throws ArrayIndexOutOfBoundsException at the
        // fragments lookup.
        if (index == currentTab) {
            return;
        }
        if (fragments[index] == null) {
            // After the activity is recreated, the fragment manager may already hold a restored
            // fragment in this container; reusing it avoids stacking a second one there.
            fragments[index] = getSupportFragmentManager().findFragmentById(CONTAINER_IDS[index]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // Each fragment is added once and kept, so switching tabs only toggles container
            // visibility and every tab keeps its state.
            getSupportFragmentManager().beginTransaction().add(CONTAINER_IDS[index], fragments[index]).commit();
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(CONTAINER_IDS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this, i == index ? R.color.app_color : R.color.gray_74));
        }
        currentTab = index;
    }

    /** 好友列表，收到加好友消息时刷新 */
    public void setFragment(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // The selected fragment gets the back press first; the activity handles it only when none
        // is set or that fragment returns false.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Maps the clicked view's id to a tab index; views that are not tab labels match nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                setCurrentTab(i);
            }
        }
    }

    public static void luanch(Activity activity) {
        Intent intent = new Intent(activity, FitMainActivity.class);
        activity.startActivity(intent);
    }
}
