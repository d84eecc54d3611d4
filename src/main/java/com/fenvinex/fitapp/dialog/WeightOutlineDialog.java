/*
 * Shows a dialog built from the dialog_weightoutline layout, with title, message, cancel and OK
 * texts and a weight input. Callers chain setTitle, setOKClick and setCancelClick, then read the
 * entered value through getEditText.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

public class WeightOutlineDialog extends MyDialog {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;//取消按钮
    @Bind(R.id.tv_ok)
    TextView tv_ok;//确定按钮
    @Bind(R.id.et_weight)
    EditText et_weight;
    public WeightOutlineDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Gives cancel a default listener that only cancels the dialog; setCancelClick replaces it.
     */
    public void initView() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

    }


    public EditText getEditText()
    {return et_weight;}

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.dialog_weightoutline, null);
        return layout;
    }

    public WeightOutlineDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);

        return this;
    }

    /**
     * The caller's listener runs first; the dialog then dismisses unless the inherited keepShow
     * flag is set.
     */
    public WeightOutlineDialog setOKClick(final View.OnClickListener okClick) {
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
     * Replaces the default cancel listener; after the caller's listener runs, the dialog dismisses
     * whatever keepShow says.
     */
    public WeightOutlineDialog setCancelClick(final View.OnClickListener cancelClick) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelClick.onClick(view);
                dismiss();
            }
        });
        return this;
    }


}
