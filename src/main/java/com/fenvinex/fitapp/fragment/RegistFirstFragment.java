/*
 * Runs the first step of phone registration: request an SMS code for a mobile number, enter it,
 * and move on once the server matches number and code. Tapping tv_code validates the number
 * through the host FitBaseActivity and sends appInterfaceSrv.smsid, unless a PhoneCodeUtil
 * registration countdown is still running; a successful reply starts that countdown. Tapping
 * tv_next sends appInterfaceSrv.matchSmsid, and on success onRequestEnd stores the mobile on
 * RegistActivity and calls nextPage(1). The consent checkbox swaps tv_next with tv_no_text, so the
 * next step can be reached only while it is checked. The host activity must be a RegistActivity.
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
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.activity.RegistActivity;
import com.fenvinex.fitapp.util.PhoneCodeUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistFirstFragment extends FitBaseFragment {
    /**
     * Read from the "ftype" argument that newInstance stores.
     */
    private int ftype;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_treaty)
    TextView tv_treaty;
    @Bind(R.id.tv_policy)
    TextView tv_policy;
    @Bind(R.id.tv_no_text)
    TextView tv_no_text;
    @Bind(R.id.cb_check)
    CheckBox cb_check;
    /**
     * Both values are captured when a button is tapped, not kept in step with the inputs; after a
     * successful match, mobile is what gets stored on RegistActivity.
     */
    private String code, mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate dereferences the bound views, so they must already be bound when super.onCreate
        // returns.
        ftype = getArguments().getInt("ftype");
        // Ties tv_code to the Regist countdown key, the same key that isCount_down and
        // startCountDown use below.
        PhoneCodeUtil.CountDown(tv_code, PhoneCodeUtil.Regist);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the code is checked for emptiness; the mobile is sent as entered.
                code = et_code.getText().toString();
                mobile = et_mobile.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    mToastManager.show("请输入验证码");
                } else {
                    checkCodeOk();
                }
            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mobile = et_mobile.getText().toString();
                // When check rejects the number, nothing is sent.
                if (((FitBaseActivity) mActivity).check(mobile)) {
                    if (PhoneCodeUtil.isCount_down(PhoneCodeUtil.Regist)) {
                        mToastManager.show("注册验证码请求中，请耐心等待");
                    } else {//若无时间倒计时，请求短信接口
                        doGet(FitCode.smsid, "appInterfaceSrv.smsid", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> params) {
                                params.put("phone", mobile);
                            }
                        });
                    }
                }
            }
        });
        // Makes the link bold and underlined, OR-ing the underline flag in so the paint's existing
        // flags stay set.
        tv_treaty.getPaint().setFakeBoldText(true);
        tv_treaty.getPaint().setFlags(tv_treaty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_treaty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressWebViewActivity.launch(getActivity(), "http://203.0.113.9:8066/app/healthReport/privacy2.html", "医学体重管理用户使用协议");

            }
        });

        tv_policy.getPaint().setFakeBoldText(true);
        tv_policy.getPaint().setFlags(tv_policy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressWebViewActivity.launch(getActivity(), "http://203.0.113.9:8066/app/healthReport/privacy1.html", "隐私保护政策");

            }
        });

        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // While unchecked, the next button is hidden and the notice is shown in its place.
                if(isChecked){
                    tv_no_text.setVisibility(View.GONE);
                    tv_next.setVisibility(View.VISIBLE);
                }else {
                    tv_no_text.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // addUser1 is the request code that checkCodeOk uses, although that request calls
        // matchSmsid.
        if (code == FitCode.smsid && success) {
            PhoneCodeUtil.startCountDown(tv_code, PhoneCodeUtil.Regist);
        }else if (code == FitCode.addUser1 && success) {
            ((RegistActivity) mActivity).mobile=mobile;
            ((RegistActivity) mActivity).nextPage(1);
        }
    }

    private void checkCodeOk() {
        // The code is read from et_code again when the parameters are built, not taken from the
        // code field.
        doGet(FitCode.addUser1, "appInterfaceSrv.matchSmsid", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> params) {
                params.put("phone", mobile);
                params.put("smsid", et_code.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public static RegistFirstFragment newInstance(int ftype) {
        RegistFirstFragment newFragment = new RegistFirstFragment();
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
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflates the layout with a null parent and does not call super.initRootView, unlike
        // ProductsFragment.
        rootView = inflater.inflate(R.layout.fragment_regist_first, null);
    }

    @Override
    protected void initView() {

    }
}
