/*
 * Text view that shrinks to 95% on both axes while pressed, once a click listener has been set,
 * and returns to full size on release or cancel.
 */
package valsaria.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 自定义TextView
 * 主要功能
 * 点击缩小放大
 */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private OnClickListener listener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // A stored non-null listener enables the press scaling; clearing it with null disables it.
        listener = l;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                scaleTo(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                scaleTo(1);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                scaleTo(1);
            }
        }


        // The base class still receives every event, so normal click handling is unchanged.
        return super.onTouchEvent(event);
    }

    public void scaleTo(float scale) {
        if (Build.VERSION.SDK_INT >= 11) {
            setScaleX(scale);
            setScaleY(scale);
        } else {
            float oldScale = 1;
            if (getTag(Integer.MIN_VALUE) != null) {
                oldScale = (Float) getTag(Integer.MIN_VALUE);
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            // On older devices the layout size is divided by the previous scale saved in the tag
            // and multiplied by the new one: 120 high at 0.95 becomes 114, then 114 / 0.95 = 120
            // at 1.
            params.width = (int) ((params.width / oldScale) * scale);
            params.height = (int) ((params.height / oldScale) * scale);
            setTag(Integer.MIN_VALUE, scale);
        }
    }
}
