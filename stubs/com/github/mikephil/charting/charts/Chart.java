// Stand-in for MPAndroidChart 3.0.x's Chart (com.github.mikephil.charting.charts): a view that keeps the data it is
// given (getData returns it) and draws it plainly and at once (the animate calls only redraw). A tap selects the
// value under it (a second tap on it clears the selection), tells the OnChartValueSelectedListener and draws the
// marker there. Subclasses draw their kind of data and find the value at a point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    /**
     * The description is kept but never drawn here, while MPAndroidChart draws its text on the
     * chart when it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private Highlight highlight;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The stand-in doesn't fling, so there is no deceleration. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Selects the first of the given values, or nothing for null; the listener is not told. */
    public void highlightValues(Highlight[] highs) {
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    protected Highlight getHighlight() {
        return highlight;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    protected boolean hasValues() {
        if (data != null) {
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws the data inside viewPortHandler.getContentRect(). */
    protected abstract void drawData(Canvas canvas);

    /** The value at the touched point, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    protected abstract Entry entryFor(Highlight h);

    /** Where on the view the highlighted value is: {x, y}. */
    protected abstract float[] pointOf(Highlight h);

    /** Legend rows: each data set's label and first color. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(300), widthMeasureSpec), resolveSize((int) dp(220), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        content.set(dp(8), dp(8), getWidth() - dp(8), getHeight() - dp(8));
        if (!hasValues()) {
            paint.setColor(0xfff7bd33);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawLegend(canvas, content);
        drawData(canvas);
        if (highlight != null && marker != null && entryFor(highlight) != null) {
            float[] point = pointOf(highlight);
            marker.refreshContent(entryFor(highlight), highlight);
            marker.draw(canvas, point[0], point[1]);
        }
    }

    private void drawLegend(Canvas canvas, RectF content) {
        if (!legend.isEnabled()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        float square = dp(8);
        float lineHeight = paint.getFontSpacing() + dp(legend.getYEntrySpace());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[labels.size()];
        float rowWidth = 0;
        float maxWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            widths[i] = square + dp(4) + paint.measureText(labels.get(i));
            rowWidth += widths[i] + (i > 0 ? dp(legend.getXEntrySpace()) : 0);
            maxWidth = Math.max(maxWidth, widths[i]);
        }
        float blockWidth = vertical ? maxWidth : rowWidth;
        float blockHeight = vertical ? lineHeight * labels.size() : lineHeight;
        float left = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? content.right - blockWidth : content.left;
        float top = content.bottom - blockHeight - dp(legend.getYOffset()) + dp(5);
        if (!legend.isDrawInsideEnabled()) {
            content.bottom = top - dp(4);
        }
        float x = left;
        float y = top;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawRect(x, y + (lineHeight - square) / 2, x + square, y + (lineHeight + square) / 2, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x + square + dp(4), y + lineHeight / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += widths[i] + dp(legend.getXEntrySpace());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Any finger lift counts as a tap here, even at the end of a drag, whereas
        // MPAndroidChart's touch listener highlights only on a single tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTap && hasValues()) {
            Highlight h = highlightAt(event.getX(), event.getY());
            if (h == null || (highlight != null && h.getX() == highlight.getX() && h.getY() == highlight.getY()
                    && h.getDataSetIndex() == highlight.getDataSetIndex())) {
                highlight = null;
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            } else {
                highlight = h;
                if (selectionListener != null) {
                    selectionListener.onValueSelected(entryFor(h), h);
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
