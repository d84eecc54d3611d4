/*
 * Login screen fragment, created per ftype through newInstance, that prefills phone and password
 * from values stored through its host activity. onCreate reads ftype from the arguments and
 * restores the remember-password flag kept under a key suffixed by ftype. It prefills the fields
 * when the stored role matches ftype, then wires text watchers, clear buttons and click listeners.
 * onClick logs in, opens registration or opens password recovery when ftype is 0, and only shows a
 * toast for other values. Changes to the remember checkbox are written back at once under the same
 * ftype-specific key.
 */
package com.fenvinex.fitapp.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ForgetPasswordActivity;
import com.fenvinex.fitapp.activity.RegistActivity;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.model.BaseAttribute;

public class LoginFragment extends FitBaseFragment {
    /**
     * Mirrors the remember checkbox; set in onCreate and updated by the checkbox listener.
     */
    private boolean isRemberPassword;

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initView() {

    }

    /**
     * Fills the mobile field with the stored phone when one exists, without the role check that
     * onCreate makes, and keeps the current text when nothing is stored.
     */
    public void setPhone()
    {
        if(!TextUtils.isEmpty(fitBaseActivity.spGetString("phone"))) {
            et_mobile.setText(fitBaseActivity.spGetString("phone"));
        }
    }
    @Override
    protected void setDataToView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_login, null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.iv_monile_clear)
    ImageView iv_monile_clear;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.iv_password_clear)
    ImageView iv_password_clear;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_regist)
    TextView tv_regist;
    @Bind(R.id.tv_be_3shi)
    TextView tv_be_3shi;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.cb_rember_password)
    CheckBox cb_rember_password;

    /**
     * Selects which kind of login this instance handles; 0 gets the full flow in onClick, any
     * other value only toasts.
     */
    private int ftype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle set by newInstance; a bundle without the key yields 0.
        ftype = getArguments().getInt("ftype");
        // The stored long counts as checked only when it equals 1, the value the checkbox listener
        // writes; for example ftype 1 reads key "isRemberPassword1", so each ftype keeps its own
        // setting.
        isRemberPassword = fitBaseActivity.spGetLong("isRemberPassword" + ftype, UserUtil.rememberPsssword) == 1;
        // Done before the change listener is attached further down, so restoring the state does
        // not write it straight back.
        cb_rember_password.setChecked(isRemberPassword);
        // Prefill happens only for the role last stored; with no role stored the default 2 matches
        // neither ftype 0 nor 1, so nothing is filled.
        if(fitBaseActivity.spGetLong("role",2) + 0 == ftype) {
            // The password is restored only while remembering is on.
            if (isRemberPassword && !TextUtils.isEmpty(fitBaseActivity.spGetString("password"))) {
                et_password.setText(fitBaseActivity.spGetString("password"));
            }
            if (!TextUtils.isEmpty(fitBaseActivity.spGetString("phone"))) {
                et_mobile.setText(fitBaseActivity.spGetString("phone"));
                // Shown by hand because the text watchers are only added afterwards.
                iv_monile_clear.setVisibility(View.VISIBLE);
            }
        }
        // INVISIBLE keeps the register link's space in the layout while GONE removes the other
        // text entirely; ftype 0 shows register and hides tv_be_3shi, and other values do the
        // reverse.
        tv_regist.setVisibility(ftype == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_be_3shi.setVisibility(ftype == 0 ? View.GONE : View.VISIBLE);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly while the field has text.
                iv_monile_clear.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                iv_password_clear.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
            }
        });

        iv_monile_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides this icon again.
                et_mobile.setText("");
            }
        });
        iv_password_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_password.setText("");
            }
        });
        tv_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        // Underlines the forgot-password text.
        tv_forget_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cb_rember_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores 1 or 0, matching the == 1 test used when the screen is next created.
                fitBaseActivity.spSetLong("isRemberPassword"+ftype, isChecked?1:0);
                isRemberPassword = isChecked;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the bound fields.
        if(v == tv_login) {
            if(ftype == 0)
            {
                // Passes the raw field text, empty or not, together with ftype to the host
                // activity's login.
                fitBaseActivity.login(et_mobile.getText().toString(), et_password.getText().toString(), ftype);
            }
            else {
                mToastManager.show("三师登录");
            }
        }else if(v == tv_regist) {
            RegistActivity.launch(mActivity);
        }else if(v == tv_forget_password) {
            if(ftype == 0) {
                ForgetPasswordActivity.launch(mActivity);
            }else {
                mToastManager.show("三师用户忘记密码");
            }
        }
    }

    /**
     * Only shown way to supply ftype; fragments created otherwise lack the arguments that onCreate
     * reads.
     */
    public static LoginFragment newInstance(int ftype) {
        LoginFragment newFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ftype", ftype);
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
