/*
 * Shows two message tabs, the user's own messages and system messages, over a ViewPager holding
 * one fragment for each. onCreate wires both tab labels to onClick and then builds the pager.
 * Clicking a label restyles both labels and moves the pager to the matching page. setRred shows or
 * hides each tab's red dot, using getCommnetRed() for the first and for the second whether the
 * system-message fragment reports all messages read.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.MyMsgFragment;
import com.fenvinex.fitapp.fragment.SystemMsgFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class SystemMsgActivity extends FitBaseActivity implements BackHandledInterface {

	@Bind(R.id.tv_my_msg)TextView tv_my_msg;
	@Bind(R.id.tv_system_msg)TextView tv_system_msg;
	@Bind(R.id.iv_my_msg_red)ImageView iv_my_msg_red;
	@Bind(R.id.iv_system_msg_red)ImageView iv_system_msg_red;
	@Bind(R.id.vp)ViewPager viewPager;
	private MyMsgFragment firstFragment;
	private SystemMsgFragment secondFragment;
	private ArrayList<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_my_msg.setOnClickListener(this);
		tv_system_msg.setOnClickListener(this);
		setFragment();
	}

	private void setFragment() {
		// List order fixes the page indices: 0 is MyMsgFragment and 1 is SystemMsgFragment, which
		// onClick relies on.
		fragmentList = new ArrayList<Fragment>();
		firstFragment = MyMsgFragment.newInstance();
		secondFragment = SystemMsgFragment.newInstance();
		fragmentList.add(firstFragment);
		fragmentList.add(secondFragment);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		// Runs only after secondFragment exists, since setRred reads it.
		setRred();
	}

	/**
	 * Public, so other code can refresh the dots. It must not run before setFragment, or
	 * secondFragment is still null.
	 */
	public void setRred(){
		iv_my_msg_red.setVisibility(getCommnetRed() ? View.VISIBLE : View.GONE);
		iv_system_msg_red.setVisibility(secondFragment.isAllRead() ?  View.GONE : View.VISIBLE);
	}
	@Override
	public void onClick(View view) {
		// Base handling runs first; tab switching then applies only to the two labels.
		super.onClick(view);
		//设置Fragment
		if (view == tv_system_msg) {
			// The selected tab gets app_color text on white; the other gets gray text on the
			// bottom-line background.
			tv_my_msg.setTextColor(ContextCompat.getColor(this, R.color.gray_74));
			tv_system_msg.setTextColor(ContextCompat.getColor(this, R.color.app_color));
			tv_my_msg.setBackgroundResource(R.drawable.bottom_line_e7);
			tv_system_msg.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			viewPager.setCurrentItem(1);
		}else if (view == tv_my_msg) {
			tv_system_msg.setTextColor(ContextCompat.getColor(this, R.color.gray_74));
			tv_my_msg.setTextColor(ContextCompat.getColor(this, R.color.app_color));
			tv_system_msg.setBackgroundResource(R.drawable.bottom_line_e7);
			tv_my_msg.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			viewPager.setCurrentItem(0);
		}
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mTitleTextStringId = R.string.system_msg;
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, SystemMsgActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void setSelectedFragment(FengBaseFragment selectedFragment) {

	}
}
