/*
 * Shows one month of body-composition records as a calendar grid together with a seven-day line
 * chart. newInstance stores the month string in the arguments, and onCreate reads it, picks the
 * first selected cell, wires the listeners and requests the month's records. onRequestEnd parses
 * eight per-day series and shows the weight series first. setData turns a series into week-aligned
 * grid cells in monthDatas, and setChartData cuts a seven-cell window around clickPosition out of
 * them for generateLineData. Tapping a metric tab swaps the series through onClick, and tapping a
 * grid cell moves clickPosition, and both redraw the window.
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

/**
 * 体重记录月视图
 */

public class WeightRecordFragment extends FitBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface {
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
    private LineData data;
    private CommonBaseAdapter commonBaseAdapter;
    private MyMarkerView mv;
    /**
     * The month string read from the arguments. It is compared with FengDateUtil.getMonth() and
     * sent as the request's "date" parameter.
     */
    private String createdate;
    /**
     * Index into monthDatas of the selected cell. It is -1 until onCreate sets it, and it drives
     * both the grid highlight and the centre of the chart window.
     */
    private int clickPosition = -1;
    /**
     * Count of selectable days. For the current month it is today's day-of-month; otherwise the
     * first setData sets it to the length of the series.
     */
    private int monthlength;
    //体重
    private List<Float> ettw;
    //bmi
    private List<Float> bmi;
    //脂肪
    private List<Float> fat;
    //基础代谢
    private List<Float> metabolic;
    //肌肉
    private List<Float> muscle;
    //内脏脂肪
    private List<Float> viseceralfat;
    //水分
    private List<Float> wet;
    //骨骼
    private List<Float> boneweight;
    /**
     * The tab that is currently highlighted, kept so setClick can return it to the grey style.
     */
    private TextView oldView;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_bmi)
    TextView tv_bmi;
    @Bind(R.id.tv_bone)
    TextView tv_bone;
    @Bind(R.id.tv_fat)
    TextView tv_fat;
    @Bind(R.id.tv_water)
    TextView tv_water;
    @Bind(R.id.tv_basal_metabolism)
    TextView tv_basal_metabolism;
    @Bind(R.id.tv_body_fat)
    TextView tv_body_fat;
    @Bind(R.id.tv_muscle)
    TextView tv_muscle;
    /**
     * Grid cells for the shown series, including padding cells whose date is -1. Every setData
     * call rebuilds this list.
     */
    private ArrayList<MyData> monthDatas;
    /**
     * The seven cells last sent to the chart. The x-axis formatter reads it to label each point.
     */
    private ArrayList<MyData> charDatas;


    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.framgnet_weight_record, null);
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
        // Example: if today is the 15th and the month has 3 leading blank cells, the selection is
        // 15+3-1 = 17, which is day 15's cell. Other months select day 1, whose index equals the
        // number of leading blank cells.
        if (createdate.equals(FengDateUtil.getMonth())) {
            //当前月
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            monthlength = day;
            clickPosition = day + getWeekdayOfMonth(createdate) - 1;
        } else {
            clickPosition = getWeekdayOfMonth(createdate);
        }
        layout_char.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChart.setVisibility(mChart.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_char_arrow.setImageResource(mChart.getVisibility() == View.VISIBLE ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                if (mChart.getVisibility() == View.VISIBLE) {
                    // The scroll is posted so it runs after the now-visible chart has been laid
                    // out, which lets FOCUS_DOWN reach the chart's new bottom edge.
                    iv_char_arrow.post(new Runnable() {
                        @Override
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
                MyData myData = (MyData) parent.getItemAtPosition(position);
                // Only real days up to monthlength can be selected, so padding cells (date -1)
                // and, in the current month, days after today ignore taps.
                if (myData.getDate() > 0&&myData.getDate()<=monthlength) {
                    clickPosition = position;
                    commonBaseAdapter.notifyDataSetChanged();
                    //设置图表数据
                    setChartData(myData, position);
                }

            }
        });
        // The reply comes back through onRequestEnd with the code FitCode.body_record.
        doGet(FitCode.body_record, "appInterfaceSrv.BodyFatDataRecord", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("date", createdate);
            }
        });
        // The weight tab starts highlighted, to match the weight series that onRequestEnd shows
        // first.
        oldView = tv_weight;
        tv_weight.setOnClickListener(this);
        tv_bmi.setOnClickListener(this);
        tv_bone.setOnClickListener(this);
        tv_fat.setOnClickListener(this);
        tv_water.setOnClickListener(this);
        tv_muscle.setOnClickListener(this);
        tv_basal_metabolism.setOnClickListener(this);
        tv_body_fat.setOnClickListener(this);

    }

    /**
     * 获取当前月的天数
     */
    public int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only the day field. Rolling back one day from the 1st therefore wraps to
        // the last day of the same month, for example 28 in a non-leap February, and the month
        // stays the same.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Smallest positive value in the series passed to setData, with 999999 meaning none yet.
     * generateLineData uses it to place grid lines when a window has no values.
     */
    float tag = 999999;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab taps before the first successful reply do nothing, because there is no series to
        // switch yet.
        if (monthDatas == null) {
            return;
        }
        // Reset so that setData finds the minimum of the new series alone.
        tag = 999999;
        if (view == tv_weight) {
            setData(ettw);
            mv.setUnit("KG");
        } else if (view == tv_bmi) {
            setData(bmi);
            mv.setUnit("");
        } else if (view == tv_bone) {
            setData(boneweight);
            mv.setUnit("KG");
        } else if (view == tv_fat) {
            setData(fat);
            mv.setUnit("%");
        } else if (view == tv_water) {
            setData(wet);
            mv.setUnit("%");
        } else if (view == tv_muscle) {
            setData(muscle);
            mv.setUnit("%");
        } else if (view == tv_basal_metabolism) {
            setData(metabolic);
        } else if (view == tv_body_fat) {
            setData(viseceralfat);
            mv.setUnit("%");

        }
        // Redraws the window around the same selected cell using the new series, then moves the
        // tab highlight.
        setChartData(monthDatas.get(clickPosition), clickPosition);
        setClick((TextView) view);
    }

    private void setNoClick(TextView tv) {
        tv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_e7));
        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_74));
    }

    private void setClick(TextView tv) {
        // Puts the previous tab back to grey before highlighting the tapped one, so only one tab
        // looks selected.
        setNoClick(oldView);
        tv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.app_color));
        oldView = tv;
    }


    @Override
    public void onRequestEnd(int code, boolean status, String message, JSONObject data) throws JSONException {
        super.onRequestEnd(code, status, message, data);
        // Each key holds a JSON array text with one value per day, parsed into a float list.
        if (code == FitCode.body_record && status) {
            ettw = JSON.parseArray(data.getString("ettw"), Float.class);
            bmi = JSON.parseArray(data.getString("bmi"), Float.class);
            fat = JSON.parseArray(data.getString("fat"), Float.class);
            metabolic = JSON.parseArray(data.getString("metabolic"), Float.class);
            muscle = JSON.parseArray(data.getString("muscle"), Float.class);
            viseceralfat = JSON.parseArray(data.getString("viseceralfat"), Float.class);
            wet = JSON.parseArray(data.getString("wet"), Float.class);
            boneweight = JSON.parseArray(data.getString("boneweight"), Float.class);
            setData(ettw);
            setChartData(monthDatas.get(clickPosition), clickPosition);
        }

    }

    /**
     * Picks seven consecutive cells, stores them in charDatas and charts them, or clears the chart
     * when none of them has a positive value. With monthlength 30 and 3 leading blank cells, day 2
     * at index 4 starts at 4-2+1 = 3, which is day 1. Day 29 at index 31 starts at 31-(6-30+29) =
     * 26, which is day 24, so the window ends on day 30. Middle days start three cells earlier,
     * which centres the chosen day.
     */
    public void setChartData(MyData myData, int position) {
        charDatas = new ArrayList<>();
        int startposition = 0;
        if (myData.getDate() < 4) {
            startposition = position - myData.getDate() + 1;
        } else if (myData.getDate() > monthlength-3) {
            startposition = position - (6 - monthlength + myData.getDate());
        } else {
            startposition = position - 3;
        }
        // Never start before the first cell of the grid.
        if (startposition < 0) {
            startposition = 0;
        }
        boolean hasData = false;
        // Reads cells startposition through startposition+6. hasData becomes true at the first
        // positive value it sees.
        for (int i = startposition; i < startposition + 7; i++) {
            charDatas.add(monthDatas.get(i));
            if(!hasData&&monthDatas.get(i).getData()>0){
                hasData=true;
            }
        }
       if(hasData){
           mChart.setData(generateLineData(charDatas));
           mChart.animateX(1000);
       }else{
           mChart.setData(null);
       }

    }

    /**
     * Sets up a static chart: no borders, no y-axes, the x-axis at the bottom without grid lines,
     * no drag, scale or double-tap zoom, and no legend or description. It also creates the marker
     * view that shows values with a unit.
     */
    protected void initView(LineChart mChart) {
        mChart.setDrawBorders(false); // 不显示边界
        mChart.getAxisRight().setEnabled(false); // 不显示右侧y轴
        mChart.getXAxis().setGridColor(Color.BLACK);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setAxisLineColor(Color.BLACK);
        mChart.setDragEnabled(false);//是否可以拖动
        mChart.setScaleEnabled(false);//是否可以缩放
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Data points use x = 1..7, which maps to charDatas index 0..6 and is labelled
                // with that cell's day. x = 0, where the reference lines start, gets no label.
                if ((int) value == 0) {
                    return "";
                }
                return "" + charDatas.get((int) value - 1).getDate();
            }
        });

        mChart.getXAxis().setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The marker is shown only for points with x from just above 1 up to 7. Any other
                // selection removes it.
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
        // The offset centres the marker horizontally above the point, using its measured width and
        // height.
        mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        mv.setUnit("KG");
        mv.setOffset(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setTextColor(Color.BLACK);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
    }


    /**
     * One grid cell. date is -1 for padding cells and the 1-based day otherwise, and data 0 means
     * that day has no record.
     */
    class MyData {
        int date;
        float data;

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
    }

    /**
     * Builds horizontal reference lines and a curve from the seven cells. Zero values are skipped
     * both for the curve and for the minimum.
     */
    public LineData generateLineData(List<MyData> dayWeights) {

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<Entry> y = new ArrayList<>();

        float min = 100000f, max = 0f;
        for (int i = 1; i <= 7; i++) {
            float val;
            val = dayWeights.get(i - 1).getData();
            max = max > val ? max : val;
            min = val == 0 ? min : (min > val ? val : min);

            if (val != 0) {
                Entry entry = new Entry(i, val);
                y.add(entry);
            }
        }
        // When every value is zero, the range is taken from tag instead, from tag+1 to tag+3.
        if (max == 0) {
            max = tag + 3;
        }
        if (min == 100000f) {
            min = tag + 1;
        }
        // Example: values between 60.2 and 63.8 give linemax 64 and linemin 60, so sub is 4. The
        // step is sub/3 by integer division, which is 1, giving lines at 60, 61, 62, 63 and 64.
        // The step is at least 1.
        int linemax = (int) (max + 1);
        int linemin = (int) min;
        int sub = linemax - linemin;
        int qj = (int) (sub / 3 + 0.5);
        qj=qj==0?1:qj;
        for (int i = linemin; i <= linemax; i = i + qj) {
            // Only the line drawn exactly at linemax gets the named label. The step may skip past
            // linemax, and then no line is named.
            sets.add(getDataSet(i, i == linemax));
        }

        // The curve is added only when at least one day has a value, after the reference lines.
        if(y.size()>0){
            LineDataSet ds1 = new LineDataSet(y, "体重数据");
            setLineDataSet(ds1);
            sets.add(ds1);
        }

        LineData lineData = new LineData(sets);
        return lineData;
    }

    private void setLineDataSet(LineDataSet ds1) {
        ds1.setLineWidth(2f);
        ds1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        ds1.setCubicIntensity(0.2f);
        ds1.setDrawCircles(true);
        ds1.setValueTextSize(10f);
        ds1.setValueTextColor(Color.TRANSPARENT);
        ds1.setCircleRadius(4.0f);
        ds1.setCircleColor(ContextCompat.getColor(mActivity, R.color.purple_9d95d0));
        ds1.setColor(ContextCompat.getColor(mActivity, R.color.app_color));
    }

    /**
     * A horizontal line at height v across the whole x range. Its only visible value label is the
     * integer at the left end.
     */
    private LineDataSet getDataSet(float v, boolean show) {
        ArrayList<Entry> z = new ArrayList<>();
        // The loop yields x = 0 and x = 7.1, then stops at 14.2. The two points span past the last
        // data point at 7.
        for (float i = 0; i <= 7.1f; i = i + 7.1f) {
            float val = (float) v;
            Entry entry = new Entry(i, val);
            z.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(z, show ? "距离目标体重" : "");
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
     * Rebuilds the grid from one series and pushes it to the adapter.
     * getWeekdayOfMonth(createdate) gives the number of leading blank cells, one cell per value
     * follows with its day number, and trailing blanks fill the last week.
     */
    private void setData(List<Float> floats) {
        monthDatas = new ArrayList<>();
        // monthlength is set only while it is 0, so the current month keeps today's day as its
        // limit.
        if (monthlength == 0) {
            monthlength = floats.size();
        }
        for (int i = 0; i < getWeekdayOfMonth(createdate); i++) {
            MyData myData = new MyData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        for (int i = 0; i < floats.size(); i++) {
            MyData myData = new MyData();
            myData.setDate(i + 1);
            myData.setData(floats.get(i));
            if(floats.get(i)>0){
                tag=tag>floats.get(i)?floats.get(i):tag;
            }
            monthDatas.add(myData);
        }
        // Example: 3 leading blanks plus 30 days make 33 cells, and (7-33%7)%7 = 2 more make 35.
        // An exact multiple of 7 adds (7-0)%7 = 0.
        int addsize = (7 - monthDatas.size() % 7) % 7;
        for (int i = 0; i < addsize; i++) {
            MyData myData = new MyData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        commonBaseAdapter.replaceAll(monthDatas);
    }


    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_date_data, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new DataViewHolder(view);
    }

    /**
     * A recycled cell view is reused, and a new one is made only when there is none.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null;
    }


    class DataViewHolder extends ViewHolder {

        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_data)
        TextView tv_data;

        public DataViewHolder(View view) {
            super(view);
        }

        /**
         * Padding cells show nothing. Days with no record show only their date. The cell at
         * clickPosition gets the app-colour highlight, and every other cell is reset, because
         * recycled views may still carry the old style.
         */
        @Override
        public void updateView(Object data, int position) {
            MyData myData = (MyData) data;
             if(myData.getDate()>0) {
                 tv_data.setText(myData.getData()>0?""+myData.getData():"");
                 tv_date.setText("" + myData.getDate());
             }else{
                 tv_data.setText("");
                 tv_date.setText("");
             }
            if (position == clickPosition) {
                tv_date.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_color));
                tv_date.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            } else {
                tv_date.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                tv_date.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
            }

        }
    }

    /**
     * The month string travels in the arguments, so onCreate can read it again after the fragment
     * is recreated.
     */
    public static WeightRecordFragment newInstance(String createdate) {
        WeightRecordFragment newFragment = new WeightRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("createdate", createdate);
        newFragment.setArguments(bundle);
        return newFragment;
    }


}
