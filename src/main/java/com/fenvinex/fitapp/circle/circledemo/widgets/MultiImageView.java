/*
 * Lays out picture thumbnails as square ImageViews in horizontal rows. Cell sizes depend on the
 * view's width, so nothing is built until the first onMeasure with a positive width fixes
 * maxWidth. After that, each setList rebuilds at once. One picture gets a single square two thirds
 * of the width wide. Four pictures use two columns. Any other count uses three columns, and all
 * multi-picture cells share the three-column size.
 */
package com.fenvinex.fitapp.circle.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import valsaria.activity.FengBaseActivity;

/**
 * 1~9 张图片的九宫格：一张图显示大图，四张图两列，其它三列
 */
public class MultiImageView extends LinearLayout {
    /**
     * Column count used for the cell size in every multi-picture layout.
     */
    private static final int MAX_PER_ROW = 3;

    private List<String> imagesList;
    /**
     * Zero until the first positive measurement; once set, it is never recomputed, so a later
     * width change does not rebuild.
     */
    private int maxWidth;
    private int imagePadding;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 3 dp in pixels; at density 2 that is 6 px.
        imagePadding = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> lists) {
        imagesList = lists;
        // Before the first measurement the list is only stored, and onMeasure builds it.
        if (maxWidth > 0) {
            initView();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 912 px spec with 6 px padding on each side gives maxWidth 900.
        if (maxWidth == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                initView();
            }
        }
        // Children added by initView are measured in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        removeAllViews();
        // A null or empty list leaves the view empty.
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            // With maxWidth 900 the single image is a 600 px square.
            addView(createImageView(0, maxWidth * 2 / 3));
            return;
        }
        // With maxWidth 900 and padding 6, (900 - 12) / 3 = 296 px per cell.
        int size = (maxWidth - imagePadding * (MAX_PER_ROW - 1)) / MAX_PER_ROW;
        // Four pictures form a 2×2 block of the three-column cell size, so they do not fill the
        // full width.
        int columns = imagesList.size() == 4 ? 2 : MAX_PER_ROW;
        LinearLayout row = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // A new row starts at each multiple of columns; with 5 pictures and 3 columns, rows
            // start at i = 0 and i = 3.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // Only rows after the first get top padding, giving the gap between rows.
                if (i > 0) {
                    row.setPadding(0, imagePadding, 0, 0);
                }
                addView(row);
            }
            ImageView imageView = createImageView(i, size);
            // Every cell except the first in its row gets a left margin equal to the padding.
            if (i % columns > 0) {
                ((LayoutParams) imageView.getLayoutParams()).leftMargin = imagePadding;
            }
            row.addView(imageView);
        }
    }

    /**
     * Builds one square thumbnail. A click reports its list position to the listener. The image is
     * loaded by casting the context to FengBaseActivity, so this view must be inflated within such
     * an activity.
     */
    private ImageView createImageView(final int position, int size) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(size, size));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        ((FengBaseActivity) getContext()).loadUrlThumbImage(imageView, imagesList.get(position));
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
