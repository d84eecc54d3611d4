/*
 * A single-input dialog built on dialog_edittext: MyDialog binds the title, cancel, OK and input
 * views, then initView makes cancel call cancel() and forwards each text edit to an optional
 * listener. Setters return the dialog so calls can be chained before show(). The handler installed
 * by setOKClick hands non-empty input to the caller and dismisses, or toasts the hint through the
 * hosting FitBaseActivity.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;

public class EditTextDialog extends MyDialog {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.et_return)
    EditText et_return;

    /**
     * Optional; while null, text edits are ignored. It is read on every edit, so it can be set or
     * replaced at any time.
     */
    protected EditTextTextChanged onTextTextChanged;

    /**
     * Kept so the OK handler can toast it when the input is empty; null until setHint is called.
     */
    protected String hint;

    public EditTextDialog(Context context) {
        super(context);
        // Runs after MyDialog's constructor has bound the views, so tv_cancel and et_return are
        // non-null here.
        initView();
    }

    public EditText getEditText() {
        return et_return;
    }

    public void initView() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        et_return.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextTextChanged != null) {
                    onTextTextChanged.onTextChanged(s.toString());
                }
            }
        });
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);
        return layout;
    }

    public EditTextDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public EditTextDialog setHint(String hint) {
        this.hint = hint;
        et_return.setHint(hint);
        return this;
    }

    /**
     * The callback receives the input view itself, so it can set any EditText property, not only
     * the input type.
     */
    public EditTextDialog setInputType(InputTypeChange inputType) {
        inputType.inputType(et_return);
        return this;
    }

    public EditTextDialog setText(String text) {
        et_return.setText(text);
        return this;
    }

    public EditTextDialog setTextChangedListener(EditTextTextChanged onTextTextChanged) {
        this.onTextTextChanged = onTextTextChanged;
        return this;
    }

    public EditTextDialog setOKClick(final EditTextListener okClick) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats only null or zero-length text as empty, so a single
                // space is accepted and passed on. Otherwise the dialog stays open and the hint is
                // toasted, which needs the dialog's context to be a FitBaseActivity.
                if (!TextUtils.isEmpty(et_return.getText().toString())) {
                    okClick.getText(et_return.getText().toString());
                    dismiss();
                } else {
                    ((FitBaseActivity) context).toast(hint);
                }
            }
        });
        return this;
    }

    public EditTextDialog setCancelClick(View.OnClickListener cancelClick) {
        // Replaces the listener set in initView, so cancel() is no longer called on that click
        // unless cancelClick calls it.
        tv_cancel.setOnClickListener(cancelClick);
        return this;
    }

    public interface EditTextListener {
        void getText(String text);
    }

    public interface InputTypeChange {
        void inputType(EditText et);
    }

    public interface EditTextTextChanged {
        void onTextChanged(String text);
    }
}
