// Stand-in for MPAndroidChart 3.0.x's HorizontalBarChart (com.github.mikephil.charting.charts): the app only names
// it as the type of the body-fat screen's chart view and gives it no data, so it draws its empty state.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class HorizontalBarChart extends BarLineChartBase<ChartData<IDataSet<Entry>>> {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
