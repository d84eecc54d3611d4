// Stand-in for MPAndroidChart 3.0.x's PieChart (com.github.mikephil.charting.charts): one slice per entry of the
// data set, with value texts (percentages when usePercentValues), entry labels, a hole with a translucent ring and
// the center text, and a legend of the slices. The stand-in doesn't rotate by touch; rotationAngle is where the
// first slice starts (degrees clockwise from 3 o'clock). Sizes are in dp, radii in percent of the pie's radius.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private int entryLabelColor = Color.WHITE;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    private PieDataSet set() {
        return getData().getDataSets().get(0);
    }

    private float total() {
        float total = 0;
        for (int i = 0; i < set().getEntryCount(); i++) {
            total += set().getEntryForIndex(i).getY();
        }
        return total;
    }

    private float radius() {
        RectF c = viewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < set().getEntryCount(); i++) {
            labels.add(set().getEntryForIndex(i).getLabel());
            colors.add(set().getColor(i));
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = viewPortHandler.getContentRect();
        float r = radius();
        float cx = c.centerX();
        float cy = c.centerY();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float total = total();
        float angle = rotationAngle;
        IValueFormatter formatter = set().getValueFormatter();
        for (int i = 0; i < set().getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : set().getEntryForIndex(i).getY() / total * 360f;
            paint.setColor(set().getColor(i));
            // Every slice has the same radius here, whereas MPAndroidChart draws a highlighted
            // slice pushed outward by the data set's selection shift.
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100, paint);
        }
        angle = rotationAngle;
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        for (int i = 0; i < set().getEntryCount(); i++) {
            PieEntry e = set().getEntryForIndex(i);
            float sweep = total == 0 ? 0 : e.getY() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float textRadius = drawHole ? r * (1 + holeRadius / 100) / 2 : r * 0.7f;
            float tx = cx + (float) (Math.cos(middle) * textRadius);
            float ty = cy + (float) (Math.sin(middle) * textRadius);
            float value = usePercentValues && total != 0 ? e.getY() / total * 100 : e.getY();
            paint.setTextSize(dp(set().getValueTextSize()));
            paint.setColor(set().getValueTextColor());
            canvas.drawText(formatter != null ? formatter.getFormattedValue(value, e, 0, viewPortHandler)
                    : String.valueOf(value), tx, ty, paint);
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setTextSize(dp(entryLabelTextSize));
                paint.setColor(entryLabelColor);
                canvas.drawText(e.getLabel(), tx, ty + paint.getFontSpacing(), paint);
            }
            angle += sweep;
        }
        if (drawHole && drawCenterText && centerText.length() > 0) {
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setTextSize(dp(12));
            textPaint.setColor(Color.BLACK);
            int width = (int) Math.max(1, r * holeRadius / 100 * 1.6f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The slice under the point (the hole and outside the pie select nothing). */
    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF c = viewPortHandler.getContentRect();
        double distance = Math.hypot(x - c.centerX(), y - c.centerY());
        float r = radius();
        float total = total();
        if (distance > r || (drawHole && distance < r * holeRadius / 100) || total == 0) {
            return null;
        }
        double angle = Math.toDegrees(Math.atan2(y - c.centerY(), x - c.centerX())) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float start = 0;
        for (int i = 0; i < set().getEntryCount(); i++) {
            start += set().getEntryForIndex(i).getY() / total * 360f;
            if (angle < start) {
                return new Highlight(i, set().getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int index = (int) h.getX();
        return index >= 0 && index < set().getEntryCount() ? set().getEntryForIndex(index) : null;
    }

    @Override
    protected float[] pointOf(Highlight h) {
        RectF c = viewPortHandler.getContentRect();
        float total = total();
        float start = rotationAngle;
        int index = (int) h.getX();
        for (int i = 0; i < index; i++) {
            start += set().getEntryForIndex(i).getY() / total * 360f;
        }
        double middle = Math.toRadians(start + set().getEntryForIndex(index).getY() / total * 180f);
        return new float[]{c.centerX() + (float) (Math.cos(middle) * radius() * 0.75f),
                c.centerY() + (float) (Math.sin(middle) * radius() * 0.75f)};
    }
}
