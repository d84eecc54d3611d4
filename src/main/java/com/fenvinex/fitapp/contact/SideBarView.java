/*
 * Draws a vertical index strip of 28 entries: "@" (shown as "师"), A–Z, then "#". Each entry is
 * centered in an equal-height slot, and the touched one is drawn in app_color. Touches are mapped
 * from the y position to a slot. A press reports onLetterSelected, a move into a different slot
 * reports onLetterChanged, and lift or cancel reports onLetterReleased and clears the highlight.
 */
package com.fenvinex.fitapp.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenvinex.fitapp.R;

/**
 * 好友列表右侧的字母索引条，"@" 显示为"师"
 */
public class SideBarView extends View {
    /**
     * The order matches CompareSort: "@" group first, "#" last.
     */
    private static final String[] LETTERS = {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no entry is highlighted.
     */
    private int mChoose = -1;
    private LetterSelectListener mListener;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp converted to pixels for the current screen.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 560 px gives 20 px per slot.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == mChoose ? R.color.app_color : R.color.gray_9));
            String text = LETTERS[i].equals("@") ? "师" : LETTERS[i];
            // ascent is negative, so subtracting (ascent + descent) / 2 from the slot center puts
            // the text's vertical middle on that center.
            canvas.drawText(text, getWidth() / 2f, itemHeight * i + itemHeight / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y = 100 on a 560 px strip gives (int)(100 / 560 × 28) = 5, which is "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps drags above or below the strip on "@" or "#" instead of indexing out of
        // range.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        String letter = LETTERS[index];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mChoose = index;
                if (mListener != null) {
                    mListener.onLetterSelected(letter);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the same slot are not reported again.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(letter);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release reports the letter under the finger at lift time and then clears the
                // highlight.
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterReleased(letter);
                }
                break;
        }
        invalidate();
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }
}
