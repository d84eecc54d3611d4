/*
 * Binds the video screen's six view fields by id and casts each to its declared widget type, then
 * sets them back to null on unbind. It implements ButterKnife.ViewBinder directly, so there is no
 * parent binder to call first. A missing id or a view of the wrong type makes ButterKnife fail
 * when the screen is bound.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class VideoActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.VideoActivity> implements ButterKnife.ViewBinder<T>{


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.app_video_finish, "field 'app_video_finish'");
        target.app_video_finish = (ImageView) finder.castView(view, R.id.app_video_finish, "field 'app_video_finish'");



        view = (View) finder.findRequiredView(source, R.id.app_video_box, "field 'app_video_box'");
        target.app_video_box = (RelativeLayout) finder.castView(view, R.id.app_video_box, "field 'app_video_box'");

        view = (View) finder.findRequiredView(source, R.id.tv_tittle, "field 'tv_tittle'");
        target.tv_tittle = (TextView) finder.castView(view, R.id.tv_tittle, "field 'tv_tittle'");


        view = (View) finder.findRequiredView(source, R.id.tv_remack, "field 'tv_remack'");
        target.tv_remack = (TextView) finder.castView(view, R.id.tv_remack, "field 'tv_remack'");

        view = (View) finder.findRequiredView(source, R.id.scollView, "field 'scollView'");
        target.scollView = (ScrollView) finder.castView(view, R.id.scollView, "field 'scollView'");

        view = (View) finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
        target.iv_line = (ImageView) finder.castView(view, R.id.iv_line, "field 'iv_line'");
    }

    /**
     * Only the six fields bound above are cleared, matching bind one for one.
     */
    @Override
    public void unbind(T target) {
        target.app_video_finish =null;
        target.app_video_box =null;
        target.tv_tittle =null;
        target.tv_remack =null;
        target.scollView =null;
        target.iv_line =null;
    }
}
