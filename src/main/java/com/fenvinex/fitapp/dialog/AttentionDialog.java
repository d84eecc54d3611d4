/*
 * Builds a confirm-style dialog from the dialog_attention layout. Its chainable setters each
 * return the same dialog, so a caller can set title, message, button handlers and outside-touch
 * behavior in one expression before showing it. The title and message views are made visible only
 * when their setter is called.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

public class AttentionDialog extends MyDialog {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    public AttentionDialog(Context context) {
        super(context);
        // initView runs right after super(context) and dereferences tv_cancel, so the views must
        // already be bound by then.
        initView();
    }

    public void initView() {
        // Default cancel behavior; setCancelClick replaces this listener rather than adding to it.
        tv_cancel.setOnClickListener(view -> cancel());
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_attention, null);
        return layout;
    }

    public AttentionDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public AttentionDialog setNoCancel() {
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    public AttentionDialog setNOGone() {
        // Only stops touches outside the dialog from closing it; back-key handling is left as it
        // was.
        setCanceledOnTouchOutside(false);

        return this;
    }

    public AttentionDialog setMsg(String msg) {
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        return this;
    }

    public AttentionDialog setOKClick(View.OnClickListener okClick) {
        tv_ok.setOnClickListener(view -> {
            okClick.onClick(view);
            // keepShow comes from the superclass; while it is true the dialog stays open after the
            // caller's handler runs.
            if (!keepShow)
                dismiss();
        });
        return this;
    }

    public AttentionDialog setOKClick(View.OnClickListener okClick, String name) {
        // This overload also relabels the button and dismisses after the handler regardless of
        // keepShow.
        tv_ok.setText(name);
        tv_ok.setOnClickListener(view -> {
            okClick.onClick(view);
            dismiss();
        });
        return this;
    }

    public AttentionDialog setCancelClick(View.OnClickListener cancelClick) {
        tv_cancel.setOnClickListener(cancelClick);
        return this;
    }
}
