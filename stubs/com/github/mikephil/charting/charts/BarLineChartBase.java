// Stand-in for MPAndroidChart 3.0.x's BarLineChartBase (com.github.mikephil.charting.charts): a chart with an x axis
// and left/right y axes; values map linearly from their range onto the content area. The stand-in neither zooms
// nor drags, so those switches have nothing to turn off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean drawBorders;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /**
     * MPAndroidChart turns double-tap zoom, pinch scaling and dragging on by default; these three
     * setters ignore their argument here.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    protected float px(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    protected float py(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    private void calcBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMax == xMin) {
            xMin -= 1;
            xMax += 1;
        }
        // Both y axes share this one range here, padded by a tenth of the spread on each side,
        // whereas MPAndroidChart keeps separate ranges for the left and right axis, each built
        // from the data sets that depend on it.
        float pad = yMax == yMin ? 1 : (yMax - yMin) * 0.1f;
        yMin -= pad;
        yMax += pad;
    }

    /** Draws the background, borders and axes; subclasses draw their data sets after calling it. */
    @Override
    protected void drawData(Canvas canvas) {
        calcBounds();
        RectF c = viewPortHandler.getContentRect();
        paint.setTextSize(dp(10));
        paint.setStyle(Paint.Style.FILL);
        float labelHeight = paint.getFontSpacing();
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xBottom) {
                c.bottom -= labelHeight;
            } else {
                c.top += labelHeight;
            }
        }
        c.inset(dp(12), dp(12));
        float labelWidth = paint.measureText(axisLeft.getFormattedLabel(yMax)) + dp(4);
        if (axisLeft.isEnabled()) {
            c.left += labelWidth;
        }
        if (axisRight.isEnabled()) {
            c.right -= labelWidth;
        }
        if (drawGridBackground) {
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(c, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff000000);
            canvas.drawRect(c, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (xAxis.isEnabled()) {
            float step = Math.max(1, (float) Math.ceil((xMax - xMin) / 8));
            float axisY = xBottom ? c.bottom + dp(12) : c.top - dp(12);
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    canvas.drawLine(px(x), c.top, px(x), c.bottom, paint);
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(x), px(x), xBottom ? axisY + labelHeight : axisY - dp(2), paint);
            }
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(c.left - dp(12), axisY, c.right + dp(12), axisY, paint);
        }
        drawYAxis(canvas, axisLeft, c.left - dp(12), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, c.right + dp(12), Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        paint.setTextAlign(align);
        // Each y axis gets five evenly spaced labels from the padded bottom to the padded top,
        // rounded to one decimal, while MPAndroidChart picks rounded label steps itself.
        for (int i = 0; i <= 4; i++) {
            float value = yMin + (yMax - yMin) * i / 4;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(c.left, py(value), c.right, py(value), paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(Math.round(value * 10) / 10f), align == Paint.Align.RIGHT ? x - dp(2) : x + dp(2), py(value), paint);
        }
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x, c.top, x, c.bottom, paint);
    }

    /** The value nearest to the touched point. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight nearest = null;
        double best = Double.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = getData().getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                double distance = Math.hypot(px(e.getX()) - x, py(e.getY()) - y);
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return nearest;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        List<? extends IDataSet<? extends Entry>> sets = getData().getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
            return null;
        }
        IDataSet<? extends Entry> set = sets.get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected float[] pointOf(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
