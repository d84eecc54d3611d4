/*
 * Exercises the community, health circle, status posting and timeline screens with two accounts on
 * a FitServer started per test. Screens are built by start from an empty intent or from the intent
 * the previous screen queued, then settle pumps requests and the main looper. Data is seeded
 * through LoggedIn.call on named server methods. Results are checked both on screen and through
 * server calls or the store. Switching users goes through the app's LoginActivity, and the token
 * issuer set in setUp gets each user's chat token from RongCloudServer.getToken with the user id
 * and name.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import io.rong.imlib.RongCloudServer;
import server.FitServer;
import valsaria.activity.Requests;
import valsaria.activity.ShowBigPicActivity;

/** The community and timeline jobs, each from the screen's caller, with two users at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private FitServer server;
    /**
     * User ids for the two accounts. The tests expect posts and comments to be shown under 用户0001
     * for a and 用户0002 for b.
     */
    private String a, b;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        // Every account's token comes from RongCloudServer.getToken, keyed by its user id and
        // name, with an empty third argument.
        server.setTokenIssuer(u -> RongCloudServer.getToken(u.getString("user"), u.getString("name"), ""));
        b = LoggedIn.user(server, "13800000002", true);
        a = LoggedIn.user(server, "13800000001", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        // Five rounds of waiting for requests and then idling 100 ms let a reply that triggers
        // another request or a posted UI update finish too. One round can leave a chained call
        // unanswered.
        for (int i = 0; i < 5; i++) {
            Requests.await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Logs in again through the app's own login (the device's chat connects as that user). */
    private static void login(String phone) {
        Robolectric.buildActivity(LoginActivity.class).setup().get().login(phone, LoggedIn.PASSWORD, 0);
        settle();
    }

    private static RecyclerView list(Activity activity) {
        return list(activity, R.id.super_rc);
    }

    private static RecyclerView list(Activity activity, int id) {
        // Relies on the container holding a wrapper whose first child is the RecyclerView. A
        // change to that nesting breaks every list lookup in these tests.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getChildAt(0);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String text(View item, int listId, int row) {
        ListView list = (ListView) item.findViewById(listId);
        // The row is built detached from the adapter and cast to TextView, so this only works for
        // lists whose rows are plain TextViews.
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    @Test
    public void communityChannelsPagesLikesAndArticles() {
        FitCircleActivity activity = start(FitCircleActivity.class, new Intent());     // Discovery's 减重社区
        RecyclerView rv = list(activity);
        GridView channels = (GridView) rv.getChildAt(0).findViewById(R.id.gv_channel);
        assertEquals(6, channels.getCount());                                        // 5 of 8 channels + 更多
        // getChildCount counts laid-out rows: the head and filter rows plus the six featured
        // articles.
        assertEquals(2 + 6, rv.getChildCount());                                     // head, filter, the featured
        rv.getChildAt(1).findViewById(R.id.tv_new).performClick();
        settle();
        assertEquals(2 + 10, rv.getChildCount());                                    // the newest, page 1
        assertEquals("尿酮体阳性意味着什么", text(rv.getChildAt(2), R.id.tv_text));
        // Scrolling far past the end makes the list load the next page. Sixteen rows after the two
        // header rows means page 2 added six.
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(2 + 16, rv.getChildCount());                                    // page 2 appended

        // User b likes article a116 through the server first. a's tap then raises the count to 2,
        // and a second tap withdraws a's like, back to 1.
        LoggedIn.call(server, "communityApp.praiseOper", "user", b, "detailsId", "a116");
        rv.getChildAt(2).findViewById(R.id.layout_thumbs).performClick();
        settle();
        assertEquals("2", text(rv.getChildAt(2), R.id.tv_thumbs));
        rv.getChildAt(2).findViewById(R.id.layout_thumbs).performClick();            // once per user: taken back
        settle();
        assertEquals("1", text(rv.getChildAt(2), R.id.tv_thumbs));

        rv.getChildAt(2).findViewById(R.id.layout_item).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Tapping the article opens a page whose url extra is built from the article id.
        assertEquals("http://community.example.com/article/a116.html", page.getStringExtra("url"));

        // Position 5 is the sixth cell, the "more" cell after the five channels shown.
        channels.performItemClick(channels.getChildAt(5), 5, 5);                      // 更多
        FitCircleMoreActivity more = start(FitCircleMoreActivity.class, shadowOf(activity).getNextStartedActivity());
        GridView all = (GridView) more.findViewById(R.id.gv_channel);
        assertEquals(8, all.getCount());
        // Channel 1 of the full list opens a channel page with three articles.
        all.performItemClick(all.getChildAt(1), 1, 1);
        FitCircleActivity channel = start(FitCircleActivity.class, shadowOf(more).getNextStartedActivity());
        assertEquals(3, list(channel).getChildCount());                              // 饮食搭配's articles
        assertEquals("主食换成粗粮，要注意这几点", text(list(channel).getChildAt(0), R.id.tv_text));
    }

    @Test
    public void healthCirclePhotosLikesAndComments() {
        // a's post with two images is seeded through the server before logging in as b, so b sees
        // someone else's post.
        LoggedIn.call(server, "communityApp.addFit", "user", a, "detail", "今天跑了5公里", "imgList", "p1.jpg,p2.jpg", "banner", "p1.jpg");
        login("13800000002");
        HealthCircleActivity activity = start(HealthCircleActivity.class, new Intent());   // Discovery's 健康圈
        RecyclerView rv = list(activity);
        assertEquals(1 + 1, rv.getChildCount());                                     // own head + the post
        View post = rv.getChildAt(1);
        assertEquals("用户0001", text(post, R.id.nameTv));
        ViewGroup photos = (ViewGroup) post.findViewById(R.id.multiImagView);
        // The multi-image view's first row holds both photos. Tapping the second opens the
        // large-picture screen.
        assertEquals(2, ((ViewGroup) photos.getChildAt(0)).getChildCount());
        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(ShowBigPicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        post.findViewById(R.id.layout_thumbs).performClick();
        settle();
        // The row is looked up again after settling instead of reusing the earlier view, since the
        // list may rebind rows once the reply arrives.
        post = rv.getChildAt(1);
        assertEquals("1", text(post, R.id.tv_thumbs));
        assertEquals("用户0002", text(post, R.id.praiseListView));

        post.findViewById(R.id.layout_comment).performClick();
        // Tapping comment shows the input bar. Sending hides it again, as checked after the send.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) activity.findViewById(R.id.circleEt)).setText("加油！");
        activity.findViewById(R.id.sendTv).performClick();
        settle();
        post = rv.getChildAt(1);
        assertEquals("用户0002：加油！", ((TextView) ((ViewGroup) post.findViewById(R.id.commentList)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.editTextBodyLl).getVisibility());
        // The comment is read back from the server's fitList for a's posts, showing it was stored
        // and not only displayed.
        assertEquals("加油！", LoggedIn.call(server, "communityApp.fitList", "user", a, "typeId", "0")
                .getJSONArray("item").getJSONObject(0).getJSONArray("commentList").getJSONObject(0).getString("content"));
    }

    @Test
    public void postAStatusWithAPhotoAndAHealthCirclePost() throws Exception {
        ShuoshuoActivity shuoshuo = start(ShuoshuoActivity.class, new Intent());     // Discovery's 说说
        shuoshuo.mLineLayoutTitleRight.getChildAt(0).performClick();                 // 发布
        Intent posting = shadowOf(shuoshuo).getNextStartedActivity();
        AddShuoshuoActivity add = start(AddShuoshuoActivity.class, posting);
        add.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入文字或者选择图片", ShadowToast.getTextOfLatestToast());

        GridView grid = (GridView) add.findViewById(R.id.gv);
        // Cell 0 queues a picture-picking intent. The test answers it with RESULT_OK and a file
        // URI, as a picker would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);                              // the add-picture cell
        File photo = new File(add.getCacheDir(), "run.jpg");
        // Three bytes are written so the uploaded file can later be matched by its length in the
        // store.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        ((EditText) add.findViewById(R.id.et_context)).setText("第一条说说");
        add.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // After the posting screen finishes, its caller gets RESULT_OK for the posting intent and
        // reloads, which puts the new status at the top.
        shadowOf(shuoshuo).receiveResult(posting, Activity.RESULT_OK, null);
        settle();
        View top = list(shuoshuo).getChildAt(0);
        assertEquals("第一条说说", text(top, R.id.tv_remark));
        // The picture grid's first adapter item is the stored file name, which is then looked up
        // in the server store.
        String name = (String) ((GridView) top.findViewById(R.id.gv_pics)).getAdapter().getItem(0);
        assertEquals(3, server.store().file(name).length);                            // the uploaded photo

        HealthCircleActivity circle = start(HealthCircleActivity.class, new Intent());
        circle.mLineLayoutTitleRight.getChildAt(0).performClick();
        posting = shadowOf(circle).getNextStartedActivity();
        add = start(AddShuoshuoActivity.class, posting);
        ((EditText) add.findViewById(R.id.et_context)).setText("打卡第一天");
        add.findViewById(R.id.tv_send).performClick();
        settle();
        shadowOf(circle).receiveResult(posting, Activity.RESULT_OK, null);
        settle();
        assertEquals(1 + 1, list(circle).getChildCount());
        // contentTv is a ViewGroup here, and its first child holds the post text.
        assertEquals("打卡第一天", ((TextView) ((ViewGroup) list(circle).getChildAt(1).findViewById(R.id.contentTv)).getChildAt(0)).getText().toString());
    }

    @Test
    public void myTimelineAFriendsReplyAndTheReplyMessage() {
        LoggedIn.call(server, "appInterfaceSrv.addTimeLine", "user", a, "status", "1", "remark", "旧的说说");
        // Two timeline entries are seeded for a. The id of the second is kept to compare with the
        // reply message's intent later.
        String fid = LoggedIn.call(server, "appInterfaceSrv.addTimeLine", "user", a, "status", "1", "remark", "今天的说说")
                .getJSONObject("item").getString("id");
        ShuoshuoActivity mine = start(ShuoshuoActivity.class, new Intent());
        assertEquals(2, list(mine).getChildCount());
        list(mine).getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // Deletion takes effect only after the confirm dialog's ok tap. The server total then
        // drops to 1 as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();      // 确定删除
        settle();
        assertEquals(1, list(mine).getChildCount());
        assertEquals(1, LoggedIn.call(server, "appInterfaceSrv.getTimeLine", "user", a, "status", "1").getIntValue("total"));

        login("13800000002");                                                         // the friend's data page
        FriendDataActivity data = start(FriendDataActivity.class, new Intent().putExtra("id", a));
        data.findViewById(R.id.layout_friend_circle).performClick();
        FriendPersonalCircleActivity circle = start(FriendPersonalCircleActivity.class, shadowOf(data).getNextStartedActivity());
        View post = list(circle).getChildAt(0);
        // On another user's circle the delete button is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.tv_delete).getVisibility());
        post.findViewById(R.id.tv_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("写得好");
        dialog.findViewById(R.id.tv_send_msg).performClick();
        settle();
        // Comments are shown as the commenter's name, a full-width colon, and the text.
        assertEquals("用户0002：写得好", text(list(circle).getChildAt(0), R.id.lv_comment, 0));

        login("13800000001");                                                        // the author: the reply arrives
        SystemMsgActivity messages = start(SystemMsgActivity.class, new Intent());
        RecyclerView replies = list(messages, R.id.recyclerView);
        // Back as a, the reply from b shows as the first system message with the commenter's name
        // and text.
        assertEquals("每日动态回复", text(replies.getChildAt(0), R.id.tv_name));
        assertEquals("用户0002：写得好", text(replies.getChildAt(0), R.id.tv_msg));
        replies.getChildAt(0).performClick();
        settle();
        // Tapping the message hides its red point, marking it read.
        assertEquals(View.INVISIBLE, replies.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());   // read
        Intent opened = shadowOf(messages).getNextStartedActivity();
        FriendPersonalCircleActivity reply = start(FriendPersonalCircleActivity.class, opened);
        // The opened screen gets the commented post's id as fid, and it shows that post with b's
        // comment.
        assertEquals(fid, opened.getStringExtra("fid"));
        assertEquals("今天的说说", text(list(reply).getChildAt(0), R.id.tv_remark));
        assertEquals("用户0002：写得好", text(list(reply).getChildAt(0), R.id.lv_comment, 0));
    }
}
