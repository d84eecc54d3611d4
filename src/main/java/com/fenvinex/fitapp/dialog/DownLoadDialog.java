/*
 * Shows download progress by reusing NormalDialog with the dialog_download layout. It adds a
 * progress bar and a text label that callers update as the download proceeds.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

/**
 * 下载弹窗dialog
 */
public class DownLoadDialog extends NormalDialog {
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_progress)
    TextView tv_progress;


    public DownLoadDialog(Context context) {
        super(context);
        // tv_msg is inherited; the scrolling movement lets a long message be read inside its
        // fixed-height view, and it is left-aligned.
        tv_msg.setMovementMethod(new ScrollingMovementMethod());
        tv_msg.setGravity(Gravity.LEFT);
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        return layout;
    }

    public void setProgress(int progress) {
        // ProgressBar clamps the value to its range, so input outside it shows as empty or full.
        progressbar.setProgress(progress);
    }

    public void setText(String text) {
        tv_progress.setText(text);
    }
}
