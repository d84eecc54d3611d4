/*
 * Runs a login by phone number and SMS code. onCreateView inflates the layout itself and wires
 * three clickable views and a text watcher, while initRootView inflates the same layout
 * separately. One button passes the text of both fields to the activity's checklogin. Another
 * requests a login SMS code for a number that passes the activity's check, unless countdown 1 is
 * already running. The clear icon empties the number field and is visible only while that field
 * has text. A successful SMS request starts the countdown on the request button.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.util.PhoneCodeUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录页面
 */

public class LoginCodefragment extends FitBaseFragment {

    EditText zhanghao, mima;

    TextView yanzhengma, yanzhengma1;

    /**
     * dianhuahaoma holds the number captured at the last request click, and the SMS request's
     * parameters read it from here.
     */
    String yanzhengmashiti, dianhuahaoma;

    ImageView qingchuzhanghao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views wired here come from this inflation, not from rootView, and this is the view
        // the fragment returns for display.
        View v = inflater.inflate(R.layout.fragment_checklogin, container,
                false);
        zhanghao = (EditText) v.findViewById(R.id.zhanghao);
        mima = (EditText) v.findViewById(R.id.mima);
        yanzhengma = (TextView) v.findViewById(R.id.yanzhengma);
        yanzhengma1 = (TextView) v.findViewById(R.id.yanzhengma1);
        qingchuzhanghao = (ImageView) v.findViewById(R.id.qingchuzhanghao);
        yanzhengma.setOnClickListener(this);
        yanzhengma1.setOnClickListener(this);
        qingchuzhanghao.setOnClickListener(this);
        zhanghao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the clear icon whenever the number field becomes empty, including when it
                // is emptied by setText("") in onClick.
                qingchuzhanghao.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
        return v;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_checklogin, null);
    }

    @Override
    protected void initView() {

    }

    /**
     * Stores ftype in the fragment's arguments.
     */
    public static LoginCodefragment newInstance(int ftype) {
        LoginCodefragment newFragment = new LoginCodefragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ftype", ftype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void setDataToView() {

    }

    @Override
    public void onClick(View view) {
        if (view == yanzhengma) {
            // Passes null and 0L for the second and third parameters. The number and code are sent
            // as typed, without the check applied before SMS requests.
            fitBaseActivity.checklogin(zhanghao.getText().toString(), null,0L,mima.getText().toString());

        } else if (view == yanzhengma1) {
            dianhuahaoma = zhanghao.getText().toString();
            if (((FitBaseActivity)mActivity).check(dianhuahaoma)) {
                // isCount_down(1) is true while countdown 1 runs. onRequestEnd starts the same
                // index, so a new request is refused until that countdown ends.
                if (PhoneCodeUtil.isCount_down(1)) {
                    mToastManager.show("注册验证码请求中，请耐心等待");
                } else {


                    doGet(FitCode.getLoginSmsCode, "appInterfaceSrv.getLoginSmsCode", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("phone", dianhuahaoma);
                        }
                    });
                }
            }

        } else if (view == qingchuzhanghao) {
            zhanghao.setText("");
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // A failed reply, or a reply for any other request code, shows the system-error toast.
        if (code == FitCode.getLoginSmsCode && success) {
            PhoneCodeUtil.startCountDown(yanzhengma1, 1);
        } else {
            mToastManager.show("系统错误，请联系管理员");
        }
    }

}
