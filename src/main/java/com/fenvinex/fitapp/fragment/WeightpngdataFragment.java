/*
 * Shows one page per month, from a start month up to the current month, in a pager of
 * WeightPngFragment children, with arrow buttons and a month label kept in step with the page. The
 * start month comes from the arguments or, when absent, from a server reply handled in
 * onRequestEnd. Either path ends in setFragment, which builds the pages and selects the newest.
 * currentItem mirrors the pager position and is moved by the arrows, the page listener and the
 * month picker, whose choice setData turns into a page index.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体重变化页面
 *
 */
public class WeightpngdataFragment extends FitBaseFragment implements BackHandledInterface,SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Holds the page most recently built by setFragment; each pass of its loop overwrites it.
	 */
	WeightPngFragment secondFragment;
	@Bind(R.id.vp_weight_data)
	ViewPager  vp_weight_data;
	@Bind(R.id.iv_arrow_left)
	ImageView iv_arrow_left;
	@Bind(R.id.iv_arrow_right)
	ImageView iv_arrow_right;
	@Bind(R.id.tv_data_select)
	TextView tv_data_select;

	private ArrayList<Fragment> fragmentList;//显示的fragment
	private ArrayList<String> dataList;
	/**
	 * Index of the page shown, kept in step with the pager so the arrow clicks can step from it.
	 */
	private int currentItem;
	private String startDate;
	/**
	 * Year and month of the first page; setData subtracts their month index to map a picked month
	 * to a page.
	 */
	private int startYear;
	private int startMonth;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no startDate argument the first month has to be fetched, and setFragment then runs
		// from onRequestEnd instead of here.
		startDate =getArguments().getString("startDate");
		if(null == startDate){
			doGet(FitCode.monthAnnalHeat, "appInterfaceSrv.monthRecording");
		}else {
			setFragment();
		}
		vp_weight_data.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				// The label and the gray end-of-range arrow images follow every page change,
				// including swipes, not only arrow clicks.
				tv_data_select.setText(dataList.get(position));
				iv_arrow_left.setImageResource(position == 0 ? R.mipmap.circle_arrow_left_gray : R.mipmap.circle_arrow_left);
				iv_arrow_right.setImageResource(position == dataList.size() - 1 ? R.mipmap.circle_arrow_rignt_gray : R.mipmap.circle_arrow_rignt);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
		super.onRequestEnd(code, success, msg, result);
		if (code == FitCode.monthAnnalHeat && success) {
			// userCreateMonth must be a year-month string, since setFragment splits it on '-' and
			// parses both parts as integers.
			startDate = result.getString("userCreateMonth");
			setFragment();
		}
	}

	private void setFragment(){
		startYear = Integer.parseInt(startDate.split("-")[0]);
		startMonth = Integer.parseInt(startDate.split("-")[1]);
		iv_arrow_left.setOnClickListener(this);
		iv_arrow_right.setOnClickListener(this);
		tv_data_select.setOnClickListener(this);
		fragmentList = new ArrayList<Fragment>();
		dataList = new ArrayList<>();
		int startYear = this.startYear;
		int startMonth = this.startMonth;
		int nowYear = Integer.parseInt(FengDateUtil.getMonth().split("-")[0]);
		int nowMonth = Integer.parseInt(FengDateUtil.getMonth().split("-")[1]);
		// Compares months as year*12+month so the loop crosses year ends: start month 11 and
		// current month 2 of the next year give pages for months 11, 12, 1 and 2.
		while (startYear * 12 + startMonth <= nowYear * 12 + nowMonth) {
			// Zero-pads months below 10 so every label has two month digits.
			String _month = (startMonth < 10 ? "0" : "") + startMonth;
			dataList.add(startYear + "-" + _month);
			secondFragment = WeightPngFragment.newInstance(startYear + "-" + _month);
			secondFragment.setRefreshListener(this);
			fragmentList.add(secondFragment);
			startMonth++;
			if (startMonth > 12) {
				startMonth -= 12;
				startYear++;
			}
		}
		vp_weight_data.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
				fragmentList));
		// Opens on the last page, the current month, so the right arrow starts gray; the left one
		// is gray too only when that page is also the first.
		currentItem = dataList.size() - 1;
		vp_weight_data.setCurrentItem(dataList.size() - 1);
		tv_data_select.setText(dataList.get(dataList.size() - 1));
		iv_arrow_right.setImageResource(R.mipmap.circle_arrow_rignt_gray);
		if (dataList.size() == 1) {
			iv_arrow_left.setImageResource(R.mipmap.circle_arrow_left_gray);
		}
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == tv_data_select) {
			Calendar starDate = Calendar.getInstance();
			// The picker is bounded by the start month and now, so any month it returns has a
			// page.
			starDate.setTime(new Date(FengDateUtil.getMTime(this.startDate)));
			fitBaseActivity.getTime(new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					setData(date.getTime());
				}
			}, starDate, Calendar.getInstance(), TimePickerView.Type.YEAR_MONTH);
		}else if (view == iv_arrow_left) {
			currentItem--;
			// Stepping past either end is undone by clamping currentItem back to the first or last
			// index.
			if (currentItem >= 0) {
				vp_weight_data.setCurrentItem(currentItem);
			}else {
				currentItem = 0;
			}
		}else if (view == iv_arrow_right) {
			currentItem++;
			if (currentItem < dataList.size()) {
				vp_weight_data.setCurrentItem(currentItem);
			}else {
				currentItem = dataList.size() - 1;
			}
		}
	}
	private void setData(long currentTimeMillis){
		String data = FengDateUtil.getMonth(currentTimeMillis);
		// Month-index difference from the start: start month 11 and picked month 2 of the next
		// year give 12+2-11 = 3, the fourth page.
		int position = Integer.parseInt(data.split("-")[0]) * 12 + Integer.parseInt(data.split("-")[1]) - startYear * 12 - startMonth;
		tv_data_select.setText(data);
		currentItem = position;
		vp_weight_data.setCurrentItem(position);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void setSelectedFragment(FengBaseFragment selectedFragment) {
	}
	@Override
	protected void setTitle(BaseAttribute ba) {
		ba.mHasTitle = false;
	}

	@Override
	protected void initRootView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_weight_data, null);
	}

	@Override
	protected void initView() {
	}

	public WeightpngdataFragment() {
		super();
	}

	public static WeightpngdataFragment newInstance() {
		WeightpngdataFragment newFragment = new WeightpngdataFragment();
		Bundle bundle = new Bundle();
		newFragment.setArguments(bundle);
		return newFragment;
	}

	public static WeightpngdataFragment newInstance(String startDate) {
		WeightpngdataFragment newFragment = new WeightpngdataFragment();
		Bundle bundle = new Bundle();
		bundle.putString("startDate", startDate);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	public static WeightpngdataFragment newInstance(int ftype) {
		WeightpngdataFragment newFragment = new WeightpngdataFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("ftype", ftype);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	/**
	 * Asks every month page to refresh; fragmentList is assigned only in setFragment, so the pages
	 * must already be built.
	 */
	public void refresh() {
		for(Fragment view: fragmentList){
			if(view != null) {
				((WeightPngFragment)view).refresh();
			}

		}
	}
	@Override
	public void onRefresh() {
		for(Fragment view: fragmentList){
			if(view != null) {
				((WeightPngFragment)view).refresh();
			}

		}
	}
}
