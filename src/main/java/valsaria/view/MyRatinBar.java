/*
 * Star rating row that rebuilds one ImageView per star each time the rating changes, with optional
 * half steps and touch input. setRating snaps the value with getRealRating and then rebuilds the
 * stars, and touch turns the finger's x position into a rating.
 */
package valsaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import valsaria.R;

/**
 * 自定义星星显示带部分填充的星星
 */

public class MyRatinBar extends LinearLayout {

    //星星的数量，初始值是5
    private int length = 5;
    private float rating;
    private boolean half;
    private int width;
    private int height;
    /**
     * Cached width of one star for touch mapping; zero means it must be recomputed, which
     * setNumStars forces.
     */
    private int starWidth;
    private boolean canChange;

    public MyRatinBar(Context context) {
        super(context);
    }

    public MyRatinBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Half steps are off by default, so 2.5 rounds to 3 and the bar starts with three full
        // stars.
        setRating(2.5f);
    }

    public void setNumStars(int length) { //改变星星的多少
        this.length = length;
        starWidth = 0;
    }

    public void setRating(float rating) {
        rating = getRealRating(rating);
        removeAllViews();
        this.rating = rating;
        height = getHeight();
        width = getWidth();


        // Star i is full when i is below rating - 0.5 and half when it is equal: a rating of 2.5
        // gives two full stars, one half star and two gray ones.
        float halfRating = rating - 0.5f;
        for (int i = 0; i < length; i++) {
            ImageView img = new ImageView(getContext());
            img.setMaxHeight(height);
            img.setMaxWidth(width / length);
            img.setScaleType(ImageView.ScaleType.CENTER);
            if (i < halfRating) {
                img.setImageResource(R.mipmap.star_yellow);
            } else if (i == halfRating) {
                img.setImageResource(R.mipmap.star_half);
            } else {
                img.setImageResource(R.mipmap.star_gray);
            }
            addView(img);
        }
    }

    private float getRealRating(float r) {
        // Half mode rounds to the nearest 0.5, e.g. 2.3 -> 5.1 -> 5 -> 2.5; otherwise it rounds to
        // the nearest whole number, so 2.3 gives 2.
        if (half) {
            int tmp = (int) ((r + 0.25) * 2);
            return tmp / 2f;
        } else {
            int tmp = (int) (r + 0.5);
            return tmp;
        }
    }

    public boolean isHalf() {
        return half;
    }

    public void setHalf(boolean half) {
        this.half = half;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canChange) {
            if (starWidth == 0) {
                starWidth = getWidth() / length;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // The stars are rebuilt only when the snapped value changes; for example, x 130
                // with 40-pixel stars gives 3.25, which whole rounding makes 3.
                if (getRealRating(event.getX() / starWidth) != getRating()) {
                    setRating(event.getX() / (starWidth));
                }
            }
        }
        // All touches are consumed, even when canChange is false.
        return true;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public float getRating() {
        return rating;
    }
}
