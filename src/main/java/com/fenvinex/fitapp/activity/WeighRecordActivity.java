/*
 * Shows weight records one month per ViewPager page, from a start month up to the current month.
 * The start month comes from the "startDate" intent extra; when that extra is absent, it comes
 * from the userCreateMonth field of a monthRecording request handled in onRequestEnd. Only then
 * does setFragment build the pages and attach the click listeners for the arrows and the date
 * label. The page listener, the arrow clicks and the year-month picker all keep currentItem, the
 * label text and the arrow icons in step with the visible page.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.WeightRecordFragment;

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

public class WeighRecordActivity extends FitBaseActivity implements BackHandledInterface{

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @Bind(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @Bind(R.id.tv_data_select)
    TextView tv_data_select;//选择时间

    /**
     * fragmentList and dataList are filled together in setFragment, so index i of each list refers
     * to the same month, which is also page i.
     */
    ArrayList<Fragment> fragmentList;
    private ArrayList<String> dataList;

    /**
     * currentItem mirrors the pager position, and the arrow buttons move it before calling
     * setCurrentItem.
     */
    private int currentItem;
    private int startYear;
    private int startMonth;
    /**
     * startDate is split on "-" and its first two parts are parsed as year and month, so it must
     * begin with numeric year-month parts.
     */
    private String startDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startDate=getIntent().getStringExtra("startDate");
        // Without the extra, no pages exist until the request result reaches onRequestEnd.
        if(startDate==null){
            doGet(FitCode.monthAnnalHeat,"appInterfaceSrv.monthRecording");

        }else{
            setFragment();
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
               tv_data_select.setText(dataList.get(position));
                // The left arrow turns grey on the first page, and the right arrow turns grey on
                // the last page.
                iv_arrow_left.setImageResource(position==0?R.mipmap.circle_arrow_left_gray:R.mipmap.circle_arrow_left);
                iv_arrow_right.setImageResource(position==dataList.size()-1?R.mipmap.circle_arrow_rignt_gray:R.mipmap.circle_arrow_rignt);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if(code==FitCode.monthAnnalHeat){
            if(success){
                // A failed request leaves the pager empty; only a successful reply carrying
                // userCreateMonth builds the pages.
                startDate=result.getString("userCreateMonth");
                setFragment();
            }
        }
    }

    private void setFragment() {
        startYear = Integer.parseInt(startDate.split("-")[0]);
        startMonth = Integer.parseInt(startDate.split("-")[1]);
        iv_arrow_left.setOnClickListener(this);
        iv_arrow_right.setOnClickListener(this);

        tv_data_select.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        dataList=new ArrayList<>();
        int startYear1=startYear;
        int startMonth1=startMonth;
        int nowYear = Integer.parseInt(FengDateUtil.getMonth().split("-")[0]);
        int nowMonth = Integer.parseInt(FengDateUtil.getMonth().split("-")[1]);
        // Months are compared as year*12+month so the loop can cross year ends. For example, a
        // start of Y-11 with now at (Y+1)-02 yields four pages: Y-11, Y-12, (Y+1)-01 and (Y+1)-02.
        while(startYear1*12+startMonth1<=(nowYear*12+nowMonth)){
            // Months below 10 get a leading zero, so 3 becomes "03" and every label has a
            // two-digit month.
            String _month=(startMonth1<10?"0":"")+ startMonth1;
            dataList.add(startYear1 + "-" + _month);
            fragmentList.add(newPage(startYear1 + "-" + _month));
            startMonth1++;
            // Stepping past 12 resets the month to 1 and advances the year.
            if(startMonth1>12){
                startMonth1-=12;
                startYear1++;
            }
        }
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        // The screen opens on the newest month, which is the last page, so the right arrow starts
        // grey. The left arrow also starts grey when only one month exists.
        currentItem = dataList.size() - 1;
        viewpager.setCurrentItem(dataList.size() - 1);
        tv_data_select.setText(dataList.get(dataList.size() - 1));

        iv_arrow_right.setImageResource(R.mipmap.circle_arrow_rignt_gray);
        if(dataList.size()==1){
            iv_arrow_left.setImageResource(R.mipmap.circle_arrow_left_gray);
        }

    }

    /** 一个月的页面 */
    protected Fragment newPage(String month) {
        return WeightRecordFragment.newInstance(month);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.weight_record;
        ba.mActivityLayoutId = R.layout.activity_weighrecord;
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_data_select) {
            Calendar starDate=Calendar.getInstance();
            // The picker's earliest selectable month is startDate, and its latest is the current
            // time.
            starDate.setTime(new Date(FengDateUtil.getMTime(this.startDate)));
            getTime(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                   setData(date.getTime());
                }
            }, starDate, Calendar.getInstance(), TimePickerView.Type.YEAR_MONTH);
        } else if (view == iv_arrow_left) {
            // The counter is moved first. If it falls below 0 it is clamped back to 0 and the
            // pager stays where it was.
            currentItem--;
            if(currentItem>=0) {
                viewpager.setCurrentItem(currentItem);

            }else{
                currentItem = 0;
            }
        } else if (view == iv_arrow_right) {
            currentItem++;
            if(currentItem<dataList.size()) {
                viewpager.setCurrentItem(currentItem);

            }else{
                currentItem = dataList.size()-1;
            }
        }
    }
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WeighRecordActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Passing startDate lets onCreate build the pages at once without the monthRecording request.
     */
    public static void launch(Activity activity,String startDate) {
        Intent intent = new Intent(activity, WeighRecordActivity.class);
        intent.putExtra("startDate",startDate);
        activity.startActivity(intent);
    }
    private void setData(long currentTimeMillis) {
        String data = FengDateUtil.getMonth(currentTimeMillis);
        // The picked month maps to a page index by the same year*12+month arithmetic. For example,
        // with a start of Y-11, picking (Y+1)-02 gives (Y+1)*12+2-Y*12-11 = 3, the fourth page.
        int position =Integer.parseInt(data.split("-")[0])*12+Integer.parseInt(data.split("-")[1])-startYear*12-startMonth;
        tv_data_select.setText(data);
        currentItem = position;
        viewpager.setCurrentItem(position);
    }
}
