/*
 * Draws a seven-day weight line chart against flat guide lines and a target-weight line. setdata
 * styles the chart once on create, fixing the x axis labels and showing a kg marker only for
 * tapped daily points. generateLineData turns a list of daily weights into a LineData, and setData
 * hands that to the chart with an animation. The labels read the logged-in user's expected weight,
 * cached in tag, which generateLineData sets before building any data set. mContext must be set
 * before setdata or generateLineData, since both use it for resources.
 */
package com.fenvinex.fitapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;

import butterknife.Bind;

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

import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatviewFragment extends FitBaseFragment {
    @Bind(R.id.lineChart1)
    LineChart mChart;

    Context mContext;
    private MyMarkerView mv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setdata, which builds the marker view from mContext.
        mContext = mActivity;

        // mChart must already be bound when super.onCreate returns, as it is used directly.
        setdata(mChart);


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
        rootView = inflater.inflate(R.layout.header_chat, null);
    }

    @Override
    protected void initView() {

    }

    public static ChatviewFragment newInstance() {
        ChatviewFragment newFragment = new ChatviewFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }


    /**
     * Expected weight of the logged-in user, refreshed by each generateLineData call and read by
     * the value formatters whenever labels are drawn.
     */
    float tag;

    protected void setdata(LineChart mChart) {

        mChart.setDrawBorders(false);
        mChart.getAxisRight().setEnabled(false);

        mChart.getXAxis().setGridColor(Color.WHITE);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setAxisLineColor(Color.WHITE);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x=7 is today and x=0 is left blank; every other position passes its offset from
                // today, so x=5 gives -2.
                if ((int) value == 0) {
                    return "";

                } else if ((int) value == 7) {
                    return "今天";
                } else {
                    return FengDateUtil.getMonthDay((int) (value - 7f));
                }
            }
        });
        mChart.getXAxis().setTextColor(Color.WHITE);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only daily points with x above 1 and up to 7 get a marker; guide-line ends at 0
                // and 7.1 and the first day's point at x=1 show none. mv is assigned later in this
                // method but is only read on a tap.
                if (e.getX() > 1 && e.getX() <= 7) {
                    mv.setUnit("kg");
                    mChart.setMarker(mv);
                } else {
                    mChart.setMarker(null);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the point.
        mv.setOffset(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setTextColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

    }

    public void setData(Object data) {
        if (data != null) {
            // A null from generateLineData is skipped, leaving the chart unchanged.
            mChart.setData((LineData) data);
            // Reveals the lines along the x axis over 1000 ms.
            mChart.animateX(1000);

        }

    }

    public LineData generateLineData(List<DayWeight> dayWeights) {

        if (dayWeights == null || dayWeights.size() == 0) {
            return null;
        }
        // UserUtil.loginUser must be set by the time data is generated.
        tag = UserUtil.loginUser.getExpectweight();

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<Entry> y = new ArrayList<>();
        ArrayList<Entry> y2 = new ArrayList<>();
        float max = 0;
        float min = 1000;

        // Reads exactly the first seven items, so the list needs at least seven entries; day i is
        // drawn at x=i.
        for (int i = 1; i <= 7; i++) {
            float val = dayWeights.get(i - 1).getWeight();
            max = max > val ? max : val;
            // A zero weight counts as no reading: it adds no point and does not lower min, and it
            // cannot raise max above zero.
            if (val != 0) {
                min = min > val ? val : min;
            }
            if (val != 0) {
                Entry entry = new Entry(i, val);
                // The copy shifted by 0.05 on x becomes the gray shadow line.
                Entry entry2 = new Entry(i + 0.05f, val);
                y.add(entry);
                y2.add(entry2);
            }

        }
        // With no nonzero readings, the range falls back to tag+1 through tag+3.
        max = max == 0 ? tag + 3 : max;
        min = min == 1000 ? tag + 1 : min;

        // The guide range is in whole kilograms: for min 62.4 and max 65.8, lineMin is 62 and
        // lineMax is 66.
        int lineMax = (int) (max + 1);
        int lineMin = (int) min;
        if (y2.size() > 0) {


            LineDataSet ds1 = new LineDataSet(y, "体重数据");
            LineDataSet ds2 = new LineDataSet(y2, "体重数据阴影");


            setLineDataSet(ds1);
            setLineDataSet(ds2);
            ds2.setValueTextColor(Color.TRANSPARENT);
            ds2.setDrawCircles(false);
            ds2.setColor(ContextCompat.getColor(mContext, R.color.gray_shadow));
            ds2.setCircleColor(ContextCompat.getColor(mContext, R.color.gray_shadow));

            // The shadow set is added first so the main line is drawn over it.
            sets.add(ds2);
            sets.add(ds1);


        }
        // The step is about a quarter of the range, rounded, and at least 1. Range 4 gives 1.5, so
        // the step is 1 and lines run from 62 to 66. Range 11 (60 to 71) gives 3.25, so the step
        // is 3 and lines sit at 60, 63, 66 and 69; no line is drawn at lineMax 71, so none gets
        // the legend label.
        int count = (int) (1f * (lineMax - lineMin) / 4f + 0.5f);
        count = count == 0 ? 1 : count;
        for (int i = lineMin; i <= lineMax; i += count) {
            sets.add(getDataSet(i, i == lineMax));

        }

        // The target line sits one step below the lowest guide line, e.g. 61 for lineMin 62 and
        // step 1, whatever the target value is; only its labels show tag.
        sets.add(getTagSet(lineMin - count));
        LineData d = new LineData(sets);
        return d;
    }

    private void setLineDataSet(LineDataSet ds1) {
        ds1.setLineWidth(2f);
        ds1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        ds1.setCubicIntensity(0.2f);
        ds1.setDrawCircles(true);
        ds1.setValueTextSize(10f);
        ds1.setValueTextColor(Color.YELLOW);
        ds1.setColor(ContextCompat.getColor(mContext, R.color.white));
        ds1.setCircleRadius(4f);

        ds1.setCircleColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Builds one flat guide line at weight v, labeled at its left end with its whole-kg distance
     * from the target.
     */
    private LineDataSet getDataSet(float v, boolean show) {

        ArrayList<Entry> z = new ArrayList<Entry>();
        // Yields exactly two points, x=0 and x=7.1, spanning all seven days.
        for (float i = 0; i <= 7.1f; i += 7.1f) {
            float val = v;
            Entry entry = new Entry(i, val);
            z.add(entry);
        }
        // show is true only for the line at lineMax; every other line gets an empty label.
        LineDataSet lineDataSet = new LineDataSet(z, show ? "距离目标体重" : "");
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                String s = "";
                if (((int) entry.getX()) == 0) {
                    // Truncates toward zero: a line at 66 with target 60.5 shows 5kg.
                    s = ((int) (value - tag)) + "kg";
                }
                return s;
            }
        });
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setLineWidth(0.5f);

        lineDataSet.setDrawCircles(false);

        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.tr_white));

        return lineDataSet;

    }

    /**
     * Builds the flat target line at height v from x=0.5 to x=7.1, with a caption on the left end
     * and the target value on the right.
     */
    private LineDataSet getTagSet(float v) {

        ArrayList<Entry> z = new ArrayList<Entry>();
        // 0.5f plus 6.6f equals 7.1f exactly, so both ends are produced.
        for (float i = 0.5f; i <= 7.1f; i += 6.6f) {
            float val = v;
            Entry entry = new Entry(i, val);
            z.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(z, "目标体重" + tag + "kg");
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String s = "";
                if (entry.getX() == 0.5f) {
                    s = "目标体重";
                } else if ((int) entry.getX() == 7) {
                    s = tag + "kg";
                }
                return s;
            }
        });
        lineDataSet.setLineWidth(1f);

        lineDataSet.setDrawCircles(false);

        lineDataSet.setValueTextSize(9f);
        lineDataSet.setValueTextColor(Color.YELLOW);

        lineDataSet.setColor(Color.YELLOW);

        return lineDataSet;

    }

}
