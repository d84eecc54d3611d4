/*
 * Base for the app's dialogs: the constructor asks the subclass for its root view, binds @Bind
 * fields into it with ButterKnife and makes it the content view. Because getRootView runs inside
 * this constructor, before subclass field initializers, an override must rely only on its
 * parameter; subclass constructors can then use the bound views.
 */
package com.fenvinex.fitapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public abstract class MyDialog extends Dialog {

    protected final Context context;

    /**
     * Read by NormalDialog's one-argument setOKClick to skip dismissing after OK; false by
     * default.
     */
    protected boolean keepShow;

    public MyDialog(Context context) {
        this(context, R.style.myDialog);
    }

    public MyDialog(Context context, int resId) {
        super(context, resId);
        this.context = context;
        View layout = getRootView(context);
        ButterKnife.bind(this, layout);
        setContentView(layout);
    }

    public abstract View getRootView(Context context);

    public boolean isKeepShow() {
        return keepShow;
    }

    public void setKeepShow(boolean keepShow) {
        this.keepShow = keepShow;
    }

}
