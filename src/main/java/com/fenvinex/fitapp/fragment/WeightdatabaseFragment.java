/*
 * Shows one month of health readings as a calendar grid, with a seven-day line chart around the
 * selected day. onCreate reads the month argument, picks the first highlighted cell, wires the
 * chart toggle, the grid and five tab views, then requests the month's data. onRequestEnd stores
 * the five series and fills the grid from the urine-ketone list. A tab click rebuilds monthDatas
 * from another series through setData or setstData, and a day click moves clickPosition. Both
 * paths then call setChartData, which passes seven cells to generateLineData. monthDatas,
 * clickPosition, monthlength, charDatas and tag are shared by these paths, so monthDatas must be
 * built before setChartData runs.
 */
package com.fenvinex.fitapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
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
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.view.MyMarkerView;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightdatabaseFragment extends FitBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.lc_record)
    LineChart mChart;
    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.layout_char)
    LinearLayout layout_char;
    @Bind(R.id.iv_char_arrow)
    ImageView iv_char_arrow;
    @Bind(R.id.scollView)
    ScrollView scrollView;
    /**
     * Grid index of the highlighted cell, leading blank cells included; updateView compares each
     * cell's position with it.
     */
    private int clickPosition = -1;
    /**
     * Month string from the arguments; it is compared with FengDateUtil.getMonth() and sent as the
     * "month" request parameter.
     */
    private String createdate;
    private MyMarkerView mv;
    private LineData data;
    /**
     * monthDatas holds one cell per grid slot: leading blanks with date -1, one cell per day, then
     * trailing blanks that complete the last week row. charDatas holds the seven cells currently
     * charted, and the x-axis labels read from it.
     */
    private ArrayList<WeightData> monthDatas, charDatas;
    /**
     * Last day that can be selected: today's day of month for the current month, otherwise the
     * length of the first series loaded.
     */
    private int monthlength;
    private CommonBaseAdapter commonBaseAdapter;
    @Bind(R.id.tv_urineKetone)
    TextView tv_urineKetone;
    @Bind(R.id.tv_waistline)
    TextView tv_waistline;
    @Bind(R.id.tv_szy)
    TextView tv_szy;
    @Bind(R.id.tv_ssy)
    TextView tv_ssy;
    @Bind(R.id.tv_bloodSugar)
    TextView tv_bloodSugar;
    /**
     * The tab currently styled as selected; setClick restyles it as unselected before marking the
     * new one.
     */
    private TextView oldView;
    /**
     * Series returned by the request; urine ketone is kept as strings, the others as floats, one
     * entry per day.
     */
    private List<String> urineketone;

    private List<Float> szy;
    private List<Float> ssy;
    private List<Float> bloodsugar;
    private List<Float> waistline;

    // 当月最小的正值，无数据时作为参考线的基准
    float tag = 999999;

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute attribute) {
        attribute.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_weightdatabase, null);

    }


    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            createdate = getArguments().getString("createdate");
        }

        // For the current month the highlight starts on today, e.g. the 15th with 3 leading blanks
        // gives index 15 + 3 - 1 = 17. For other months it starts on day 1, whose index equals the
        // number of leading blanks.
        if (createdate.equals(FengDateUtil.getMonth())) {
            monthlength = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            clickPosition = monthlength + getWeekdayOfMonth(createdate) - 1;
        } else {
            clickPosition = getWeekdayOfMonth(createdate);
        }

        layout_char.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the chart and flips the arrow to match. When the chart is shown, the
                // scroll is posted so that it runs after layout has made room for the chart, and
                // the view then reaches the bottom.
                mChart.setVisibility(mChart.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_char_arrow.setImageResource(mChart.getVisibility() == View.VISIBLE ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                if (mChart.getVisibility() == View.VISIBLE) {
                    iv_char_arrow.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        initView(mChart);
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        gv.setAdapter(commonBaseAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeightData myData = (WeightData) parent.getItemAtPosition(position);
                // Blank cells (date -1) and days after monthlength, such as future days of the
                // current month, are ignored, so clickPosition always stays on a selectable day.
                if (myData.getDate() <= 0 || myData.getDate() > monthlength) {
                    return;
                }
                clickPosition = position;
                // Redrawing the grid makes updateView move the highlight to the new position.
                commonBaseAdapter.notifyDataSetChanged();
                setChartData(myData, position);
            }
        });
        // The reply arrives in onRequestEnd under the request code FitCode.fitDataList.
        doGet(FitCode.fitDataList, "appInterfaceSrv.fitDataList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("month", createdate);
            }
        });
        // The urine-ketone tab starts selected, matching the series onRequestEnd puts into the
        // grid first.
        oldView = tv_urineKetone;
        tv_urineKetone.setOnClickListener(this);
        tv_waistline.setOnClickListener(this);
        tv_ssy.setOnClickListener(this);
        tv_szy.setOnClickListener(this);
        tv_bloodSugar.setOnClickListener(this);
    }

    /**
     * roll changes the date without carrying into the month, so rolling back one day from day 1
     * wraps to the last day of the same month, e.g. 30 in a 30-day month.
     */
    public int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab clicks do nothing until the first reply has built the grid.
        if (monthDatas == null) {
            return;
        }
        // The baseline is reset so that it reflects only the newly chosen series; setData lowers
        // it to that series' smallest positive value.
        tag = 999999;
        if (view == tv_urineKetone) {
            // The marker unit follows the chosen series and replaces the default "KG".
            setstData(urineketone);
            mv.setUnit("");
        } else if (view == tv_waistline) {
            setData(waistline);
            mv.setUnit("cm");
        } else if (view == tv_ssy) {
            setData(ssy);
            mv.setUnit("mmHg");
        } else if (view == tv_szy) {
            setData(szy);
            mv.setUnit("mmHg");

        } else if (view == tv_bloodSugar) {
            setData(bloodsugar);
            mv.setUnit("mmol/L");
        }
        // The chart is rebuilt for the same selected cell from the new series, then the tabs are
        // restyled.
        setChartData(monthDatas.get(clickPosition), clickPosition);
        setClick((TextView) view);
    }

    private void setNoClick(TextView tv) {
        tv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_e7));
        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_74));
    }

    /**
     * Restores the previous tab's colors before highlighting tv, so only one tab looks selected at
     * a time.
     */
    private void setClick(TextView tv) {
        setNoClick(oldView);
        tv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.app_color));
        oldView = tv;
    }


    @Override
    public void onRequestEnd(int requestCode, boolean result, String msg, JSONObject data) throws JSONException {
        super.onRequestEnd(requestCode, result, msg, data);
        if (requestCode == FitCode.fitDataList && result) {
            // Each series comes as a JSON array string under its own key. The grid is filled with
            // urine ketone first, to match the initially selected tab.
            urineketone = JSON.parseArray(data.getString("urineketone"), String.class);
            szy = JSON.parseArray(data.getString("szy"), Float.class);
            bloodsugar = JSON.parseArray(data.getString("bloodsugar"), Float.class);
            ssy = JSON.parseArray(data.getString("ssy"), Float.class);
            waistline = JSON.parseArray(data.getString("waistline"), Float.class);
            setstData(urineketone);
            // Urine-ketone cells only set the string value and leave the numeric value at 0, so
            // this call clears the chart rather than plotting it.
            setChartData(monthDatas.get(clickPosition), clickPosition);
        }
    }

    /**
     * Picks a window of seven consecutive cells that contains the selected day. Days 1 to 3 start
     * the window at day 1. The last three days end it at day monthlength. Otherwise the day is
     * centred: with 2 leading blanks, day 10 sits at index 11 and the window starts at 8, covering
     * days 7 to 13. The window can include blank cells.
     */
    public void setChartData(WeightData myData, int position) {
        int startposition;
        charDatas = new ArrayList();
        if (myData.getDate() < 4) {
            startposition = position - myData.getDate() + 1;
        } else if (myData.getDate() > monthlength - 3) {
            startposition = position - (6 - monthlength + myData.getDate());
        } else {
            startposition = position - 3;
        }
        // Clamps the start so that a negative value can never be used as an index.
        if (startposition < 0) {
            startposition = 0;
        }
        // The chart is only built when at least one of the seven cells has a positive value;
        // otherwise its data is set to null.
        boolean hasData = false;
        for (int i = startposition; i < startposition + 7; i++) {
            charDatas.add(monthDatas.get(i));
            if (!hasData && monthDatas.get(i).getData() > 0) {
                hasData = true;
            }
        }
        if (hasData) {
            mChart.setData(generateLineData(charDatas));
            mChart.animateX(1000);
        } else {
            mChart.setData(null);
        }

    }

    /**
     * Configures the chart once: it cannot be dragged, scaled or double-tap zoomed, both y axes
     * are hidden, and the x axis sits at the bottom without grid lines.
     */
    protected void initView(LineChart mChart) {
        //不显示边框
        mChart.setDrawBorders(false);
        //右边数据位禁用
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setGridColor(Color.BLACK);

        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setAxisLineColor(Color.BLACK);
        //表不可以移动
        mChart.setDragEnabled(false);
        //表不可以缩放
        mChart.setScaleEnabled(false);
        //关闭右边轴的显示
        mChart.getAxisRight().setEnabled(false);
        //关闭左边轴的显示
        mChart.getAxisLeft().setEnabled(false);
        //不允许双击
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getXAxis().setValueFormatter(
                new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // x value 0 is the left end of the reference lines and gets no label.
                        // Values 1 to 7 map to charDatas index x - 1 and show that cell's day
                        // number.
                        if ((int) value == 0) {
                            return "";
                        } else {
                            return charDatas.get((int) value - 1).getDate() + "";
                        }
                    }
                });
        //修改字体颜色
        mChart.getXAxis().setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The marker is only attached for entries with x above 1 and up to 7. Points at x
                // = 1 (the first day), and the reference-line ends at 0 and 7.1, get none.
                if (e.getX() > 1 && e.getX() <= 7) {
                    mChart.setMarker(mv);
                } else {
                    mChart.setMarker(null);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        mv.setUnit("KG");
        // Shifts the marker left by half its measured width and up by its full measured height,
        // relative to the selected point.
        mv.setOffset(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        Legend mLegend = mChart.getLegend();
        // disable the legend
        mLegend.setEnabled(false);
        // set lengend form type : squre
        mLegend.setForm(Legend.LegendForm.SQUARE);
        // set color
        mLegend.setTextColor(Color.BLACK);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
    }

    /**
     * Plots the seven cells at x = 1 to 7 and skips zero values, which add no point and do not
     * affect min. Horizontal reference lines run from lineMin to lineMax in steps of a third of
     * the span, with a step of at least 1. Example: values 60.2, 61.5 and 59.8 give max 61.5 and
     * min 59.8, so the lines run from 59 to 62 in steps of 1, and only the 62 line is flagged.
     * When every value is 0, the range falls back to tag + 1 to tag + 3.
     */
    public LineData generateLineData(List<WeightData> dayWeights) {
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        ArrayList<Entry> y = new ArrayList<Entry>();
        float max = 0;
        float min = 100000;
        for (int i = 1; i <= 7; i++) {
            float val = dayWeights.get(i - 1).getData();
            max = max > val ? max : val;
            min = val != 0 ? min > val ? val : min : min;
            if (val != 0) {
                Entry entry = new Entry(i, val);
                y.add(entry);
            }
        }


        max = max == 0 ? tag + 3 : max;
        min = min == 100000 ? tag + 1 : min;
        int lineMax = (int) (max + 1);
        int lineMin = (int) (min);
        int count = (int) ((lineMax - lineMin) / 3 + 0.5);
        // A step of 0 would never advance i, so it is raised to 1.
        count = count == 0 ? 1 : count;
        for (int i = lineMin; i <= lineMax; i += count) {
            // i only equals lineMax when the span is a multiple of the step; otherwise no line
            // gets the label.
            sets.add(getDataSet(i, i == lineMax));
        }

        // The measured line is added after the reference lines, so it is the last set in the
        // LineData.
        if (y.size() > 0) {
            LineDataSet dataSet = new LineDataSet(y, "体重数据");
            setLineDataSet(dataSet);
            sets.add(dataSet);
        }

        LineData d = new LineData(sets);
        return d;
    }

    /**
     * Draws a smoothed line with circles at the points; the value text is transparent, so point
     * values stay hidden.
     */
    private void setLineDataSet(LineDataSet dataSet) {
        dataSet.setLineWidth(2f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.2f);//折线的弯曲程度
        dataSet.setDrawCircles(true);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        dataSet.setCircleRadius(4f);

        dataSet.setCircleColor(ContextCompat.getColor(mActivity, R.color.purple_9d95d0));
        dataSet.setColor(ContextCompat.getColor(mActivity, R.color.app_color));
    }

    /**
     * Builds one flat reference line at height v. The loop adds exactly two points, at x = 0 and x
     * = 7.1, spanning the plotted days. The formatter prints the integer value only at x = 0, so
     * each line is labelled once, at its left end.
     */
    private LineDataSet getDataSet(float v, boolean show) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (float i = 0; i <= 7.1f; i += 7.1f) {
            float val = v;
            Entry entry = new Entry(i, val);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, show ? "距离目标体重" : "");
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) entry.getX() == 0 ? "" + (int) value : "";
            }

        });
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(ContextCompat.getColor(mActivity, R.color.gray_74));
        return lineDataSet;
    }

    /**
     * One grid cell. date is -1 for padding, otherwise day 1 to n. A build fills either data, for
     * numeric series, or stdata, for the urine-ketone strings, and never both.
     */
    class WeightData {
        int date;
        float data;
        String stdata;

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public void setData(float data) {
            this.data = data;
        }

        public float getData() {
            return data;
        }

        public void setstData(String stdata) {
            this.stdata = stdata;
        }

        public String getstData() {
            return stdata;
        }

    }

    /**
     * Rebuilds the grid from a numeric series. It adds one blank cell per count from
     * getWeekdayOfMonth, one cell per day, then trailing blanks. Example: 3 blanks plus 30 days
     * gives 33 cells, and addsize = (7 - 33 % 7) % 7 = 2, so there are 35. The outer % 7 makes
     * addsize 0 when the count is already a whole number of rows.
     */
    private void setData(List<Float> floats) {

        monthDatas = new ArrayList<>();
        // Only set when onCreate left monthlength at 0, that is for a month other than the current
        // one.
        if (monthlength == 0) {
            monthlength = floats.size();
        }
        int i = 0;
        for (int j = 0; j < getWeekdayOfMonth(createdate); j++) {
            WeightData myData = new WeightData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        for (int j = 0; j < floats.size(); j++) {
            WeightData myData = new WeightData();
            myData.setDate(j + 1);
            myData.setData(floats.get(j));
            if (floats.get(j) > 0) {
                // Lowers tag to the smallest positive value; generateLineData uses it as the
                // baseline when a window has no readings.
                tag = tag > floats.get(j) ? floats.get(j) : tag;
            }
            monthDatas.add(myData);

        }

        int addsize = (7 - monthDatas.size() % 7) % 7;
        for (; i < addsize; i++) {
            WeightData myData = new WeightData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        commonBaseAdapter.replaceAll(monthDatas);
    }

    /**
     * Same grid layout for the string series. A null list yields only the leading and trailing
     * blank cells.
     */
    private void setstData(List<String> floats) {
        monthDatas = new ArrayList<>();
        if (monthlength == 0 && floats != null) {
            monthlength = floats.size();
        }
        int i = 0;
        for (int j = 0; j < getWeekdayOfMonth(createdate); j++) {
            WeightData myData = new WeightData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        if (floats != null) {
            for (int j = 0; j < floats.size(); j++) {
                WeightData myData = new WeightData();
                myData.setDate(j + 1);
                myData.setstData(floats.get(j));
                if (floats.indexOf(j) > 0) {
                    tag = tag > floats.indexOf(j) ? floats.indexOf(j) : tag;
                }
                monthDatas.add(myData);
            }
        }
        int addsize = (7 - monthDatas.size() % 7) % 7;
        for (; i < addsize; i++) {
            WeightData myData = new WeightData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        commonBaseAdapter.replaceAll(monthDatas);
    }

    /**
     * Stores the month under "createdate", the key onCreate reads back.
     */
    public static WeightdatabaseFragment newInstance(String createdate) {
        WeightdatabaseFragment newFragment = new WeightdatabaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("createdate", createdate);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_date_data, null);

    }

    @Override
    public ViewHolder createItemHolder(View view) {
        DataViewHolder viewHolder = new DataViewHolder(view);
        return viewHolder;
    }

    /**
     * A new view is only inflated when no recycled view is passed in; otherwise the given view is
     * reused.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null ? true : false;
    }

    /**
     * Shows one grid cell. String cells show their value unless it is "0", and numeric cells only
     * show values above 0. Blank cells are cleared so a recycled view shows nothing from its
     * previous cell.
     */
    class DataViewHolder extends ViewHolder {
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_data)
        TextView tv_data;

        public DataViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object data, int position) {
            WeightData myData = (WeightData) data;
            if (myData.getstData() != null) {
                tv_data.setText(myData.getstData().equals("0") ? "" : (myData.getstData() + ""));
                tv_date.setText(myData.getDate() + "");
            } else {
                if (myData.getDate() > 0) {
                    tv_data.setText(myData.getData() > 0 ? (myData.getData() + "") : "");
                    tv_date.setText(myData.getDate() + "");
                } else {
                    tv_data.setText("");
                    tv_date.setText("");
                }
            }
            // Only the cell at clickPosition gets the app-color date background; every other cell
            // is reset to white, which recycled views need.
            if (position == clickPosition) {
                tv_date.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_color));
                tv_date.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            } else {
                tv_date.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                tv_date.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
            }
        }
    }


}
