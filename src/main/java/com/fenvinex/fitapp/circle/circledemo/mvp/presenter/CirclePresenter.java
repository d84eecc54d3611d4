/*
 * Connects the comment box to HealthCircleActivity. showEditTextBody stores the CommentConfig and
 * asks the page to show the input. addComment hands the stored config and the typed text to
 * saveComment.
 */
package com.fenvinex.fitapp.circle.circledemo.mvp.presenter;

import android.view.View;

import com.fenvinex.fitapp.activity.HealthCircleActivity;
import com.fenvinex.fitapp.circle.circledemo.bean.CommentConfig;

/**
 * 健康圈：点评论时让页面弹出评论框，发送时把评论交给页面提交
 */
public class CirclePresenter {

    private HealthCircleActivity view;
    private CommentConfig commentConfig;

    public CirclePresenter(HealthCircleActivity view) {
        this.view = view;
    }

    public void showEditTextBody(CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        view.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

    public void addComment(String content) {
        // Calling addComment before any showEditTextBody does nothing. The config is not cleared
        // afterwards, so a later addComment reuses the last target.
        if (commentConfig != null) {
            view.saveComment(commentConfig, content);
        }
    }
}
