/*
 * Drives a seven-day weight line chart inside a RecyclerView row. The constructor finds the
 * LineChart and styles it once through initView. generateLineData turns DayWeight records and the
 * logged-in user's expected weight into a LineData that holds the weight curve, its shadow,
 * horizontal reference lines and a target line. The caller then passes that LineData to setData.
 * The value formatters read the tag field when the chart draws, so generateLineData must run
 * before the data is shown.
 */
package com.fenvinex.fitapp.circle.circledemo.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.DayWeight;
import com.fenvinex.fitapp.util.UserUtil;
import com.fenvinex.fitapp.view.MyMarkerView;

import valsaria.util.FengDateUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatViewHolder extends RecyclerView.ViewHolder{

    private LineChart mChart;
    private MyMarkerView mv;
    private final Context mContext;
    /**
     * Expected weight of the logged-in user, captured by generateLineData and read later by the
     * labels of the reference and target lines.
     */
    float tag;
    private View view;
    public ChatViewHolder(Context context,View view) {
        super(view);
        mContext = context;
        this.view=view;
        mChart = (LineChart) view.findViewById(R.id.lineChart1);
        initView(mChart);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * A null argument leaves the chart untouched; otherwise the argument must be a LineData, and
     * the chart is drawn with a one-second animation along X.
     */
    public void setData(Object data) {
        if(data!=null) {
            mChart.setData(((LineData) data));
            mChart.animateX(1000);
        }
    }

    protected void initView(LineChart mChart) {
        mChart.setDrawBorders(false);

        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setGridColor(Color.WHITE);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setAxisLineColor(Color.WHITE);

        mChart.setDragEnabled(false);// 是否可以拖拽
        mChart.setScaleEnabled(false);// 是否可以缩放
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // X labels: 0 is blank, 7 is today, and any other value passes its offset from 7 to
        // FengDateUtil.getMonthDay, for example 5 passes -2.
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if((int)value==0){
                    return "";
                }else if((int)value==7){
                    return "今天";
                }else
                    return FengDateUtil.getMonthDay((int)(value-7));
            }
        });
        mChart.getXAxis().setTextColor(Color.WHITE);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The marker with a kg unit appears only for selections with x above 1 and up to
                // 7. Other selections, such as the reference lines starting at x 0, clear it.
                if(e.getX()>1&&e.getX()<=7){
                    mv.setUnit("kg");
                    mChart.setMarker(mv);
                }else{
                    mChart.setMarker(null);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Created after the listener is registered; the listener reads mv only when a value is
        // selected, by which time it is set.
        mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        mv.setOffset(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        Legend mLegend = mChart.getLegend(); // 设置比例图标示

        mLegend.setEnabled(false);
        mLegend.setForm(Legend.LegendForm.SQUARE);// 样式
        mLegend.setTextColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
    }
    /**
     * Returns null for null or empty input. Otherwise it reads indices 0 to 6 as days 1 to 7, so
     * the list needs at least seven items.
     */
    public LineData generateLineData(List<DayWeight> dayWeights) {
        if(dayWeights==null||dayWeights.size()==0)return null;
        tag= UserUtil.loginUser.getExpectweight();
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<Entry> shadowEntries = new ArrayList<Entry>();
        // A weight of 0 counts as missing: it can raise max only when all values are 0 and never
        // lowers min, and it adds no point.
        float max = 0f;
        float min = 1000f;
        for (int i = 1; i <= 7; i++) {
            float val = dayWeights.get(i-1).getWeight();
            max=max>val?max:val;
            if(val!=0)
                min = min>val?val:min;

            if(val!=0) {
                Entry entry = new Entry(i, val);
                // The shadow point is shifted 0.05 right of each weight point to offset the gray
                // copy of the curve.
                Entry shadowEntry = new Entry(i + 0.05f, val);
                entries.add(entry);
                shadowEntries.add(shadowEntry);
            }
        }
        // When every day is 0, the range falls back around the target: a target of 55.5 gives max
        // 58.5 and min 56.5.
        if(max==0){
            max=tag+3;
        }
        if(min==1000){
            min=tag+1;
        }
        // Top line is max plus 1, truncated, and the bottom line is min, truncated: max 63.7 and
        // min 60.4 give 64 and 60.
        int lineMax = (int) (max+1);
        int lineMin = (int) min;
        if(shadowEntries.size()>0) {
            LineDataSet dataSet = new LineDataSet(entries, "体重数据");
            LineDataSet shadowDataSet = new LineDataSet(shadowEntries, "体重数据阴影");

            setLineDataSet(dataSet);
            setLineDataSet(shadowDataSet);
            shadowDataSet.setValueTextColor(Color.TRANSPARENT);
            shadowDataSet.setDrawCircles(false);
            shadowDataSet.setColor(ContextCompat.getColor(mContext,R.color.gray_shadow));
            shadowDataSet.setCircleColor(ContextCompat.getColor(mContext,R.color.gray_shadow));
            // The shadow set is added before the main set so the white curve is drawn over it.
            sets.add(shadowDataSet);
            sets.add(dataSet);
        }

        // Step between reference lines is about a quarter of the range, rounded and at least 1. A
        // range of 60 to 64 gives (int)(1.0+0.5) = 1, which draws lines at 60, 61, 62, 63 and 64.
        // A range of 60 to 61 gives 0, which is raised to 1.
        int count = (int) (((lineMax-lineMin)/4.0f)+0.5f);
        if(count==0)count=1;
        for (int i = lineMin; i<=lineMax; i+=count) {
            sets.add(getDataSet(i,i==lineMax));
        }
        // The target line is placed one step below the lowest reference line, not at the target
        // weight itself; its labels carry the target value.
        sets.add(getTagSet(lineMin-count));
        LineData data = new LineData(sets);

        return data;
    }

    private void setLineDataSet(LineDataSet dataSet) {
        // 设置曲线宽度
        dataSet.setLineWidth(2f);
        // 设置曲线模式
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // 设置曲率
        dataSet.setCubicIntensity(0.2f);// 0.05f~1.0f, 不要大于1
        // 是否绘制圆点
        dataSet.setDrawCircles(true);
        // 设置点值字块大小
        dataSet.setValueTextSize(10f);
        // 设置点值文字颜色
        dataSet.setValueTextColor(Color.YELLOW);

        dataSet.setColor(ContextCompat.getColor(mContext,R.color.white));

        dataSet.setCircleRadius(4f);
        dataSet.setCircleColor(ContextCompat.getColor(mContext,R.color.white));

    }
    /**
     * Builds a horizontal line at the given weight with points at x 0 and 7.1. Only the top line
     * gets a legend label.
     */
    private LineDataSet getDataSet(float weight,boolean showTitle) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (float y = 0f; y <= 7.1f; y+=7.1f) {
            float val = weight;

            Entry entry = new Entry(y,val);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, showTitle?"距离目标体重":"");
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Only the left point is labelled, with the whole kilograms above the target: a
                // line at 62 with a target of 55.5 shows "6kg".
                return (int)entry.getX()==0?(int)(value-tag)+"kg":"";
            }
        });
        lineDataSet.setValueTextSize(12);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawCircles(false);

        lineDataSet.setColor(ContextCompat.getColor(mContext,R.color.tr_white));

        return lineDataSet;
    }
    /**
     * Builds the target line with points at x 0.5 and 7.1, since 0.5f + 6.6f equals 7.1f.
     */
    private LineDataSet getTagSet(float weight) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (float i = 0.5f; i <= 7.1f; i+=6.6f) {
            float val = weight;
            Entry entry = new Entry(i,val);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "目标体重"+tag+"kg");
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String s="";
                // The left point shows the target-weight caption and the right point shows the
                // target value in kg.
                if(entry.getX()==0.5f){
                    s="目标体重";
                }else if((int)entry.getX()==7){
                    s=tag+"kg";
                }
                return s;
            }
        });
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);

        lineDataSet.setValueTextSize(9);
        lineDataSet.setValueTextColor(Color.YELLOW);
        lineDataSet.setColor(Color.YELLOW);
        return lineDataSet;
    }



}
