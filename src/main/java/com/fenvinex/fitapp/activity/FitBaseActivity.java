package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.FitUrl;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.LoginUser;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import valsaria.activity.FengBaseActivity;
import valsaria.manager.ImageManager;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的基础 Activity：公共参数、登录、校验、统计
 */
public class FitBaseActivity extends FengBaseActivity {
    /**
     * 省市区选择结果
     */
    public interface OnAddressListener {
        void getAddress(String province, String city, String area, long id);
    }

    private String pageName = getClass().getName();
    private String loginPhone;
    private String loginPassword;
    private long loginRole;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mAddBackButton = true;
    }

    @Override
    public void setUrl(HashMap<String, Object> request) {
        super.setUrl(request);
        FitUrl.addUrlCommonParams(request);
    }

    /** 统计页面名，"n_statistics" 表示由页面内的 Fragment 自己统计 */
    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!pageName.equals("n_statistics")) {
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!pageName.equals("n_statistics")) {
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 密码登录
     * @param role 0 普通用户，1 三师
     */
    public void login(String phone, String password, long role) {
        checklogin(phone, password, role, null);
    }

    /**
     * 登录：password 为空时用短信验证码 smsCode 登录
     */
    public void checklogin(final String phone, final String password, final long role, final String smsCode) {
        if (!check(phone)) {
            return;
        }
        if (smsCode == null && TextUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        if (password == null && TextUtils.isEmpty(smsCode)) {
            toast("请输入验证码");
            return;
        }
        loginPhone = phone;
        loginPassword = password;
        loginRole = role;
        doGet(FitCode.login, "appInterfaceSrv.login", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("phone", phone);
                if (password != null) {
                    request.put("password", MD5.MD5Encrypt(password));
                } else {
                    request.put("smsid", smsCode);
                }
                request.put("role", role);
            }
        });
    }

    /** 登录成功：保存用户和账号 */
    private void onLogin(JSONObject result) throws JSONException {
        JSONObject item = result.getJSONObject("item");
        UserUtil.loginUser = JSON.parseObject(item.toString(), LoginUser.class);
        spSetString("phone", loginPhone);
        spSetString("password", loginPassword == null ? "" : loginPassword);
        spSetLong("role", loginRole);
        spSetString("user", UserUtil.loginUser.getUser());
        spSetString("token", result.optString("token"));
        MobclickAgent.onProfileSignIn(UserUtil.loginUser.getUser());
    }

    /** 回到登录页时清除登录用户 */
    public void checkOut(Activity activity) {
        UserUtil.loginUser = new LoginUser();
    }

    @Override
    public void onRequestEnd(int http_code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(http_code, success, msg, result);
        if (http_code == FitCode.login && success) {
            onLogin(result);
        }
    }

    /** 校验手机号，不通过时提示 */
    public boolean check(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return false;
        }
        if (!phone.matches("^1\\d{10}$")) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** 校验数值在 [min, max] 内，为空时通过 */
    public boolean check(String value, String name, int min, int max) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            double d = Double.parseDouble(value);
            if (d < min || d > max) {
                toast(name + "应在" + min + "-" + max + "之间");
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            toast("请输入正确的" + name);
            return false;
        }
    }

    /** 确认对话框 */
    public void askAgain(String msg, View.OnClickListener onOk) {
        new NormalDialog(this).setMsg(msg).setOKClick(onOk).show();
    }

    /** 圆形头像，按性别显示默认头像（1 男） */
    public void loadHeadImage(ImageView iv, String url, int sex) {
        new ImageManager(this).loadCircleImage(TextUtils.isEmpty(url) ? null : getRealUrl(url), sex == 1 ? R.mipmap.man : R.mipmap.women, iv);
    }

    public void loadThumbHeadImage(ImageView iv, String url, int sex) {
        loadHeadImage(iv, url, sex);
    }
}
