/*
 * Drives the account screens reached from the login screen: registration with an invitation code,
 * password and SMS-code login, profile completion, password reset and profile editing, each
 * against a FitServer whose store the tests read back to see what was saved. Each test starts its
 * own server, points Requests at it, resets UserUtil.loginUser and clears PhoneCodeUtil's
 * countdown map. The click and type helpers call Requests.await after each action, so every
 * request the UI fires has finished before the next assertion. Moving between screens goes through
 * next(), which checks the started intent's class and builds that activity, because Robolectric
 * records started activities without creating them.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.LoginUser;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.PhoneCodeUtil;
import com.fenvinex.fitapp.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import server.FitServer;
import valsaria.activity.Requests;

/** The account jobs from the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The password comes from LoggedIn, so accounts made by LoggedIn.user and by register() both
     * log in with it.
     */
    private static final String PHONE = "13800000001", PASSWORD = LoggedIn.PASSWORD;
    private FitServer server;

    @Before
    public void setUp() throws Exception {
        server = FitServer.start(0);
        Requests.useServer(server.url());
        // A fresh LoginUser means no user from an earlier test counts as logged in.
        UserUtil.loginUser = new LoginUser();
        Field time = PhoneCodeUtil.class.getDeclaredField("time"); // a new process: no code countdown running
        time.setAccessible(true);
        ((Map<?, ?>) time.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithInvitationCodeThenThePhoneIsFilledOnTheLoginTab() {
        String inviter = LoggedIn.user(server, "13800000002", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registration opens for a result with request code 2222; the test builds RegistActivity
        // from that intent itself and later hands its result back by hand.
        click(login, R.id.tv_regist);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(2222, started.requestCode);
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, started.intent).setup().get();
        // Asking for a code with no phone typed must only raise a toast and send nothing.
        click(regist, R.id.tv_code);
        assertToast("请输入手机号");
        type(regist, R.id.et_mobile, PHONE);
        click(regist, R.id.tv_code);
        // A wrong code is refused first, then the server's real code for PHONE moves the pager to
        // page 1.
        type(regist, R.id.et_code, "000000");
        click(regist, R.id.tv_next);
        assertToast("验证码错误");
        type(regist, R.id.et_code, server.smsCode(PHONE));
        click(regist, R.id.tv_next);
        assertEquals(1, ((ViewPager) regist.findViewById(R.id.vp_regist)).getCurrentItem());
        assertEquals("登陆账号：" + PHONE, text(regist, R.id.tv_mobile));

        // abcdef has no digit and is refused for that before the two fields are compared; abc123
        // against abcdef then fails as a mismatch.
        type(regist, R.id.et_password, "abcdef");
        type(regist, R.id.et_confirm_password, "abcdef");
        click(regist, R.id.tv_regist);
        assertToast("请最少输入一个数字");
        type(regist, R.id.et_password, "abc123");
        click(regist, R.id.tv_regist);
        assertToast("两次密码输入不一致");
        type(regist, R.id.et_confirm_password, "abc123");
        // The invitation code is checked as it is typed: an unknown one shows layout_id_wrong, and
        // the inviter's own ercode hides it again.
        type(regist, R.id.et_invitation_code, "000000");
        assertEquals(View.VISIBLE, regist.findViewById(R.id.layout_id_wrong).getVisibility());
        String ercode = server.store().account(inviter).getString("ercode");
        type(regist, R.id.et_invitation_code, "");
        type(regist, R.id.et_invitation_code, ercode);
        assertEquals(View.GONE, regist.findViewById(R.id.layout_id_wrong).getVisibility());
        click(regist, R.id.tv_regist);

        // Success shows a coupon dialog; its OK sets UserUtil.isCheckCupon to 1 and finishes
        // RegistActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("恭喜你获得50元优惠券"));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, UserUtil.isCheckCupon);
        assertTrue(regist.isFinishing());
        JSONObject account = server.store().accountBy("phone", PHONE);
        // The server keeps the lower-case MD5 of the password and stores the inviter's ercode as
        // pornid.
        assertEquals(MD5.MD5Encrypt("abc123").toLowerCase(), account.getString("password"));
        assertEquals(ercode, account.getString("pornid"));
        // Passing the registration result to the login screen fills the phone field there.
        shadowOf(login).receiveResult(started.intent, shadowOf(regist).getResultCode(), null);
        assertEquals(PHONE, text(login, R.id.et_mobile));
    }

    @Test
    public void passwordLoginFillsTheUserAndFirstOpensProfileCompletion() {
        // register() skips profile completion, so this first login must lead to
        // CompleteInfoActivity.
        String user = register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, PHONE);
        // abc124 differs from the password by one character; the toast appears and no activity
        // starts.
        type(login, R.id.et_password, "abc124");
        click(login, R.id.tv_login);
        assertToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        next(login, CompleteInfoActivity.class);
        assertEquals(user, UserUtil.loginUser.getUser());
        // A new account is not a member, so getIsMember is 0.
        assertEquals(0, UserUtil.loginUser.getIsMember());
    }

    @Test
    public void completeProfileAfterFirstLoginThenLaterLoginsOpenTheMainScreen() {
        String user = register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // login() is called directly with the phone and password, skipping the form.
        login.login(PHONE, PASSWORD, 0);
        Requests.await();
        CompleteInfoActivity info = next(login, CompleteInfoActivity.class);
        type(info, R.id.et_name, "小明");
        type(info, R.id.et_height, "175");
        type(info, R.id.et_begining_weight, "82");
        type(info, R.id.et_hope_weight, "70.1");
        assertEquals("70.1", text(info, R.id.et_hope_weight));     // two decimals at most are kept
        type(info, R.id.et_hope_weight, "70");
        type(info, R.id.et_waistline, "50");
        // Saving without a birthday is refused; the date dialog's positive button then accepts its
        // preset date.
        click(info, R.id.tv_ok);
        assertToast("请选择生日");
        click(info, R.id.tv_birthday);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        click(info, R.id.rb_man);
        click(info, R.id.tv_ok);
        // A waist of 50 lies outside 55 to 120 and is refused, while an empty waist passes as not
        // given.
        assertToast("腰围应在55-120之间");
        type(info, R.id.et_waistline, "");
        click(info, R.id.tv_ok);
        // Saving the profile opens the main screen and finishes the login screen too.
        next(info, FitMainActivity.class);
        assertTrue(login.isFinishing());
        JSONObject account = server.store().account(user);
        assertEquals(1, account.getIntValue("isPerfect"));
        // The start weight typed into et_begining_weight, 82, is kept as initialweight, and
        // isPerfect becomes 1.
        assertEquals(82, account.getDoubleValue("initialweight"), 0);

        // With isPerfect set, the next login goes straight to FitMainActivity and fills loginUser
        // from the server's saved profile.
        UserUtil.loginUser = new LoginUser();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.login(PHONE, PASSWORD, 0);
        Requests.await();
        next(login, FitMainActivity.class);
        assertEquals("小明", UserUtil.loginUser.getName());
        assertEquals(175, UserUtil.loginUser.getHeight(), 0);
        assertEquals(70, UserUtil.loginUser.getExpectweight(), 0);
        assertEquals(1, UserUtil.loginUser.getSex());
        assertEquals(account.getString("birthday"), UserUtil.loginUser.getBirthday());
    }

    @Test
    public void smsCodeLogin() {
        // The account is made complete first, then loginUser is cleared so only the code login can
        // fill it again.
        String user = LoggedIn.user(server, PHONE, true);
        UserUtil.loginUser = new LoginUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.vp)).setCurrentItem(1);
        type(login, R.id.zhanghao, PHONE);
        click(login, R.id.yanzhengma1);
        // The send button's text now counts down from 60; setUp cleared PhoneCodeUtil's map so
        // this countdown starts fresh.
        assertEquals("已发送(60)", text(login, R.id.yanzhengma1));
        type(login, R.id.mima, server.smsCode(PHONE));
        click(login, R.id.yanzhengma);
        next(login, FitMainActivity.class);
        assertEquals(user, UserUtil.loginUser.getUser());
    }

    @Test
    public void resetForgottenPasswordThenOnlyTheNewOneLogsIn() {
        LoggedIn.user(server, PHONE, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_mobile, PHONE);
        click(forget, R.id.tv_code);
        // The password field only shows once a code has been requested.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.et_password).getVisibility());
        type(forget, R.id.et_code, server.smsCode(PHONE));
        type(forget, R.id.et_password, "new456");
        click(forget, R.id.tv_next);
        assertToast("修改成功");
        // After the change the reset screen finishes, so the login screen below it is used again.
        assertTrue(forget.isFinishing());

        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        // The old password is now refused and only new456 logs in.
        assertToast("密码错误");
        type(login, R.id.et_password, "new456");
        click(login, R.id.tv_login);
        next(login, FitMainActivity.class);
    }

    @Test
    public void editMyProfileAndPhoto() throws Exception {
        String user = LoggedIn.user(server, PHONE, true);
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        click(main, R.id.tv_tab_me);
        click(main, R.id.iv_my_data);
        ShadowActivity.IntentForResult me = shadowOf(main).getNextStartedActivityForResult();
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class, me.intent).setup().get();
        // LoggedIn names the user after the last four digits of the phone: substring(7) of
        // 13800000001 gives 0001.
        assertEquals("用户0001", text(data, R.id.tv_name));
        click(data, R.id.tv_name);
        assertToast("点击右上角进入编辑模式");
        // The first child of title_right toggles edit mode, and tapping it again while editing
        // saves the form.
        View edit = ((android.view.ViewGroup) data.findViewById(R.id.title_right)).getChildAt(0);
        edit.performClick();
        click(data, R.id.iv_head);
        ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = File.createTempFile("head", ".jpg");
        // The file starts with the JPEG start marker 0xFF 0xD8, then three more bytes; it is
        // returned as the picked image and Requests.await waits for its upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Requests.await();
        type(data, R.id.tv_name, "新名字");
        type(data, R.id.tv_height, "180");
        // The norm height is worked out again as the height is typed: 180 shows 72.0.
        assertEquals("72.0", text(data, R.id.tv_norm_height));
        type(data, R.id.tv_waistline, "30");
        // A waist of 30 is refused on save, so nothing is sent.
        edit.performClick();
        assertToast("腰围应在55-120之间");
        assertEquals("0.0", text(data, R.id.tv_hipline)); // never given at completion: optional, passes as 0
        type(data, R.id.tv_waistline, "80");
        edit.performClick();
        Requests.await();
        assertToast("资料修改成功");
        edit.performClick();                                        // a wrong hipline, then the one shown again
        type(data, R.id.tv_hipline, "10");
        edit.performClick();
        assertToast("臀围应在50-300之间");
        type(data, R.id.tv_hipline, "0.0");
        edit.performClick();
        Requests.await();
        assertToast("资料修改成功");
        // Handing MyDataActivity's result to the main screen refreshes the name on the Me tab.
        shadowOf(main).receiveResult(me.intent, shadowOf(data).getResultCode(), null);
        assertEquals("新名字", text(main.findViewById(R.id.fl_tab_me), R.id.tv_name)); // the Me tab shows it

        JSONObject account = server.store().account(user);
        assertEquals("新名字", account.getString("name"));
        assertEquals(180, account.getDoubleValue("height"), 0);
        assertEquals(80, account.getDoubleValue("waistline"), 0);
        assertEquals(0, account.getDoubleValue("hipline"), 0);
        String headUrl = account.getString("headUrl");
        // A non-empty headUrl shows the upload stored a picture address for the account.
        assertTrue(headUrl, !headUrl.isEmpty());
        // A fresh login reads name and headUrl back from the server, not from the edited screen.
        UserUtil.loginUser = new LoginUser();
        Robolectric.buildActivity(LoginActivity.class).setup().get().login(PHONE, PASSWORD, 0);
        Requests.await();
        assertEquals("新名字", UserUtil.loginUser.getName());
        assertEquals(headUrl, UserUtil.loginUser.getHeadUrl());
    }

    /** Registers phone at the server (the register job has its own test) and returns the user id. */
    private String register(String phone) {
        LoggedIn.call(server, "appInterfaceSrv.smsid", "phone", phone);
        LoggedIn.call(server, "appInterfaceSrv.matchSmsid", "phone", phone, "smsid", server.smsCode(phone));
        LoggedIn.call(server, "appInterfaceSrv.addUserPassword", "phone", phone, "password", MD5.MD5Encrypt(PASSWORD));
        return server.store().accountBy("phone", phone).getString("user");
    }

    /** The activity a started: of that type, created from the intent. */
    static <T extends Activity> T next(Activity a, Class<T> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waiting after each click lets any request it fired finish before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Requests.await();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        Requests.await();
    }

    static String text(Activity a, int id) {
        // Looks the view up from the window's decor view, so the View overload does the work for
        // both.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void assertToast(String text) {
        // Only the latest toast is compared; earlier ones are not checked.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
