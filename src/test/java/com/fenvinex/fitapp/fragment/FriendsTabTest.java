/*
 * Robolectric tests that create users and friendships through a local FitServer's API, then drive
 * FitMainActivity's friends tab as the device user would. The friend list is checked for pinyin
 * sections, side-bar jumps and key search. A friend is added by feeding a bitmap to the camera and
 * relaying CaptureActivity's result back, and recent chats are checked for order, unread badges
 * and the intent they open. Every action that sends requests is followed by settle(), so responses
 * reach the views before anything is asserted.
 */
package com.fenvinex.fitapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitMainActivity;
import com.fenvinex.fitapp.activity.LoginActivity;
import com.fenvinex.fitapp.activity.MyInviteCodeActivity;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.QRCodeUtil;
import com.fenvinex.fitapp.zxing.activity.CaptureActivity;
import com.fenvinex.fitapp.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import server.FitServer;
import valsaria.activity.Requests;

/** The friends tab of the main screen (IMFrangment): the friend list, adding a friend by QR code, recent chats. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTabTest {
    /**
     * A new server is started before each test and stopped after it, so tests do not see each
     * other's users.
     */
    private FitServer server;

    @Before
    public void setUp() {
        server = FitServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round waits for outstanding requests and then runs the main looper for 100 ms. There
     * are three rounds so that work posted by one round's responses is handled in the next.
     */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            Requests.await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A user registered (profile filled in) through the server's API only. */
    private String account(String phone, String name) {
        // The steps run in the server's registration order: request an SMS code, confirm it, set
        // the MD5-hashed password, read the new user id from the store, then fill in the profile
        // under that id.
        LoggedIn.call(server, "appInterfaceSrv.smsid", "phone", phone);
        LoggedIn.call(server, "appInterfaceSrv.matchSmsid", "phone", phone, "smsid", server.smsCode(phone));
        LoggedIn.call(server, "appInterfaceSrv.addUserPassword", "phone", phone, "password", MD5.MD5Encrypt(LoggedIn.PASSWORD));
        String id = server.store().accountBy("phone", phone).getString("user");
        LoggedIn.call(server, "appInterfaceSrv.perfectUserInfo", "user", id, "name", name, "birthday", "1990-01-01",
                "height", "165", "weight", "70", "expectweight", "60", "sex", "0");
        return id;
    }

    /** Logs in again through the app's own login (the device's chat connects as that user). */
    private static void login(String phone) {
        // The login goes through the real LoginActivity, so the app's stored session and chat
        // connection switch to this user.
        Robolectric.buildActivity(LoginActivity.class).setup().get().login(phone, LoggedIn.PASSWORD, 0);
        settle();
    }

    private static FitMainActivity friendsTab() {
        // Each call builds a new main activity, so the lists reflect the server's current state.
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tv_tab_friend).performClick();
        settle();
        return main;
    }

    private static String name(ListView list, int row) {
        // A new row view is built for the position each time, so the text comes from the adapter's
        // data and not from a recycled view.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.name)).getText().toString();
    }

    private static void touch(View v, int action, float y) {
        // The event is placed at x = 5 and the given y, with start and event time both set to the
        // current uptime.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    @Test
    public void friendListSortedAndIndexedByPinyinSideBarJumpsSearchFindsOneOrNone() {
        String a = LoggedIn.user(server, "13800000001", true);
        server.makeMember("13800000001");                        // the team's doctors are listed first ("师")
        String[] names = {"王芳", "李雷", "安娜", "陈晨", "丁丁", "方芳", "高飞", "黄河", "金鑫", "马丽", "杨洋", "白云"};
        for (int i = 0; i < names.length; i++) {
            String f = account("139000000" + (10 + i), names[i]);
            LoggedIn.call(server, "appInterfaceSrv.addFriends", "user", a, "searchId", f);
        }
        FitMainActivity main = friendsTab();
        main.findViewById(R.id.tv_friend_list).performClick();
        settle();
        ListView list = (ListView) main.findViewById(R.id.listview);
        // The count is two leading rows, two staff rows and twelve friends.
        assertEquals(2 + 2 + 12, list.getCount());
        String[] sorted = {"李明华医师", "张晓燕营养师", "安娜", "白云", "陈晨", "丁丁", "方芳", "高飞", "黄河", "金鑫", "李雷", "马丽", "王芳", "杨洋"};
        for (int i = 0; i < sorted.length; i++) {
            assertEquals(sorted[i], name(list, 2 + i));
        }
        // Row 2 opens the staff section titled "师". Row 3 is in the same section, so its title is
        // hidden. Row 5 (白云) is the first B name and shows its letter.
        assertEquals("师", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.title).getVisibility());
        assertEquals("B", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.title)).getText().toString());

        View bar = main.findViewById(R.id.sidebarview);                 // "@ A B C ... Z #": C is the 4th of 28
        // A bar of 28 equal slots puts y = 3.5/28 of the height in the middle of slot index 3,
        // which is C. The list jumps to 陈晨, the first C name at position 2 + 2 + 2 = 6.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 3.5f / 28);
        settle();
        TextView tip = (TextView) main.findViewById(R.id.tip);
        assertEquals("C", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(6, list.getFirstVisiblePosition());
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() * 3.5f / 28);
        // Lifting the finger hides the letter tip again.
        assertEquals(View.GONE, tip.getVisibility());

        EditText key = (EditText) main.findViewById(R.id.et_key);
        key.setText("王");
        // A key filters out the staff rows as well, leaving the two leading rows plus the single
        // match.
        assertEquals(2 + 1, list.getCount());
        assertEquals("王芳", name(list, 2));
        // Besides Chinese characters, the key is matched against pinyin initials.
        key.setText("hh");                                              // pinyin initials
        assertEquals(2 + 1, list.getCount());
        assertEquals("黄河", name(list, 2));
        key.setText("张三");
        // When nothing matches, only the two leading rows remain and the no-result text is shown.
        assertEquals(2, list.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_search_result).getVisibility());
        key.setText("");
        // Clearing the key brings back all 14 entries, the staff rows included.
        assertEquals(2 + 14, list.getCount());
    }

    private static void scan(FitMainActivity main, Bitmap picture) {
        // The camera stub returns this bitmap as its next frame.
        CameraManager.get().point(picture);                            // the code in front of the camera
        main.findViewById(R.id.title_add_friend).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // CaptureActivity is started with the exact intent the main screen requested, and it
        // should decode the frame and finish by itself.
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup();
        settle();
        assertTrue(capture.get().isFinishing());
        ShadowActivity result = shadowOf(capture.get());
        // The capture screen is taken down before its result is handed to the main screen,
        // matching the order of a real return.
        capture.pause().stop().destroy();
        shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        settle();
    }

    private static Bitmap qrCode(String text) {
        ImageView iv = new ImageView(RuntimeEnvironment.getApplication());
        // The text is encoded as a 300×300 QR image in the view, and the bitmap is then read back
        // from the view's drawable.
        QRCodeUtil.createQRImage(iv, text, 300, 300, null);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    @Test
    public void addAFriendByScanningTheInviteQrCodeBothListsShowIt() {
        String b = LoggedIn.user(server, "13800000002", true);
        MyInviteCodeActivity invite = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        // The invite code is read while user 0002 is logged in; user 0001 then logs in and scans
        // it.
        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        LoggedIn.user(server, "13800000001", true);
        FitMainActivity main = friendsTab();

        scan(main, qrCode("http://example.com/shop"));
        // A QR code that is not an invite is rejected with a toast that quotes its text.
        assertEquals("二维码“http://example.com/shop”不是好友邀请码", ShadowToast.getTextOfLatestToast());

        scan(main, code);
        // A valid invite opens a confirmation dialog showing the inviting user's name, and the
        // friend is added only when it is confirmed.
        assertEquals("用户0002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_friend_list).performClick();
        ListView list = (ListView) main.findViewById(R.id.listview);
        assertEquals("用户0002", name(list, 2));

        // After logging in as the inviter, that user's list also shows the scanner, so the
        // friendship holds on both sides.
        login("13800000002");                                         // the other user's list
        main = friendsTab();
        list = (ListView) main.findViewById(R.id.listview);
        assertEquals(2 + 1, list.getCount());
        assertEquals("用户0001", name(list, 2));
    }

    @Test
    public void recentChatsLatestFirstWithUnreadCountsOpenTheConversation() {
        String b = LoggedIn.user(server, "13800000002", true);
        String a = LoggedIn.user(server, "13800000001", true);
        server.makeMember("13800000001");
        login("13800000002");
        // User 0002 sends a private message to user 0001 before user 0001 logs in, so it arrives
        // as unread.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, a, TextMessage.obtain("在吗"), null);
        login("13800000001");                                         // joins the team's group
        FitMainActivity main = friendsTab();
        ListView list = (ListView) main.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        assertEquals("用户0002", name(list, 0));
        assertEquals("1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_unread)).getText().toString());

        // User 0001's own group message moves the group to the top without an unread badge.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, "T1001", TextMessage.obtain("大家好"), null);
        main = friendsTab();
        list = (ListView) main.findViewById(R.id.listView);
        assertEquals("减重咨询1群", name(list, 0));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_unread).getVisibility());
        assertEquals("用户0002", name(list, 1));
        // Clicking the private chat row opens a conversation URI with the friend's id as targetId
        // and the UTF-8, URL-encoded name as title.
        list.performItemClick(null, 1, 1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("rong://com.fenvinex.fitapp/conversation/private?targetId=" + b + "&title=%E7%94%A8%E6%88%B70002",
                chat.getDataString());
    }
}
