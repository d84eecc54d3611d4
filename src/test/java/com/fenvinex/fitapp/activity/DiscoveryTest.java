/*
 * Exercises the Discovery tab's entries under Robolectric, with a fresh server and one logged-in
 * user per test. Sign-ups are seeded through server calls before the tab opens, so the "mine"
 * lists include them. Each test opens the tab with PointsTest.tab, clicks an entry and builds the
 * started screen with PointsTest.next. It then checks the rows from PointsTest.rows and the extras
 * the web page screen receives. discovery() must run before any use of page, which stays null
 * until then.
 */
package com.fenvinex.fitapp.activity;

import static com.fenvinex.fitapp.activity.PointsTest.next;
import static com.fenvinex.fitapp.activity.PointsTest.rows;
import static com.fenvinex.fitapp.activity.PointsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.DiscoveryFragment;
import com.fenvinex.fitapp.view.ProgressWebview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.FitServer;
import valsaria.activity.Requests;
import valsaria.model.ShareObj;

/** The Discovery page's events, micro-classes, news and encyclopedia, each item opening its web page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    FitServer server;
    String me;
    /**
     * The tab's root view, set by discovery().
     */
    View page;

    @Before
    public void logIn() {
        server = FitServer.start(0);
        // Logs in before anything else, since the sign-up calls and the tab's requests are made
        // for this user.
        me = LoggedIn.user(server, "13922220001", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    void discovery() {
        // Hosts a new DiscoveryFragment under the tab and keeps its view for the entry clicks.
        page = PointsTest.tab(R.id.tv_tab_discovery, R.id.fl_tab_discovery, new DiscoveryFragment());
    }

    @Test
    public void eventsShowOngoingOthersAndMySignUps() {
        // Signs up for event 2 before the tab opens, so it is already listed under the user's own
        // events.
        LoggedIn.call(server, "appInterfaceSrv.activitySignUp", "user", me, "activityId", "2");   // on the event's page
        discovery();
        page.findViewById(R.id.bl_action_center).performClick();
        ActionCenterActivity events = next(ActionCenterActivity.class);
        ViewPager pager = (ViewPager) events.findViewById(R.id.viewpager);
        RecyclerView all = rows(pager.getChildAt(0));
        assertEquals(1 + 4, all.getChildCount());   // the banner of the 2 ongoing events, then the 4 others
        // Child 0 is the banner, so child 1 is the first of the other events.
        assertEquals("未开始", text(all.getChildAt(1), R.id.tv_type_tag));
        assertEquals("已结束", text(all.getChildAt(4), R.id.tv_type_tag));
        RecyclerView mine = rows(pager.getChildAt(1));
        assertEquals(1, mine.getChildCount());
        assertEquals("周末健步走·城市绿道5公里", text(mine.getChildAt(0), R.id.tv_name));
        // A signed-up event shows its sign-up mark.
        assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.tv_signup).getVisibility());

        mine.getChildAt(0).findViewById(R.id.layout_item).performClick();
        ProgressWebViewActivity web = next(ProgressWebViewActivity.class);
        // The item's web page gets a share object for event 2, whose link carries the same id.
        ShareObj shared = (ShareObj) web.getIntent().getSerializableExtra("shareObj");
        assertEquals(2, shared.getId());
        assertTrue(shared.getUrl().endsWith("id=2"));
    }

    @Test
    public void microClassesFilterPublicAndSecretAndShareEarnsPoints() {
        // Signs up for class 2, which then appears as the only row on the second page.
        LoggedIn.call(server, "appInterfaceSrv.classSignUp", "user", me, "classId", "2");   // on the class's page
        discovery();
        page.findViewById(R.id.bl_min_class).performClick();
        MinClassActivity classes = next(MinClassActivity.class);
        ViewPager pager = (ViewPager) classes.findViewById(R.id.viewpager);
        View all = pager.getChildAt(0);
        assertEquals(5, rows(all).getChildCount());
        // The type selector's button reveals the public and private filters on the first page.
        classes.findViewById(R.id.layout_type_select_button).performClick();
        assertEquals(View.VISIBLE, all.findViewById(R.id.layout_type_select).getVisibility());
        all.findViewById(R.id.tv_secret).performClick();
        assertEquals(2, rows(all).getChildCount());
        assertEquals("私\n密\n课", text(rows(all).getChildAt(0), R.id.tv_type_tag));
        all.findViewById(R.id.tv_public).performClick();
        // The filters split the 5 classes into 2 private and 3 public.
        assertEquals(3, rows(all).getChildCount());
        RecyclerView mine = rows(pager.getChildAt(1));
        assertEquals(1, mine.getChildCount());
        assertEquals("课堂主题：减重平台期怎么破", text(mine.getChildAt(0), R.id.tv_name));

        mine.getChildAt(0).findViewById(R.id.layout_item).performClick();
        ProgressWebViewActivity web = next(ProgressWebViewActivity.class);
        // Only a shareable class's page has a share button; the await lets the share request
        // finish.
        web.mLineLayoutTitleRight.getChildAt(0).performClick();   // the share button of a shareable class
        Requests.await();
        // After one share the static total reads 2, and the server keeps the class title with the
        // share.
        assertEquals(2, FitBaseActivity.SUMINTEGRAL);
        assertEquals("减重平台期怎么破", server.store().records(me, "share").getJSONObject(0).getString("title"));
    }

    @Test
    public void storiesNewsAndEncyclopediaListTheirArticlesWithLabels() {
        discovery();
        page.findViewById(R.id.bl_story).performClick();
        RecyclerView list = rows(next(StoryActivity.class).findViewById(R.id.super_rc));
        assertEquals(1 + 4, list.getChildCount());   // the success stories
        assertEquals("3个月减重15公斤", text(list.getChildAt(1), R.id.tv_tag));

        page.findViewById(R.id.bl_news).performClick();
        list = rows(next(NewsActivity.class).findViewById(R.id.super_rc));
        // News rows come after a head row, newest first.
        assertEquals(1 + 3, list.getChildCount());   // the head row, then the news, newest first
        assertEquals("夏季运动防中暑的五条建议", text(list.getChildAt(1), R.id.tv_title));
        // A news item without a label hides its tag, while the next one shows "研究".
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_tag).getVisibility());
        assertEquals("研究", text(list.getChildAt(2), R.id.tv_tag));

        page.findViewById(R.id.bl_health_cyclopedia).performClick();
        HealthCyclopediaActivity wiki = next(HealthCyclopediaActivity.class);
        list = rows(wiki.findViewById(R.id.super_rc));
        assertEquals(1 + 4, list.getChildCount());
        assertEquals("检测", text(list.getChildAt(1), R.id.tv_tag));
        // Clicking an encyclopedia row passes the article's title and a link ending with its id.
        list.getChildAt(1).performClick();
        ProgressWebViewActivity web = next(ProgressWebViewActivity.class);
        assertEquals("尿酮体阳性要紧吗", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("id=10"));
    }

    @Test
    public void webPageGetsUserAndDeviceAndItsLinksOpenTheAppsScreens() {
        discovery();
        page.findViewById(R.id.bl_bmi_test).performClick();
        ProgressWebViewActivity web = next(ProgressWebViewActivity.class);
        WebView inner = (WebView) ((ProgressWebview) web.findViewById(R.id.wv)).getView();
        // The page is loaded with the user's id and the device type appended to its address.
        assertEquals("http://wx.bodycheck.example:8080/hotfit/wx/bmi/dest/index.html#/enter?user=" + me + "&device=android",
                shadowOf(inner).getLastLoadedUrl());
        assertEquals("健康自测", text(web.mRelativeLayoutTitle, R.id.title_text));
        assertEquals(0, web.mLineLayoutTitleRight.getChildCount());   // no share button without a shareable page

        ((ProgressWebViewActivity.JsInteration) shadowOf(inner).getJavascriptInterface("android")).WeightOutline();
        // Calling the page's script interface directly, as the page would, opens the weight
        // outline screen.
        assertEquals(WeightOutlineActivity.class.getName(), started().getComponent().getClassName());
        // A link with this scheme is taken over by the app (the client returns true) and opens the
        // VIP centre instead of loading.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "becomevip::"));
        assertEquals(VipCenterActivity.class.getName(), started().getComponent().getClassName());

        // Empties the queue of started screens, so the null checks below see only what launch
        // starts; each call removes one intent.
        while (started() != null) {
            // the screens started so far
        }
        // "none" as the address starts no screen.
        ProgressWebViewActivity.launch(web, "none", "");
        assertNull(started());
        ProgressWebViewActivity.launch(web, "http://wx.health.example:8080/hotfit/wx/news/index.html?header=0", "");
        // With header=0 in the address, the web screen is built without its title bar.
        assertNull(next(ProgressWebViewActivity.class).mRelativeLayoutTitle);
    }

    /**
     * Reads the application's queue of started screens rather than one activity's, removing the
     * intent it returns; null once the queue is empty.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
