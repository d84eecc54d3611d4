/*
 * Drives a two-step password reset by SMS code. Tapping the code button reads the phone number
 * and, if no countdown is running, asks the server for a code. A successful reply reveals the
 * new-password label and field and starts the countdown on the button. Tapping next checks that
 * the code and password are filled in and that the password has at least six characters with a
 * digit and a non-digit. It then sends the phone, the code and an MD5 of the password, and success
 * closes the screen. A text watcher limits the password to ASCII letters and digits.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.PhoneCodeUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends FitBaseActivity {

    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_code)
    EditText et_code;

    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_code)
    TextView tv_code;

    @Bind(R.id.tv_new_password)
    TextView tv_new_password;


    /**
     * Set only when the code button is tapped, so the reset request sends the number captured at
     * that moment, not what the field holds when next is tapped.
     */
    private String mobile;
    /**
     * Snapshot of the password text before each edit, used to roll back an edit that adds a
     * disallowed character.
     */
    private String beforePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_next.setOnClickListener(this);
        tv_code.setOnClickListener(this);

        // Uses the same Forget key as isCount_down and startCountDown, so all three calls refer to
        // one countdown.
        PhoneCodeUtil.CountDown(tv_code, PhoneCodeUtil.Forget);

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforePassword = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Scans the whole new text and stops at the first character outside 0-9, A-Z and
                // a-z. For example, typing an accented letter after "abc" restores "abc". The
                // restore fires this watcher again on the old text.
                char[] passwords = s.toString().toCharArray();
                for (char c : passwords) {
                    if (!checkPassword(c)) {
                        mToastManager.show("请输入数字或者字母");
                        et_password.setText(beforePassword);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Accepts only ASCII digits and letters, so full-width digits or accented letters return
     * false.
     */
    private boolean checkPassword(char c) {
        if (c >= '0' && c <= '9') {
            return true;
        }
        if (c >= 'A' && c <= 'Z') {
            return true;
        }

        if (c >= 'a' && c <= 'z') {
            return true;
        }
        return false;
    }

    /**
     * Treats the password as lacking a letter when the whole string parses as a long. For example,
     * "123456" shows the toast and returns false, while "12345a" throws, is caught and returns
     * true.
     */
    private boolean checkPasswordLetter(String password) {
        try {
            Long.parseLong(password);
            mToastManager.show("请输入最少输入一个字母");
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Length is checked first, so "abc12" fails on length. "abcdef" passes the length check but
     * has no digit and reaches the final toast. "abcde1" returns true at its first digit.
     */
    private boolean checkPasswordNumber(String password) {
        char[] ps = password.toCharArray();
        if (ps.length < 6) {
            mToastManager.show("密码最少6位");
            return false;
        } else {
            for (char c : ps) {
                if (c >= '0' && c <= '9') {
                    return true;
                }
            }
        }
        mToastManager.show("请最少输入一个数字");
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_code) {
            mobile = et_mobile.getText().toString();
            if (check(mobile)) {
                if (!PhoneCodeUtil.isCount_down(PhoneCodeUtil.Forget)) {
                    doGet(FitCode.chgPwd_getSMS, "appInterfaceSrv.modPasswordGetSmsid", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("phone", mobile);
                        }
                    });
                } else {
                    mToastManager.show("验证码请求中，请稍后");
                }
            }
        } else if (view == tv_next) {
            final String code = et_code.getText().toString();
            final String password = et_password.getText().toString();
            if (TextUtils.isEmpty(code)) {
                mToastManager.show("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                mToastManager.show("请输入密码");
            } else {
                // Each check shows its own toast and stops the request, so the user sees one
                // message per tap, with the letter check reported before length or digit.
                if (!checkPasswordLetter(password)) {
                    return;
                }
                if (!checkPasswordNumber(password)) {
                    return;
                }
                doGet(FitCode.updatePwd, "appInterfaceSrv.addUserPassword", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("phone", mobile);
                        request.put("smsid", code);
                        // The server receives the MD5 hash rather than the typed password.
                        request.put("password", MD5.MD5Encrypt(password));
                    }
                });
            }
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // The password field appears and the countdown starts only after the server confirms the
        // code request. A failed request leaves both unchanged.
        if (code == FitCode.chgPwd_getSMS && success) {
            tv_new_password.setVisibility(View.VISIBLE);
            et_password.setVisibility(View.VISIBLE);
            PhoneCodeUtil.startCountDown(tv_code, PhoneCodeUtil.Forget);
        } else if (code == FitCode.updatePwd && success) {
            mToastManager.show("修改成功");
            finish();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.forget_password;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
    }
}
