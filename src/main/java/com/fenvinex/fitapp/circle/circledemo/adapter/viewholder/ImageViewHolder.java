/*
 * View holder for posts with pictures. It passes TYPE_IMAGE to the base class, and initSubView
 * fills the shared viewStub with the viewstub_1_imgbody layout. It keeps that layout's
 * MultiImageView.
 */
package com.fenvinex.fitapp.circle.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.widgets.MultiImageView;

/**
 * 带图片的帖子：viewStub 里是九宫格
 */
public class ImageViewHolder extends CircleViewHolder {
    /**
     * Passed to the base constructor as this holder's view type.
     */
    public static final int TYPE_IMAGE = 3;

    public MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The layout resource has to be set before inflate, or the stub has nothing to inflate.
        viewStub.setLayoutResource(R.layout.viewstub_1_imgbody);
        multiImageView = (MultiImageView) viewStub.inflate().findViewById(R.id.multiImagView);
    }
}
