/*
 * Adds nothing to MultiImageView and behaves the same; it only gives layouts a separate type to
 * reference.
 */
package com.fenvinex.fitapp.circle.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 体重照片的九宫格（viewstub_1_imgbody），同 MultiImageView
 */
public class WeightMultiImageView extends MultiImageView {

    public WeightMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
