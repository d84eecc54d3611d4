/*
 * Shows one day's calorie summary: macronutrient figures, food and exercise energy, a pie chart of
 * intake against exercise and basal metabolism, a goal status and a styled advice sentence.
 * onCreate reads an optional "createdate" extra. Without it, the screen adds a title-bar record
 * button and also requests the monthly record. With it, the title shows that date. Both modes
 * request heatDifferenceAnalysis, and onRequestEnd fills the views, adapters and chart from that
 * response's "item" object. The monthly response stores userCreateMonth, which the title-bar click
 * hands to HeatRecordActivity. Non-members get a membership prompt, and their macronutrient fields
 * are not filled.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Food;
import com.fenvinex.fitapp.model.Sports;
import com.fenvinex.fitapp.model.TodaySummaryInfo;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodaySummaryActivity extends HeatBaseActivity {
    @Bind(R.id.tv_cho)
    TextView tv_cho;

    @Bind(R.id.tv_fat)
    TextView tv_fat;

    @Bind(R.id.tv_protein)
    TextView tv_protein;

    @Bind(R.id.tv_poor_haet)
    TextView tv_poor_haet;


    @Bind(R.id.tv_advice)
    TextView tv_advice;

    @Bind(R.id.tv_sport_1)
    TextView tv_sport_1;

    @Bind(R.id.tv_food_1)
    TextView tv_food_1;


    @Bind(R.id.tv_comm)
    TextView tv_comm;


    @Bind(R.id.tv_member)
    TextView tv_member;

    @Bind(R.id.layout_member)
    LinearLayout layout_member;
    @Bind(R.id.layout_heat_detail)
    FrameLayout layout_heat_detail;

    /**
     * Holds the response's "comm" flag, which picks the goal-met or goal-missed text for tv_comm.
     */
    private boolean comm;

    /**
     * PieChart饼状图
     **/
    private PieChart mPieChart;

    /**
     * Null or empty means today's summary. Any other value is sent with the request and shown in
     * the title.
     */
    private String createdate;
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TodaySummaryActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Passes the date as the "createdate" extra, which onCreate reads to switch into dated mode.
     */
    public static void launch(Activity activity,String date) {
        Intent intent = new Intent(activity, TodaySummaryActivity.class);
        intent.putExtra("createdate",date);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdate = getIntent().getStringExtra("createdate");
        // Today's mode gets the record icon, whose click arrives in onTitleRightViewClick. A dated
        // view for a non-member hides the heat detail layout instead.
        if( TextUtils.isEmpty(createdate)) {
            addTitleRightImageView(R.mipmap.icon_heat_all_recard);
        }else if ( UserUtil.loginUser.getIsMember() ==0 ) {
            layout_heat_detail.setVisibility(View.GONE);
        }
        // The chart is configured here, before the request is issued, because onRequestEnd writes
        // its data and centre text into mPieChart.
        initView();
        doGet(FitCode.heatDifferenceAnalysis, "appInterfaceSrv.heatDifferenceAnalysis", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // The date parameter is only added when present, so a request for today carries no
                // date at all.
                if (!TextUtils.isEmpty(createdate))
                    request.put("createdate", createdate);
            }
        });
        if(!TextUtils.isEmpty(createdate)) {
            setTitle(createdate + "总结");
        }else{
            // The monthly request is only made in today's mode. That is also the only mode with
            // the title button that uses its result.
            doGet(FitCode.monthAnnalHeat, "appInterfaceSrv.monthRecording");
        }

        // A member value of 0 counts as non-member: the prompt layout is shown, and tapping
        // tv_member opens VipCenterActivity.
        if ( UserUtil.loginUser.getIsMember() ==0 ) {
            layout_member.setVisibility(View.VISIBLE);
            tv_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipCenterActivity.launch(TodaySummaryActivity.this);
                }
            });
        }

    }




    @Override
    public void onRequestEnd(int what, boolean success, String string, JSONObject jsonObject) throws JSONException {
        super.onRequestEnd(what, success, string, jsonObject);

        // Every part of the analysis lives under "item": the food and sports lists, the "info"
        // totals, the "comm" flag and the "result" advice pieces. getBoolean throws JSONException
        // if "comm" is missing or not a boolean.
        if (what == FitCode.heatDifferenceAnalysis && success) {
            List<Food> foodlist = JSON.parseArray(jsonObject.getJSONObject("item").getString("food"), Food.class);
            List<Sports> sportslist = JSON.parseArray(jsonObject.getJSONObject("item").getString("sports"), Sports.class);
            TodaySummaryInfo todaySummaryInfo = JSON.parseObject(jsonObject.getJSONObject("item").getString("info"), TodaySummaryInfo.class);
            comm =jsonObject.getJSONObject("item").getBoolean("comm");
            // Only members get the fat, carbohydrate, protein and heat-difference values. For
            // anyone else these TextViews keep their layout text.
            if(UserUtil.loginUser.getIsMember()!=0){
                tv_fat.setText(todaySummaryInfo.getFat());
                tv_cho.setText(todaySummaryInfo.getCho());
                tv_protein.setText(todaySummaryInfo.getProtein());
                tv_poor_haet.setText(todaySummaryInfo.getPoorHeat());
            }

            commonBaseAdapterFood.replaceAll(foodlist);
            commonBaseAdapterMotion.replaceAll(sportslist);


            tv_food_1.setText(todaySummaryInfo.getSumEnergy());
            tv_sport_1.setText(todaySummaryInfo.getSumSportsEnergy());

            // Entry order must match the colour order in setData: intake blue, exercise green,
            // basal metabolism grey. parseFloat throws on a null or non-numeric string. With
            // percent values on, 1800, 400 and 1400 become 50%, 11.1% and 38.9% of 3600.
            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
            entries.add(new PieEntry(Float.parseFloat(todaySummaryInfo.getSumEnergy()), "食物摄入"));
            entries.add(new PieEntry(Float.parseFloat(todaySummaryInfo.getSumSportsEnergy()), "运动消耗"));
            entries.add(new PieEntry(Float.parseFloat(todaySummaryInfo.getBasalMetabolism()), "基础代谢"));
            mPieChart.setCenterText(generateCenterSpannableText(todaySummaryInfo.getPoorHeat()));
            setData(entries);
            List<String> advice =JSON.parseArray(jsonObject.getJSONObject("item").getString("result"),String.class);
            setAdvice(advice);



            // Shows goal met when comm is true and goal not met otherwise.
            tv_comm.setText(comm?"完成今日目标":"未完成今日目标");




        } else if (what == FitCode.monthAnnalHeat && success) {
            // Kept for the record screen; it stays null until this response arrives.
            userdatafromMonth =jsonObject.getString("userCreateMonth");
        }


    }
    /**
     * Joins the advice pieces into one string and alternates styles: pieces 0 and 2 in the b3
     * style, pieces 1 and 3 in red, and everything after piece 3 in b3. Null leaves tv_advice
     * unchanged. Fewer than four pieces makes get() throw. For lengths 2, 3, 7, 3, 5, the spans
     * run 0–2, 2–5, 5–12, 12–15 and 15–20.
     */
    private void  setAdvice( List<String> advice){
        if(advice==null)
            return;
        StringBuilder stringBuilder = new StringBuilder();
        for(String s:advice){
            stringBuilder.append(s);
        }
        SpannableString set = new SpannableString(stringBuilder.toString());
        set.setSpan(new TextAppearanceSpan(this,R.style.style_normal_b3), 0, advice.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each end offset is the running sum of piece lengths, so each span covers exactly one
        // piece.
        int firsend = advice.get(0).length()+advice.get(1).length();
        int secondend = firsend+advice.get(2).length();
        int thirdend = secondend+advice.get(3).length();

        set.setSpan(new TextAppearanceSpan(this,R.style.style_normal_red), advice.get(0).length(),firsend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        set.setSpan(new TextAppearanceSpan(this,R.style.style_normal_b3), firsend,secondend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        set.setSpan(new TextAppearanceSpan(this,R.style.style_normal_red),secondend,thirdend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        set.setSpan(new TextAppearanceSpan(this,R.style.style_normal_b3),thirdend,stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv_advice.setText(set);
    }

    private String userdatafromMonth;
    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
       // Passes whatever month value is held, which is null if the monthly response has not
       // arrived.
       HeatRecordActivity.launch(this,userdatafromMonth);
    }

    /**
     * Sets up a percent-valued donut chart with no description, a white hole and a faint dark
     * ring. The legend sits vertically at the bottom right, outside the chart.
     */
    private void initView(){
        mPieChart =(PieChart)findViewById(R.id.mPieChart);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setTouchEnabled(false);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.BLACK);
        mPieChart.setTransparentCircleAlpha(24);

        // The ring radius of 48 sits just outside the hole radius of 46, leaving a thin band drawn
        // in black at alpha 24.
        mPieChart.setHoleRadius(46f);
        mPieChart.setTransparentCircleRadius(48f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);

        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        l.setTextColor(ContextCompat.getColor(this,R.color.gray_74));


        // Slice names are not drawn on the slices, so the legend is the only place they appear.
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(10f);

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.todaysummary;
    }


    /**
     * Builds three lines: the label, the value and the unit. The first 3 characters use style_app,
     * the newline-value-newline part is red, and the last 2 characters use style_app. For "250"
     * the length is 10, giving spans 0–3, 3–8 and 8–10. A null value is printed as "null".
     */
    private SpannableString generateCenterSpannableText(String cal) {
        SpannableString s = new SpannableString("热量差\n"+cal+"\n大卡");
        s.setSpan(new TextAppearanceSpan(this,R.style.style_app), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TextAppearanceSpan(this,R.style.style_red), 3, s.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TextAppearanceSpan(this,R.style.style_app), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * Wraps the entries in one unlabelled data set coloured in entry order, with values shown as
     * white percentages. Any existing highlight is cleared and the chart is redrawn.
     */
    private void setData(ArrayList<PieEntry> entries) {


        PieDataSet dataSet = new PieDataSet(entries, "");

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ContextCompat.getColor(this,R.color.blue_54b9ff));
        colors.add(ContextCompat.getColor(this,R.color.green_31d7c5));
        colors.add(ContextCompat.getColor(this,R.color.gray_c8e7fd));
        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }
}
