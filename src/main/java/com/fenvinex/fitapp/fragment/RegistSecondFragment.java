/*
 * Second registration step: the user types a password, repeats it, may add a six-character
 * invitation code, and a server call then creates the account. Listeners set up in onCreate check
 * input while it is typed and again on the register tap. regist sends the request. onRequestEnd
 * sorts replies by tag: it either shows the invitation-code error layout or, once the password is
 * saved, calls registOk. registOk stores the phone, moves the activity to its next page and shows
 * a dialog whose exits all end in completeInfo.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.RegistActivity;
import com.fenvinex.fitapp.dialog.BigDialog;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistSecondFragment extends FitBaseFragment {

    @Bind(R.id.tv_mobile)
    TextView          tv_mobile;
    @Bind(R.id.et_password)
    EditText          et_password;
    @Bind(R.id.et_confirm_password)
    EditText          et_confirm_password;
    @Bind(R.id.et_invitation_code)
    EditText          et_invitation_code;
    @Bind(R.id.tv_regist)
    TextView          tv_regist;

    @Bind(R.id.layout_id_wrong)
    LinearLayout      layout_id_wrong;

    private int       ftype;
    /**
     * Holds the password box text from the latest register tap; regist hashes this value.
     */
    private String    password;
    private String    cPassword;
    /**
     * Holds the password text from just before each edit, so afterTextChanged can undo an edit
     * that adds a rejected character.
     */
    private String    beforePassword;

    @Override
    protected void initData() {
    }


    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_regist_second, null);
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no arguments were set, so the fragment must be built through
        // newInstance.
        ftype = getArguments().getInt("ftype");
        tv_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password = et_password.getText().toString();
                // Each check shows its own toast when it fails. Together they need at least six
                // characters, at least one digit, and not all digits. For example, "123456" fails
                // the letter check and "abc12" fails the length check.
                if (checkPasswordLetter(password) && checkPasswordNumber(password)) {
                    cPassword = et_confirm_password.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        mToastManager.show("请输入密码");
                    } else if (!password.equals(cPassword)) {
                        mToastManager.show("两次密码输入不一致");
                    } else
                        regist();
                }

            }
        });
        et_invitation_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a code of exactly six characters is checked with the server. Any other
                // length hides the error layout, which onRequestEnd shows when a check fails.
                if (s.toString().length() == 6) {
                    final String pornid = s.toString();
                    doGet(FitCode.pornid, "appInterfaceSrv.matchInvitationCode", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("pornid", pornid);
                        }
                    });
                } else
                    layout_id_wrong.setVisibility(View.GONE);
            }
        });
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
                char[] ps = s.toString().toCharArray();
                for (char temp : ps) {
                    if (!checkPassword(temp)) {
                        mToastManager.show("请输入数字或者字母");
                        // Restoring the old text fires this watcher again. break stops the scan at
                        // the first rejected character.
                        et_password.setText(beforePassword);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Accepts only ASCII digits and letters; letters from other scripts are rejected.
     */
    private boolean checkPassword(char c) {
        if (c >= '0' && c <= '9')
            return true;
        else if (c >= 'A' && c <= 'Z')
            return true;
        else if (c >= 'a' && c <= 'z')
            return true;
        return false;
    }


    /**
     * A parse failure means some non-digit is present, which is the passing case, so the exception
     * is expected. A string that parses fully is all digits, so it gets a toast and returns false.
     */
    private boolean checkPasswordLetter(String password) {
        try {
            Long.parseLong(password);
            mToastManager.show("请输入最少输入一个字母");
            return false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Fails with a toast below six characters. Otherwise it returns true at the first digit, and
     * shows a different toast when there is none, e.g. "abcdef".
     */
    private boolean checkPasswordNumber(String password) {
        char[] ps = password.toCharArray();
        if (ps.length < 6) {
            mToastManager.show("密码最少6位");
            return false;
        } else {
            for (char p : ps) {
                if (p >= '0' && p <= '9')
                    return true;
            }
            mToastManager.show("请最少输入一个数字");
        }
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    public void setMobile() {
        // Casts mActivity to RegistActivity, so this works only under that activity.
        tv_mobile.setText("登陆账号：" + ((RegistActivity) mActivity).mobile);
    }

    public static RegistSecondFragment newInstance(int ftype) {
        RegistSecondFragment newFragment = new RegistSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ftype", ftype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private void regist() {
        final String pornid = et_invitation_code.getText().toString().trim();
        // An empty code is allowed and left out of the request. A non-empty one must be exactly
        // six characters after trimming, so "12345" is stopped before any request.
        if (!TextUtils.isEmpty(pornid) && pornid.length() != 6) {
            mToastManager.show("请输入6位数字的邀请码，或者不填！");
            return;
        }
        doGet(FitCode.repwd, "appInterfaceSrv.addUserPassword", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("phone", ((RegistActivity) mActivity).mobile);
                // The server receives the MD5 hash of the password, not the typed text.
                request.put("password", MD5.MD5Encrypt(password));
                if (!TextUtils.isEmpty(pornid))
                    request.put("pornid", pornid);
            }
        });
    }

    @Override
    public void onRequestEnd(int requestTag, boolean success, String message,
                             JSONObject result) throws JSONException {
        super.onRequestEnd(requestTag, success, message, result);
        // Every reply reaches the base handler first. Here only a successful repwd reply or a
        // failed pornid reply leads to any action.
        if (requestTag == FitCode.repwd && success) {
            registOk();
        } else if (requestTag == FitCode.pornid && !success) {
            layout_id_wrong.setVisibility(View.VISIBLE);
        }
    }

    private void registOk() {
        // The phone and a role of 0 are written to preferences before the page switch and the
        // dialog.
        fitBaseActivity.spSetString("phone", ((RegistActivity) mActivity).mobile);
        fitBaseActivity.spSetLong("role", 0L);
        ((RegistActivity) mActivity).nextPage(2);
        BigDialog bd = new BigDialog(mActivity).setTitle("注    册    成    功").setMsg("恭喜你获得50元优惠券\n您可以去<我的-优惠券>查看详情").setOKClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeInfo(1);

            }
        }, "去查看").setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeInfo(0);
            }
        }, "不了，谢谢");
        // Outside taps don't close the dialog, and back press goes to completeInfo(0). So either
        // button or back ends in completeInfo.
        bd.setCanceledOnTouchOutside(false);
        bd.setOnBackPress(new BigDialog.BackListener() {
            @Override
            public void onBackPress() {
                completeInfo(0);
            }
        });
        bd.show();
    }

    /**
     * @param type (0为不查看优惠券，1是查看优惠券)
     */
    private void completeInfo(int type) {
        // The choice goes into a static field of UserUtil, so it outlives this fragment once the
        // activity finishes.
        UserUtil.isCheckCupon = type;
        mActivity.finish();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    protected void setDataToView() {

    }
}
