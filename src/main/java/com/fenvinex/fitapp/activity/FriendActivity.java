/*
 * Shows a two-page friends screen: page 0 holds recent friends and page 1 the contact list, with
 * two tab labels above the pager. Tapping a label sets the pager's current item. The page-change
 * listener recolours both labels whenever a page is selected, by tap or by swipe. The title's
 * right image starts a scan whose result is passed to getFriendMsg, and when a friend is added the
 * contact page is refreshed.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.ContactFragment;
import com.fenvinex.fitapp.fragment.LatelyFriendFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 我的好友
 */
public class FriendActivity extends AddFriendBaseActivity implements BackHandledInterface {

    @Bind(R.id.tv_lately_friend) TextView tv_lately_friend;
    @Bind(R.id.tv_friend_list) TextView tv_friend_list;
    @Bind(R.id.vp) ViewPager viewPager;


    /**
     * Kept as fields so addFriendOk can call refresh on the contact page directly.
     */
    private LatelyFriendFragment firstFragment;
    private ContactFragment secondFragment;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_friend_list.setOnClickListener(this);
        tv_lately_friend.setOnClickListener(this);
        addTitleRightImageView(R.mipmap.add_friend).setId(R.id.title_add_friend);

        setFragment();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets app_color text on white and the other tab gets gray_74
                // text on the bottom_line_e7 drawable. Positions other than 0 and 1 change
                // nothing.
                if (position == 1) {
                    tv_lately_friend.setTextColor(ContextCompat.getColor(FriendActivity.this, R.color.gray_74));
                    tv_friend_list.setTextColor(ContextCompat.getColor(FriendActivity.this, R.color.app_color));

                    tv_lately_friend.setBackgroundResource(R.drawable.bottom_line_e7);
                    tv_friend_list.setBackgroundColor(ContextCompat.getColor(FriendActivity.this, R.color.white));
                } else if (position == 0) {
                    tv_friend_list.setTextColor(ContextCompat.getColor(FriendActivity.this, R.color.gray_74));
                    tv_lately_friend.setTextColor(ContextCompat.getColor(FriendActivity.this, R.color.app_color));

                    tv_friend_list.setBackgroundResource(R.drawable.bottom_line_e7);
                    tv_lately_friend.setBackgroundColor(ContextCompat.getColor(FriendActivity.this, R.color.white));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        sweep();
    }

    @Override
    public void sweepResult(String result) {
        super.sweepResult(result);
        getFriendMsg(result);
    }

    @Override
    protected void addFriendOk() {
        // Does nothing if the contact page has not been created.
        if (secondFragment != null) {
            secondFragment.refresh();
        }
    }

    /**
     * List order fixes the page index: index 0 is recent friends and index 1 is contacts, matching
     * the indices used in onClick and onPageSelected.
     */
    private void setFragment() {
        fragmentList = new ArrayList<Fragment>();
        firstFragment = LatelyFriendFragment.newInstance();
        secondFragment = ContactFragment.newInstance();
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);


        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only moves the pager; the label colours change in onPageSelected.
        if (view == tv_friend_list) {
            viewPager.setCurrentItem(1);
        } else if (view == tv_lately_friend) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.my_friend;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FriendActivity.class);
        activity.startActivity(intent);
    }
}
