package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.rong.imlib.RongCloudServer;
import server.FitServer;
import valsaria.activity.Requests;
import valsaria.activity.ShowBigPicActivity;

/** The community and timeline jobs, each from the screen's caller, with two users at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private FitServer server;
    private String a, b;

    @Before
    public void setUp() {
        server = FitServer.start(0);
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
        return (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.super_rc)).getChildAt(0)).getChildAt(0);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void communityChannelsPagesLikesAndArticles() {
        FitCircleActivity activity = start(FitCircleActivity.class, new Intent());     // Discovery's 减重社区
        RecyclerView rv = list(activity);
        GridView channels = (GridView) rv.getChildAt(0).findViewById(R.id.gv_channel);
        assertEquals(6, channels.getCount());                                        // 5 of 8 channels + 更多
        assertEquals(2 + 6, rv.getChildCount());                                     // head, filter, the featured
        rv.getChildAt(1).findViewById(R.id.tv_new).performClick();
        settle();
        assertEquals(2 + 10, rv.getChildCount());                                    // the newest, page 1
        assertEquals("尿酮体阳性意味着什么", text(rv.getChildAt(2), R.id.tv_text));
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(2 + 16, rv.getChildCount());                                    // page 2 appended

        LoggedIn.call(server, "communityApp.praiseOper", "user", b, "detailsId", "a116");
        rv.getChildAt(2).findViewById(R.id.layout_thumbs).performClick();
        settle();
        assertEquals("2", text(rv.getChildAt(2), R.id.tv_thumbs));
        rv.getChildAt(2).findViewById(R.id.layout_thumbs).performClick();            // once per user: taken back
        settle();
        assertEquals("1", text(rv.getChildAt(2), R.id.tv_thumbs));

        rv.getChildAt(2).findViewById(R.id.layout_item).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://community.example.com/article/a116.html", page.getStringExtra("url"));

        channels.performItemClick(channels.getChildAt(5), 5, 5);                      // 更多
        FitCircleMoreActivity more = start(FitCircleMoreActivity.class, shadowOf(activity).getNextStartedActivity());
        GridView all = (GridView) more.findViewById(R.id.gv_channel);
        assertEquals(8, all.getCount());
        all.performItemClick(all.getChildAt(1), 1, 1);
        FitCircleActivity channel = start(FitCircleActivity.class, shadowOf(more).getNextStartedActivity());
        assertEquals(3, list(channel).getChildCount());                              // 饮食搭配's articles
        assertEquals("主食换成粗粮，要注意这几点", text(list(channel).getChildAt(0), R.id.tv_text));
    }

    @Test
    public void healthCirclePhotosLikesAndComments() {
        LoggedIn.call(server, "communityApp.addFit", "user", a, "detail", "今天跑了5公里", "imgList", "p1.jpg,p2.jpg", "banner", "p1.jpg");
        login("13800000002");
        HealthCircleActivity activity = start(HealthCircleActivity.class, new Intent());   // Discovery's 健康圈
        RecyclerView rv = list(activity);
        assertEquals(1 + 1, rv.getChildCount());                                     // own head + the post
        View post = rv.getChildAt(1);
        assertEquals("用户0001", text(post, R.id.nameTv));
        ViewGroup photos = (ViewGroup) post.findViewById(R.id.multiImagView);
        assertEquals(2, ((ViewGroup) photos.getChildAt(0)).getChildCount());
        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(ShowBigPicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        post.findViewById(R.id.layout_thumbs).performClick();
        settle();
        post = rv.getChildAt(1);
        assertEquals("1", text(post, R.id.tv_thumbs));
        assertEquals("用户0002", text(post, R.id.praiseListView));

        post.findViewById(R.id.layout_comment).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) activity.findViewById(R.id.circleEt)).setText("加油！");
        activity.findViewById(R.id.sendTv).performClick();
        settle();
        post = rv.getChildAt(1);
        assertEquals("用户0002：加油！", ((TextView) ((ViewGroup) post.findViewById(R.id.commentList)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.editTextBodyLl).getVisibility());
        assertEquals("加油！", LoggedIn.call(server, "communityApp.fitList", "user", a, "typeId", "0")
                .getJSONArray("item").getJSONObject(0).getJSONArray("commentList").getJSONObject(0).getString("content"));
    }
}
