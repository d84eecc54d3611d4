/*
 * Shows a two-button prompt from the dialog_normal layout, restyled so both buttons use the gray
 * outline drawable and the b5 text color. Chainable setters fill the title and the message (plain
 * or styled), align the message, relabel the cancel button and attach handlers. The confirm and
 * cancel handlers run the caller's code and then dismiss, except that the one-argument confirm
 * form stays open while keepShow is true.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

public class CouponChangeDialog extends MyDialog {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    public CouponChangeDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // Cancels until setCancelClick swaps in a handler that runs the caller's code and then
        // dismisses.
        tv_cancel.setOnClickListener(view -> cancel());
        tv_ok.setBackgroundResource(R.drawable.button_gray_empty_shape);
        tv_cancel.setBackgroundResource(R.drawable.button_gray_empty_shape);
        // context is inherited from the superclass and must already be set when initView runs from
        // the constructor.
        tv_ok.setTextColor(ContextCompat.getColor(context, R.color.b5));
        tv_cancel.setTextColor(ContextCompat.getColor(context, R.color.b5));
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        return layout;
    }

    public CouponChangeDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public CouponChangeDialog setNoCancel() {
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    public CouponChangeDialog setNOGone() {
        setCanceledOnTouchOutside(false);

        return this;
    }

    /**
     * Takes styled text so spans in the message, such as colored parts, are kept.
     */
    public CouponChangeDialog setMsg(Spanned msg) {
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        return this;
    }

    public CouponChangeDialog setMsg(String msg) {
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        return this;
    }

    public CouponChangeDialog setGravity(int gravity) {
        // Aligns only the message text, not the title or the buttons.
        tv_msg.setGravity(gravity);
        return this;
    }

    public CouponChangeDialog setOKClick(View.OnClickListener okClick) {
        tv_ok.setOnClickListener(view -> {
            okClick.onClick(view);
            if (!keepShow)
                dismiss();
        });
        return this;
    }

    public CouponChangeDialog setOKClick(View.OnClickListener okClick, String name) {
        tv_ok.setText(name);
        tv_ok.setOnClickListener(view -> {
            okClick.onClick(view);
            // Dismisses unconditionally, unlike the one-argument form that checks keepShow.
            dismiss();
        });
        return this;
    }

    public CouponChangeDialog setCancelClick(View.OnClickListener cancelClick) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public CouponChangeDialog setCancel(String text){
        // Changes only the label; the click behavior stays whatever was set last.
        tv_cancel.setText(text);
        return this;
    }
}
