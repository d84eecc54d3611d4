/*
 * Drives the main screen and the settings, update, feedback, messages and about pages under
 * Robolectric against a local FitServer, with a user logged in before each test and the server
 * stopped after it. A test reaches a screen by clicking, then calls next() to take the started
 * intent from the application's shadow, build that activity and wait for its requests. settings()
 * chains that path from the me tab to SettingActivity. Each click is followed by Requests.await(),
 * so views and the server store are read only after the requests the click started are answered.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.contact.Friend;
import com.fenvinex.fitapp.dialog.DownLoadDialog;
import com.fenvinex.fitapp.fragment.StateFilterView;
import com.fenvinex.fitapp.rongCloud.CommentMessage;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import io.rong.imlib.RongCloudServer;
import io.rong.imlib.model.Conversation;
import server.FitServer;
import valsaria.activity.Requests;
import valsaria.fragment.RecylerFragment;

/** The main screen, settings, update, feedback, messages and about pages, after a log-in against FitServer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Tab buttons in the same order as PAGES: TABS[i] shows the page PAGES[i], and the tab test
     * relies on that pairing by index.
     */
    static final int[] TABS = {R.id.tv_tab_clock, R.id.tv_tab_loseweight, R.id.tv_tab_friend, R.id.tv_tab_discovery,
            R.id.tv_tab_state, R.id.tv_tab_me};
    static final int[] PAGES = {R.id.fl_tab_clock, R.id.fl_tab_loseweight, R.id.fl_tab_friend, R.id.fl_tab_discovery,
            R.id.fl_tab_state, R.id.fl_tab_me};
    /**
     * Created in logIn and stopped in stop, so each test gets its own server and store.
     */
    FitServer server;
    /**
     * The id LoggedIn.user returns for the logged-in phone; the store's records for this user are
     * looked up by it.
     */
    String me;

    @Before
    public void logIn() {
        server = FitServer.start(0);
        // RongCloudServer issues chat tokens from the request's user and name fields, so RongCloud
        // messages can reach the logged-in user.
        server.setTokenIssuer(a -> RongCloudServer.getToken(a.getString("user"), a.getString("name"), ""));
        me = LoggedIn.user(server, "13922220001", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The last started activity of that class, created, with its requests answered. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        // Skips earlier started intents until one names the wanted class; getNextStartedActivity
        // returns null once the queue is empty, so a start that never happened ends in a
        // NullPointerException here.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        // setup() runs create, start, post-create, resume and visible, so the activity has sent
        // its own requests before Requests.await() waits for them.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        Requests.await();
        return started;
    }

    /** Clicks the view of that id on the tab's page (ids repeat across pages). */
    public static void click(Activity main, int page, int id) {
        // Looks the id up inside the page container first, because a plain main.findViewById could
        // return the same id from another, hidden page.
        main.findViewById(page).findViewById(id).performClick();
        Requests.await();
    }

    /**
     * Opens the me tab, clicks its settings row and returns the started SettingActivity, awaiting
     * requests after each click.
     */
    static SettingActivity settings() {
        FitMainActivity main = next(FitMainActivity.class);
        main.findViewById(R.id.tv_tab_me).performClick();
        Requests.await();
        click(main, R.id.fl_tab_me, R.id.layout_setting);
        return next(SettingActivity.class);
    }

    static RecyclerView list(SuperRecyclerView rv) {
        // SuperRecyclerView wraps its RecyclerView in the swipe-to-refresh layout, whose first
        // child is the list.
        return (RecyclerView) rv.getSwipeToRefresh().getChildAt(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheirPagesAndBackLeaves() {
        FitMainActivity main = next(FitMainActivity.class);
        int[] views = {R.id.rv_clock, R.id.punch_weight, R.id.tv_friend_list, R.id.bl_hospital, R.id.state_filter, R.id.tv_bmi};
        // Goes from the last tab to the first, so the clock page, which the screen opens on, is
        // also checked after the other tabs have hidden it.
        for (int i = TABS.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            Requests.await();
            for (int j = 0; j < PAGES.length; j++) {
                // Only the clicked page may be VISIBLE; any other visibility counts as hidden for
                // the rest.
                assertEquals(i == j, main.findViewById(PAGES[j]).getVisibility() == View.VISIBLE);
            }
            assertNotNull(main.findViewById(PAGES[i]).findViewById(views[i]));
        }
        ViewGroup statePage = (ViewGroup) main.findViewById(R.id.fl_tab_state);
        // Building StateFilterView with the state page as parent must inflate its layout, body-fat
        // row included.
        assertNotNull(new StateFilterView(main, statePage).findViewById(R.id.layout_body_fat));   // laid out for a parent
        main.findViewById(R.id.tv_tab_me).performClick();
        click(main, R.id.fl_tab_me, R.id.me_friend);      // "my friends" goes to the friends tab
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_tab_friend).getVisibility());
        // Back on the main screen finishes the activity instead of switching to another tab.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutReturnsToLoginAndTheNextStartAsksForIt() {
        SettingActivity settings = settings();
        settings.spSetString("versionName", "1.0");        // the guide was seen at the first start
        settings.findViewById(R.id.tv_system_out).performClick();
        // Logging out must start LoginActivity; next() fails if it did not.
        next(LoginActivity.class);
        // A fresh StartActivity after log-out must send the user straight to LoginActivity, which
        // shows the stored login was cleared.
        Robolectric.buildActivity(StartActivity.class).setup();
        Requests.await();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        settings.addFriend(new Friend(1000009, "小林", "", 1));    // the friends table is back, empty
        assertEquals(1, settings.getAllFriend().size());
    }

    @Test
    public void updateDownloadsANewerVersionOnly() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout_update).performClick();
        Requests.await();
        // The server offers version 1.1, so the update check shows a dialog titled with that
        // version.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Polls up to 500 times, at least 5 s of sleeps, because progress text changes only as the
        // download posts to the main looper, which must be idled each round.
        for (int i = 0; i < 500 && !text(dialog.getWindow().getDecorView(), R.id.tv_progress).startsWith("下载完成"); i++) {
            Requests.await();
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The APK is expected in the app's external files directory, named for the new version.
        File apk = new File(settings.getExternalFilesDir(null), "fitapp-1.1.apk");
        assertEquals("下载完成：" + apk.getPath(), text(dialog.getWindow().getDecorView(), R.id.tv_progress));
        // Compared with the bytes the server store holds for that name, so a partial download
        // fails the test.
        assertArrayEquals(server.store().file("fitapp-1.1.apk"), Files.readAllBytes(apk.toPath()));

        // Reinstalls the package with versionName 1.1, so the second check finds no newer version
        // on the server.
        PackageInfo info = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0);
        info.versionName = "1.1";                                 // the app is now the newest version
        shadowOf(settings.getPackageManager()).installPackage(info);
        // Clears the recorded dialogs, so the check below sees only a dialog the second click
        // might show.
        ShadowDialog.reset();
        settings.findViewById(R.id.layout_update).performClick();
        Requests.await();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
    }

    @Test
    public void feedbackComesBackAsASystemMessage() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout_opinion).performClick();
        OpinionActivity opinion = next(OpinionActivity.class);
        // Submitting with an empty opinion only shows a toast and leaves the screen open.
        opinion.findViewById(R.id.tv_submit).performClick();
        Requests.await();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("希望增加夜间模式");
        opinion.findViewById(R.id.tv_submit).performClick();
        Requests.await();
        assertTrue(opinion.isFinishing());
        // The submitted text is stored at the server as this user's first feedback record.
        assertEquals("希望增加夜间模式", server.store().records(me, "feedback").getJSONObject(0).getString("content"));

        settings.findViewById(R.id.layout_system_msg).performClick();
        // Tab 1 holds system messages; the feedback shows there, prefixed and with a reply text.
        RecyclerView rows = rows(next(SystemMsgActivity.class), 1);
        assertEquals("意见反馈：希望增加夜间模式", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("您的反馈已收到，感谢您的宝贵意见，我们会尽快处理。", text(rows.getChildAt(0), R.id.tv_msg));
    }

    /** The rows of the messages screen's tab: 0 my messages (MyMsgFragment), 1 system messages. */
    static RecyclerView rows(SystemMsgActivity msgs, int tab) {
        // Finds the page by the tag FragmentPagerAdapter gives it, built from the pager id and the
        // position; the pager must already have created that page.
        return list(((RecylerFragment) msgs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab)).recyclerView);
    }

    /** A second user, registered at the server (not logged in here). */
    String other() {
        // Registers as the app does: request an SMS code, match it with the code the server
        // generated, then set a password; the user id is read from the store's account for that
        // phone.
        String phone = "13922220002";
        LoggedIn.call(server, "appInterfaceSrv.smsid", "phone", phone);
        LoggedIn.call(server, "appInterfaceSrv.matchSmsid", "phone", phone, "smsid", server.smsCode(phone));
        LoggedIn.call(server, "appInterfaceSrv.addUserPassword", "phone", phone, "password", "x1");
        return server.store().accountBy("phone", phone).getString("user");
    }

    @Test
    public void systemMessagesArePagedAndReadOneByOne() {
        String other = other();
        // Feedback from the other user must neither show in this user's list nor be marked read.
        LoggedIn.call(server, "appInterfaceSrv.FeedbackMsg", "user", other, "content", "别人的反馈");
        for (String content : new String[]{"体重曲线很好用", "希望能导出数据", "闹钟声音太小"}) {
            LoggedIn.call(server, "appInterfaceSrv.FeedbackMsg", "user", me, "content", content);
        }
        FitMainActivity main = next(FitMainActivity.class);
        // The bell is the first child of the title bar's right-hand layout.
        main.mLineLayoutTitleRight.getChildAt(0).performClick();     // the home page's bell
        Requests.await();
        SystemMsgActivity msgs = next(SystemMsgActivity.class);
        RecyclerView rows = rows(msgs, 1);
        assertEquals("意见反馈：闹钟声音太小", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.iv_system_msg_red).getVisibility());
        // Scrolling far past the end makes the list load its second page.
        rows.scrollBy(0, 10000);                                        // the next page comes at the end
        Requests.await();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Clicking a row marks it read; its red point becomes INVISIBLE, not GONE.
            rows.getChildAt(i).performClick();
            Requests.await();
            assertEquals(View.INVISIBLE, rows.getChildAt(i).findViewById(R.id.iv_red_point).getVisibility());
        }
        assertEquals(9, rows.getChildCount());            // my 3 feedbacks and 6 notices, two pages
        // Once every row is read, the tab's red point is GONE.
        assertEquals(View.GONE, msgs.findViewById(R.id.iv_system_msg_red).getVisibility());
        // Reading is recorded at the server as infoStatus 1 on each of this user's feedbacks,
        // while the other user's stays 0.
        for (Object f : server.store().records(me, "feedback")) {
            assertEquals(1, ((JSONObject) f).getIntValue("infoStatus"));
        }
        assertEquals(0, server.store().records(other, "feedback").getJSONObject(0).getIntValue("infoStatus"));
    }

    @Test
    public void repliesToMyPostsAreKeptOnThePhone() {
        FitMainActivity main = next(FitMainActivity.class);
        // The first argument, "8", is the id that comes back as the "fid" extra when the row is
        // opened.
        CommentMessage reply = new CommentMessage("8", "用户0002回复了你：加油，坚持就是胜利");
        // Sent from the other user as a private RC:CommentMessage through RongCloudServer, so the
        // app receives it while the main screen is up.
        RongCloudServer.send(other(), Conversation.ConversationType.PRIVATE, me, "RC:CommentMessage", 0, reply.encode());
        // Idling the main looper delivers the message and shows its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的动态有新的回复，请到消息中查看", ShadowToast.getTextOfLatestToast());
        main.mLineLayoutTitleRight.getChildAt(0).performClick();
        Requests.await();
        SystemMsgActivity msgs = next(SystemMsgActivity.class);
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.iv_my_msg_red).getVisibility());
        // Tab 0 lists my messages; the reply is kept on the phone and shown there.
        View row = rows(msgs, 0).getChildAt(0);
        assertEquals("每日动态回复", text(row, R.id.tv_name));
        assertEquals("用户0002回复了你：加油，坚持就是胜利", text(row, R.id.tv_msg));
        row.performClick();
        Requests.await();
        row = rows(msgs, 0).getChildAt(0);                  // the rows are bound again
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.GONE, msgs.findViewById(R.id.iv_my_msg_red).getVisibility());
        // Opening the row starts a screen for the post the reply belongs to.
        assertEquals("8", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("fid"));
    }

    @Test
    public void aboutUsAndAgreements() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout_about_us).performClick();
        SimpleShowActivity about = next(SimpleShowActivity.class);
        about.findViewById(R.id.bt_treaty).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProgressWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("医学体重管理用户使用协议", page.getStringExtra("title"));
        about.findViewById(R.id.bt_policy).performClick();
        assertEquals("隐私保护政策", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
        AboutUsActivity.launch(settings);
        assertTrue(text(next(AboutUsActivity.class).getWindow().getDecorView(), R.id.tv_about_us).contains("三师共管"));
    }
}
