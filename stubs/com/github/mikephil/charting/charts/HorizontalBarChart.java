// Stand-in for MPAndroidChart 3.0.x's HorizontalBarChart (com.github.mikephil.charting.charts): one row per bar
// entry (x), the x axis's label on the left and a bar as long as its value (y) against the largest, value at its end.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends BarLineChartBase<BarData> {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = new RectF(viewPortHandler.getContentRect());
        c.inset(dp(12), dp(8));
        int rows = 0;
        float max = 0;
        for (IBarDataSet set : getData().getDataSets()) {
            rows += set.getEntryCount();
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        // When every value is zero or below, this stub draws nothing, whereas MPAndroidChart draws
        // negative bars out from the zero line.
        if (rows == 0 || max <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(11));
        float labelWidth = dp(48), valueWidth = dp(40), row = c.height() / rows;
        int r = 0;
        for (IBarDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++, r++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = c.top + r * row, mid = top + row / 2 + dp(4);
                float end = c.left + labelWidth + (c.width() - labelWidth - valueWidth) * e.getY() / max;
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(getXAxis().getTextColor());
                canvas.drawText(getXAxis().getFormattedLabel(e.getX()), c.left, mid, paint);
                paint.setColor(set.getColor(i));
                canvas.drawRect(c.left + labelWidth, top + row * 0.2f, end, top + row * 0.8f, paint);
                paint.setColor(set.getValueTextColor());
                // The value text here is always rounded to one decimal and ignores the data set's
                // value formatter, which MPAndroidChart uses.
                canvas.drawText(String.valueOf(Math.round(e.getY() * 10) / 10f), end + dp(4), mid, paint);
            }
        }
    }
}
