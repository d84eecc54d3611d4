/*
 * Shows weight data one month per page in a ViewPager, from a start month up to the current month.
 * The start month comes from the "startDate" argument or, when that is absent, from the
 * "userCreateMonth" field of a server reply. Only once it is known does setFragment build the
 * month labels and the child pages. The arrows, the page-change listener and the year-month picker
 * all move the same pager, and each keeps currentItem, the label text and the arrow icons in step
 * with it.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
 * 体重数据
 */

public class WeightDataFragment extends FitBaseFragment implements BackHandledInterface {


    @Bind(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @Bind(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @Bind(R.id.tv_data_select)
    TextView tv_data_select;
    @Bind(R.id.vp_weight_data)
    ViewPager vp_weight_data;
    /**
     * fragmentList and dataList run in parallel: index i holds the page for the month whose label
     * sits at index i of dataList.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> dataList;
    /**
     * Index of the page being shown; the arrow handlers step it and clamp it to the list bounds.
     */
    private int currentItem;
    private String startDate;
    private int startYear;
    private int startMonth;

    public static WeightDataFragment newInstance() {
        WeightDataFragment newFragment = new WeightDataFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Passing a start month lets onCreate skip the server request and build the pages at once.
     */
    public static WeightDataFragment newInstance(String startDate) {
        WeightDataFragment newFragment = new WeightDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public static WeightDataFragment newInstance(int ftype) {
        WeightDataFragment newFragment = new WeightDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ftype", ftype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initData() {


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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startDate = getArguments().getString("startDate");
        if (startDate == null){
            doGet(FitCode.monthAnnalHeat,"appInterfaceSrv.monthRecording");
        }else {
            setFragment();
        }
        vp_weight_data.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem equal to the pager's page, so later arrow clicks step from
                // where a swipe left off.
                currentItem = position;
                tv_data_select.setText(dataList.get(position));
                // The arrows turn gray at the ends: the left one on the first page, the right one
                // on the last.
                iv_arrow_left.setImageResource(position == 0 ? R.mipmap.circle_arrow_left_gray:R.mipmap.circle_arrow_left);
                iv_arrow_right.setImageResource(position == dataList.size() - 1 ? R.mipmap.circle_arrow_rignt_gray :R.mipmap.circle_arrow_rignt);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code==FitCode.monthAnnalHeat && success){
            startDate = result.getString("userCreateMonth");
            setFragment();
        }
    }

    private void setFragment() {
        startYear = Integer.parseInt(startDate.split("-")[0]);
        startMonth = Integer.parseInt(startDate.split("-")[1]);

        iv_arrow_left.setOnClickListener(this);
        iv_arrow_right.setOnClickListener(this);
        tv_data_select.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        dataList = new ArrayList<>();

        int year = startYear;
        int month = startMonth;

        int currentYear = Integer.parseInt(FengDateUtil.getMonth().split("-")[0]);
        int currentMonth = Integer.parseInt(FengDateUtil.getMonth().split("-")[1]);

        // Months are compared as year*12+month. For example, a start of month 11 in year Y and a
        // current month of 2 in year Y+1 run from Y*12+11 to Y*12+14, giving four pages: 11, 12,
        // 1, 2.
        while (year * 12 + month <=  currentYear * 12 + currentMonth){
            // Pads single-digit months, so month 3 becomes "03" in both the label and the child
            // page's argument.
            String s = month < 10 ? "0" + month: month + "";
            dataList.add(year + "-" + s);
            fragmentList.add(WeightdatabaseFragment.newInstance(year + "-" + s));
            month++;
            if (month > 12){
                month = 1;
                year =year +1;
            }
        }

        vp_weight_data.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        // Opens on the last page, the current month. The label and the right-arrow icon are set
        // here directly rather than left to the page-change listener.
        currentItem = dataList.size() - 1;
        vp_weight_data.setCurrentItem(dataList.size() - 1);
        tv_data_select.setText(dataList.get(dataList.size() - 1));
        iv_arrow_right.setImageResource(R.mipmap.circle_arrow_rignt_gray);
        // With a single page the first page is also the last, so the left arrow is grayed too.
        if (dataList.size() == 1){
            iv_arrow_left.setImageResource(R.mipmap.circle_arrow_left_gray);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_data_select){
            Calendar starDate = Calendar.getInstance();
            // The picker's range runs from startDate to now, and the chosen month goes to setData.
            starDate.setTime(new Date(FengDateUtil.getMTime(startDate)));
            fitBaseActivity.getTime(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    setData(date.getTime());
                }
            }, starDate, Calendar.getInstance(), TimePickerView.Type.YEAR_MONTH);
        } else if (v == iv_arrow_left){
            // Stepping below page 0 is undone and the pager stays where it is; the right arrow
            // does the same past the last page.
            currentItem -= 1;
            if (currentItem >= 0){
                vp_weight_data.setCurrentItem(currentItem);
            }else {
                currentItem = 0;
            }
        }else if (v == iv_arrow_right){
            currentItem += 1;
            if (currentItem < dataList.size()){
                vp_weight_data.setCurrentItem(currentItem);
            }else {
                currentItem = dataList.size() - 1;
            }
        }
    }

    private void setData(long time) {
        String selectMonth = FengDateUtil.getMonth(time);
        // The page index is the month difference from the start month. With a start of month 11 in
        // year Y, picking month 2 of year Y+1 gives (Y+1)*12+2 - Y*12 - 11 = 3, the fourth page.
        // This relies on the picked month lying within the built range.
        int selectPage = Integer.parseInt(selectMonth.split("-")[0]) * 12
                + Integer.parseInt(selectMonth.split("-")[1])
                - startYear * 12
                - startMonth;
        tv_data_select.setText(selectMonth);
        currentItem = selectPage;
        vp_weight_data.setCurrentItem(selectPage);
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }
}
