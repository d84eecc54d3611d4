/*
 * Covers a user's profile and the group screens under Robolectric, with two accounts on a fresh
 * server per test. Switching the current user goes through login, so a message sent as one account
 * is read as the other. Each screen is built from the intent the previous one started. settle()
 * runs after every step so that server replies and posted main-thread work have landed before any
 * assertion.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.rongCloud.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import server.FitServer;
import valsaria.activity.Requests;

/** A user's profile (FriendDataActivity) and the groups (AllGroupActivity, group chat, GroupInfo, GroupNotice). */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {
    private FitServer server;
    /**
     * Account ids; b is registered first and a second.
     */
    private String a, b;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        b = LoggedIn.user(server, "13800000002", true);
        a = LoggedIn.user(server, "13800000001", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Three rounds let a reply that schedules more work or another request also finish. Each round
     * waits for pending requests, then runs main-looper tasks due within 100 ms.
     */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            Requests.await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return start(type, intent);
    }

    private static void login(String phone) {
        // A throwaway login screen whose login call switches the user seen by every screen built
        // afterwards.
        Robolectric.buildActivity(LoginActivity.class).setup().get().login(phone, LoggedIn.PASSWORD, 0);
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileFromAChatAddsTheUserThenStartsAChat() {
        login("13800000002");
        // Sent as b, so a's friend screen lists a chat with b at the top after a logs in.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, a, TextMessage.obtain("你好"), null);
        login("13800000001");
        Activity host = start(FriendActivity.class, new Intent());                // Me: 我的好友, recent chats first
        ((ListView) host.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        ConversationActivity chat = next(host, ConversationActivity.class);
        chat.findViewById(R.id.title_info).performClick();
        FriendDataActivity data = next(chat, FriendDataActivity.class);
        assertEquals("用户0002", text(data, R.id.tv_name));
        // The age is worked out from the current year, so the check holds in any year for a birth
        // year of 1990.
        assertEquals((LocalDate.now().getYear() - 1990) + "岁", text(data, R.id.tv_age));
        assertEquals("170.0", text(data, R.id.tv_height));
        assertEquals("65.0", text(data, R.id.tv_expect_weight));
        assertEquals("添加好友", text(data, R.id.tv_type));
        data.findViewById(R.id.tv_type).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Adding a friend finishes the profile, and the server then lists a as b's friend.
        assertTrue(data.isFinishing());
        assertEquals("用户0001", LoggedIn.call(server, "appInterfaceSrv.getUserFriendsList", "user", b)
                .getJSONArray("friend").getJSONObject(0).getString("nickName"));

        // Reopened for b, now a friend, the button offers a chat and starts a private conversation
        // link targeting b.
        data = start(FriendDataActivity.class, new Intent().putExtra("id", b));
        assertEquals("发起聊天", text(data, R.id.tv_type));
        data.findViewById(R.id.tv_type).performClick();
        assertEquals("rong://com.fenvinex.fitapp/conversation/private?targetId=" + b + "&title=",
                shadowOf(data).getNextStartedActivity().getDataString());
    }

    @Test
    public void groupChatReachesTheMembersGroupInfoNoticeDoNotDisturbAndClear() {
        // Both accounts are made members, so the group list has the group to open.
        server.makeMember("13800000001");
        server.makeMember("13800000002");
        login("13800000001");
        FriendActivity host = start(FriendActivity.class, new Intent());
        host.findViewById(R.id.tv_friend_list).performClick();
        ((ListView) host.findViewById(R.id.listview)).performItemClick(null, 0, 0);   // 全部群组
        AllGroupActivity groups = next(host, AllGroupActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.lv_group);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        ConversationActivity chat = next(groups, ConversationActivity.class);
        assertEquals("减重咨询1群", text(chat, R.id.title_text));
        ((EditText) chat.findViewById(android.R.id.edit)).setText("大家好");
        chat.findViewById(android.R.id.button1).performClick();

        // Logs in as b and opens the same conversation intent, which must show a's message.
        login("13800000002");                                                     // another member's phone
        ConversationActivity theirs = start(ConversationActivity.class, chat.getIntent());
        ListView messages = (ListView) theirs.findViewById(android.R.id.list);
        assertEquals("用户0001: 大家好", ((TextView) messages.getAdapter().getView(0, null, messages)).getText().toString());

        theirs.findViewById(R.id.title_info).performClick();
        GroupInfoActivity info = next(theirs, GroupInfoActivity.class);
        GridView members = (GridView) info.findViewById(R.id.gv_member);
        assertEquals(4, members.getCount());                                      // two doctors, two members
        assertEquals("李明华医师", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_name)).getText().toString());
        info.findViewById(R.id.tv_group_notice).performClick();
        GroupNoticeActivity notice = next(info, GroupNoticeActivity.class);
        assertEquals("李明华医师", text(notice, R.id.tv_name));
        assertEquals("2017-03-01 09:00:00", text(notice, R.id.tv_time));

        ((Switch) info.findViewById(R.id.switch_hide)).setChecked(true);           // 消息免打扰
        // A rebuilt group info screen still shows the switch on, so the setting is kept beyond the
        // view.
        assertTrue(((Switch) start(GroupInfoActivity.class, info.getIntent()).findViewById(R.id.switch_hide)).isChecked());
        // Clearing asks for confirmation; after it, a rebuilt conversation has no messages.
        info.findViewById(R.id.tv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) start(ConversationActivity.class, chat.getIntent()).findViewById(android.R.id.list)).getCount());
    }
}
