/*
 * A two-button message dialog on dialog_normal: title and message are made visible when set,
 * cancel calls cancel() by default, and the OK behavior comes from one of the setOKClick
 * overloads. Subclasses swap the layout through getRootView and reuse the bound views; each setter
 * returns this for chaining.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

public class NormalDialog extends MyDialog {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    public NormalDialog(Context context) {
        super(context);
        // Views are already bound by MyDialog's constructor at this point; subclasses inherit this
        // default cancel handler.
        initView();
    }

    public void initView() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        return layout;
    }


    public NormalDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    /**
     * Only hides the button; the back key can still cancel the dialog.
     */
    public NormalDialog setNoCancel(){
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    /**
     * Stops touches outside the window from cancelling; the back key still cancels.
     */
    public NormalDialog setNOGone() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    public NormalDialog setMsg(Spanned msg) {
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        return this;
    }

    public NormalDialog setMsg(String msg) {
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        return this;
    }

    public NormalDialog setGravity(int gravity){
        tv_msg.setGravity(gravity);
        return this;
    }

    /**
     * Runs okClick first, then dismisses unless keepShow is true, in which case the caller decides
     * when to close.
     */
    public NormalDialog setOKClick(final View.OnClickListener okClick) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okClick.onClick(view);
                if (!keepShow) {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Sets the button label and always dismisses after okClick, ignoring keepShow.
     */
    public NormalDialog setOKClick(final View.OnClickListener okClick, String name) {
        tv_ok.setText(name);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okClick.onClick(view);
                dismiss();
            }
        });
        return this;
    }

    /**
     * Replaces the default listener, so cancel() is no longer called on that click.
     */
    public NormalDialog setCancelClick(View.OnClickListener cancelClick) {
        tv_cancel.setOnClickListener(cancelClick);
        return this;
    }

    public NormalDialog setCancel(String text) {
        tv_cancel.setText(text);
        return this;
    }

}
