// Stand-in for MPAndroidChart 3.0.x's LineChart (com.github.mikephil.charting.charts): each data set as a line
// (straight or cubic) through its points, with circles and value texts; the selected value gets a vertical line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        super.drawData(canvas);
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            ILineDataSet set = getData().getDataSets().get(s);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            path.moveTo(px(set.getEntryForIndex(0).getX()), py(set.getEntryForIndex(0).getY()));
            for (int i = 1; i < count; i++) {
                float x = px(set.getEntryForIndex(i).getX());
                float y = py(set.getEntryForIndex(i).getY());
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float k = set.getCubicIntensity();
                    float[] before = point(set, Math.max(i - 2, 0));
                    float[] prev = point(set, i - 1);
                    float[] next = point(set, Math.min(i + 1, count - 1));
                    path.cubicTo(prev[0] + (x - before[0]) * k, prev[1] + (y - before[1]) * k,
                            x - (next[0] - prev[0]) * k, y - (next[1] - prev[1]) * k, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the set's first color here, whereas in linear mode
            // MPAndroidChart colors each segment by its entry's color when the set has several
            // colors.
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(set.getValueTextSize()));
            IValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = point(set, i);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), paint);
                }
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, s, viewPortHandler)
                        : String.valueOf(Math.round(e.getY() * 10) / 10f);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(text, p[0], p[1] - dp(set.getCircleRadius()) - dp(2), paint);
            }
        }
        Highlight h = getHighlight();
        if (h != null) {
            // The highlight here is a fixed grey vertical line, whereas MPAndroidChart uses the
            // data set's highlight color and by default also draws a horizontal line.
            paint.setColor(0xffbbbbbb);
            canvas.drawLine(px(h.getX()), viewPortHandler.getContentRect().top, px(h.getX()), viewPortHandler.getContentRect().bottom, paint);
        }
    }

    private float[] point(ILineDataSet set, int index) {
        return new float[]{px(set.getEntryForIndex(index).getX()), py(set.getEntryForIndex(index).getY())};
    }
}
