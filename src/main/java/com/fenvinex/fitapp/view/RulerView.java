/*
 * Horizontal ruler for a height value between 100 and 220, drawn relative to the current value so
 * that the tick under the center line is the selection. Dragging changes the value by one unit per
 * tick spacing, clamped to the range, and lifting the finger snaps it to the nearest whole number.
 * Touch handling and drawing share mValue, and each change calls invalidate so onDraw repaints.
 */
package com.fenvinex.fitapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvinex.fitapp.R;

/**
 * 身高刻度尺（cm），左右拖动选择，中间的线指向当前值
 */
public class RulerView extends View {
    private static final int MIN_VALUE = 100;
    private static final int MAX_VALUE = 220;

    /**
     * Fractional while a drag is in progress; whole again after ACTION_UP.
     */
    private float mValue = 170;
    private float mTickSpace;
    private float mLastX;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 10dp between neighboring ticks; it is also the unit for tick lengths, the label baseline
        // and the view height.
        mTickSpace = 10 * density;
        mPaint.setStrokeWidth(density);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is six tick spacings (60dp), enough for the longest tick at 3 spacings and
        // labels at 4.5.
        int height = resolveSize((int) (mTickSpace * 6), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_9));
        for (int i = MIN_VALUE; i <= MAX_VALUE; i++) {
            // Tick i sits (i - value) spacings from the center; with value 170 and 10dp spacing,
            // tick 180 is 100dp right of center.
            float x = centerX + (i - mValue) * mTickSpace;
            // Only ticks that land within the view's width are drawn.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Multiples of 10 get 3 spacings, other multiples of 5 get 2, and the rest get 1.
            float length = i % 10 == 0 ? mTickSpace * 3 : (i % 5 == 0 ? mTickSpace * 2 : mTickSpace);
            canvas.drawLine(x, 0, x, length, mPaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i), x, mTickSpace * 4.5f, mPaint);
            }
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.app_color));
        canvas.drawLine(centerX, 0, centerX, mTickSpace * 3.5f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left (x decreasing) raises the value, so the scale follows the
                // finger; 20dp of travel at 10dp spacing changes the value by 2.
                mValue += (mLastX - event.getX()) / mTickSpace;
                mValue = Math.max(MIN_VALUE, Math.min(MAX_VALUE, mValue));
                mLastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Snap on release, e.g. 170.6 becomes 171.
                mValue = Math.round(mValue);
                invalidate();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }
}
