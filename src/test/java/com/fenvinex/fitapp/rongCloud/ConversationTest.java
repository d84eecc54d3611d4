/*
 * Checks one-to-one chat under Robolectric with a fresh FitServer per test. Users are made through
 * LoggedIn, and the chat is reached by a click that starts an implicit intent; open() asserts that
 * the manifest resolves it to ConversationActivity and then starts it. One test sends a line, logs
 * in as the other user to read the conversation list, then replays a push click after restarting
 * the application. settle() alternates request waits with main-looper time, since results arrive
 * through both.
 */
package com.fenvinex.fitapp.rongCloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitMainActivity;
import com.fenvinex.fitapp.activity.LoginActivity;
import com.fenvinex.fitapp.model.LoginUser;
import com.fenvinex.fitapp.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.FitServer;
import valsaria.activity.Requests;

/** One-to-one chat (ConversationActivity through imTalkto and through a push), with two users or the consultant. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Started in setUp and stopped in tearDown, so users and messages never carry over between
     * tests.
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

    private static void settle() {
        // Three rounds, because an answered request can post main-thread work that sends more
        // requests; each round waits for requests, then runs 100 ms of main-looper time.
        for (int i = 0; i < 3; i++) {
            Requests.await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static FitMainActivity friendsTab() {
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tv_tab_friend).performClick();
        settle();
        return main;
    }

    /** The activity an implicit intent resolves to (as Android resolves it from the manifest), started. */
    private static ConversationActivity open(Intent intent) {
        // resolveActivity goes by the manifest's intent filters, so a wrong filter fails here even
        // when the activity itself works.
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    private static String title(ConversationActivity chat) {
        return ((TextView) chat.findViewById(R.id.title_text)).getText().toString();
    }

    private static String line(ConversationActivity chat, int row) {
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        // Asks the adapter for the row view directly, so no layout pass is needed; the row view
        // must be a TextView.
        return ((TextView) messages.getAdapter().getView(row, null, messages)).getText().toString();
    }

    @Test
    public void aTextArrivesInTheOthersConversationAndUnreadCountAndThePushOpensIt() {
        String b = LoggedIn.user(server, "13800000002", true);
        String a = LoggedIn.user(server, "13800000001", true);
        // Makes B a friend of A, so B is listed on A's friends tab.
        LoggedIn.call(server, "appInterfaceSrv.addFriends", "user", a, "searchId", b);
        FitMainActivity main = friendsTab();
        main.findViewById(R.id.tv_friend_list).performClick();
        ListView friends = (ListView) main.findViewById(R.id.listview);
        friends.performItemClick(null, 2, 2);                                     // 用户0002 -> imTalkto
        ConversationActivity chat = open(shadowOf(main).getNextStartedActivity());
        assertEquals("用户0002", title(chat));
        ((EditText) chat.findViewById(android.R.id.edit)).setText("你好");
        chat.findViewById(android.R.id.button1).performClick();
        assertEquals("用户0001: 你好", line(chat, 0));

        // Logs in as B on the same device, to read the conversation list as B sees it.
        Robolectric.buildActivity(LoginActivity.class).setup().get().login("13800000002", LoggedIn.PASSWORD, 0);
        settle();                                                                 // B's phone
        main = friendsTab();
        ListView recent = (ListView) main.findViewById(R.id.listView);
        assertEquals("用户0001", ((TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.name)).getText().toString());
        // A's conversation comes first in B's recent list, with one unread message.
        assertEquals("1", ((TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.tv_unread)).getText().toString());

        // Re-running onCreate and clearing the logged-in user mimic a cold start, so the push path
        // must restore B's login itself, as the later assertion on UserUtil.loginUser checks.
        RuntimeEnvironment.getApplication().onCreate();                          // the app's process starts anew
        UserUtil.loginUser = new LoginUser();
        // Carries the extras of a clicked RongCloud push for A's private text message, sent only
        // to this app's package.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("objectName", "RC:TxtMsg").putExtra("conversationType", "private").putExtra("targetId", a));
        shadowOf(Looper.getMainLooper()).idle();
        chat = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("用户0001", title(chat));
        assertEquals("用户0001: 你好", line(chat, 0));
        assertEquals(b, UserUtil.loginUser.getUser());
        chat.onBackPressed();                                                     // from a push: back to the main screen
        assertEquals(FitMainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // With isFromPush=false the link still opens A's conversation with A's name as title.
        chat = open(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.fenvinex.fitapp/conversation/private?targetId="
                + a + "&isFromPush=false")));                                      // a link that is no push
        assertEquals("用户0001", title(chat));
    }

    @Test
    public void aNonMembersThreeTeachersOpenTheChatWithTheConsultant() {
        LoggedIn.user(server, "13800000001", true);
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tv_tab_state).performClick();
        settle();
        main.findViewById(R.id.layout_my_3s).performClick();                     // 我的三师: imTalkto("777")
        ConversationActivity chat = open(shadowOf(main).getNextStartedActivity());
        // The consultant's chat is titled with the consultant's name.
        assertEquals("孙丽", title(chat));
        ((EditText) chat.findViewById(android.R.id.edit)).setText("你好");
        chat.findViewById(android.R.id.button1).performClick();
        assertEquals("用户0001: 你好", line(chat, 0));
    }
}
