/*
 * Shows a dialog inflated from dialog_big, with title, message and two buttons configured through
 * chainable setters, and it can take over the back key. setOnBackPress switches off cancel-by-back
 * and, through the overridden setCancelable, installs keylistener. A back press is then routed to
 * the supplied BackListener instead of closing the dialog.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

public class BigDialog extends MyDialog {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    private BackListener backListener;

    public BigDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // Cancels by default until setCancelClick installs a handler that runs the caller's code
        // and then dismisses.
        tv_cancel.setOnClickListener(view -> cancel());
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_big, null);
        return layout;
    }

    public BigDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public BigDialog setNoCancel() {
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    public BigDialog setNOGone() {
        setCanceledOnTouchOutside(false);

        return this;
    }

    public BigDialog setMsg(String msg) {
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        return this;
    }

    public BigDialog setOKClick(View.OnClickListener okClick) {
        tv_ok.setOnClickListener(view -> {
            okClick.onClick(view);
            dismiss();
        });
        return this;
    }

    public BigDialog setOKClick(View.OnClickListener okClick, String name) {
        tv_ok.setText(name);
        tv_ok.setOnClickListener(view -> {
            okClick.onClick(view);
            dismiss();
        });
        return this;
    }

    public BigDialog setCancelClick(View.OnClickListener cancelClick, String name) {
        // An empty or null name keeps the label already in the layout.
        if (!TextUtils.isEmpty(name))
            tv_cancel.setText(name);
        tv_cancel.setOnClickListener(view -> {
            cancelClick.onClick(view);
            dismiss();
        });
        return this;
    }

    public void setOnBackPress(BackListener backListener) {
        // Going through this class's setCancelable installs keylistener; keylistener reads
        // backListener only when a key arrives, so the assignment order here does not matter.
        setCancelable(false);// 不可以用“返回键”取消
        this.backListener = backListener;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        //flag 为 false 时由 keylistener 拦截返回键
        if (!flag) {
            // Passing true later does not remove a listener installed here.
            setOnKeyListener(keylistener);
        }
    }

    public interface BackListener {
        void onBackPress();
    }

    //监听返回键
    private DialogInterface.OnKeyListener keylistener = (dialog, keyCode, event) -> {
        // Only the first event of a back press is handled; auto-repeats have a count above zero
        // and return false, which leaves them to default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {// 表示按返回键 时的操作
            if (backListener != null) {
                backListener.onBackPress();
            }

            // Returning true consumes the event, so the dialog stays open even when no
            // BackListener is set.
            return true;// 已处理 
        }
        return false;
    };
}
