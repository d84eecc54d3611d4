/*
 * Drives the app's main screen under Robolectric against a FitServer started for each test, with
 * one user logged in. Each test opens a tab through open(), which takes the next FitMainActivity,
 * clicks the tab and waits for the page's requests. It then reads views looked up inside that
 * tab's page, or clicks through the page's entries. opens() pairs an array of view ids with an
 * array of activity classes by position and checks both the started intent and that the manifest
 * resolves it.
 */
package com.fenvinex.fitapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.FitServer;
import valsaria.activity.Requests;

/** The main screen's home, Me and Discover pages, after a log-in against FitServer. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Started fresh in logIn and stopped in stop, so each test talks to its own server.
     */
    FitServer server;
    /**
     * The user id returned by LoggedIn.user; mePageShowsTheHealthReportAndOpensEachScreen stores
     * its scale record under it.
     */
    String me;
    FitMainActivity main;

    @Before
    public void logIn() {
        server = FitServer.start(0);
        // The last four digits of this number match the ones in the name the Me page is expected
        // to show.
        me = LoggedIn.user(server, "13933330001", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    void open(int tab) {
        main = MainScreenTest.next(FitMainActivity.class);
        main.findViewById(tab).performClick();
        // Waits for the page's network loads started by the tab click, so the assertions read what
        // the server returned.
        Requests.await();
    }

    String text(int page, int id) {
        // Looks the id up inside the page's own view, so an id used in more than one place
        // (tv_name also appears in the story rows) resolves within this page.
        return ((TextView) main.findViewById(page).findViewById(id)).getText().toString();
    }

    /** Each view of the page opens its screen: a declared activity (and the web pages their titles). */
    void opens(int page, int[] ids, Class<?>[] screens) {
        // ids and screens pair by index and must have the same length; a longer ids array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            MainScreenTest.click(main, page, ids[i]);
            // getNextStartedActivity removes one intent from the queue; a click that starts
            // nothing gives null and fails on the next line, and a click that starts two leaves
            // the extra one to be read by the following iteration.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // A non-null resolution means the target activity is declared in the manifest, which
            // the class-name check alone does not show.
            assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
        }
    }

    @Test
    public void homeShowsBannersAndStories() {
        open(R.id.tv_tab_clock);
        assertEquals(4 + 1, ((ViewGroup) main.findViewById(R.id.weightloss_banner)).getChildCount());   // pages, dots
        RecyclerView stories = (RecyclerView) main.findViewById(R.id.rv_clock);
        // Four story rows must be present as child views of the list.
        assertEquals(4, stories.getChildCount());
        View first = stories.getChildAt(0);
        assertEquals("张女士", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3个月减重15公斤", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The click target is a view inside the first row; the started intent carries the story's
        // page in its "url" extra.
        first.findViewById(R.id.weightloss_caseone).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProgressWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.fitapp.example/story/case_zhang.html", page.getStringExtra("url"));
    }

    @Test
    public void mePageShowsTheHealthReportAndOpensEachScreen() {
        JSONObject scale = new JSONObject();
        scale.put("ettw", 78);
        scale.put("fat", 28.5);
        scale.put("metabolic", 1650);
        scale.put("createdate", "2017-03-01 08:00:00");
        // Stored before the tab is opened so the Me page finds the record when it loads.
        server.store().addRecord(me, "bodyFat", scale);
        open(R.id.tv_tab_me);
        int page = R.id.fl_tab_me;
        assertEquals("用户0001", text(page, R.id.tv_name));
        assertEquals("27.0", text(page, R.id.tv_bmi));
        // The stored whole number 1650 is shown with one decimal, as "1650.0", while the fat value
        // 28.5 reads back as written.
        assertEquals("1650.0", text(page, R.id.tv_metabolic));
        assertEquals("28.5", text(page, R.id.tv_bodyFatRat));
        // 26 views paired with 26 screens; some screens are reached from more than one view, such
        // as VipCenterActivity from the 4th and 8th and MyOrderListActivity from the 10th and
        // 17th.
        opens(page, new int[]{R.id.layout_alarm, R.id.iv_my_data, R.id.iv_sign_in, R.id.layout_member_center,
                R.id.layout_my_friend, R.id.layout_my_coupon, R.id.layout_my_invite_code, R.id.tv_becomne_member,
                R.id.layout_setting, R.id.layout_my_order_form, R.id.tv_signup, R.id.tv_integration_change,
                R.id.layout_my_adderss, R.id.layout_my_order, R.id.layout_my_apply, R.id.me_soppingcart,
                R.id.me_orderforgoods, R.id.me_card, R.id.me_order, R.id.me_enroll, R.id.me_twodimensioncode,
                R.id.me_integration, R.id.me_member, R.id.tv_me, R.id.tv_report, R.id.me_test},
                new Class<?>[]{ExperienceActivity.class, MyDataActivity.class, SingInActivity.class,
                        VipCenterActivity.class, FriendActivity.class, WeightDataActivity.class,
                        MyInviteCodeActivity.class, VipCenterActivity.class, SettingActivity.class,
                        MyOrderListActivity.class, SingInActivity.class, IntegrationActivity.class,
                        DailyrecordActivity.class, MyOrderActivity.class, ActionCenterActivity.class,
                        ShoppingCarActivity.class, MyOrderListActivity.class, MyCouponActivity.class,
                        MyOrderActivity.class, ActionCenterActivity.class, MyInviteCodeActivity.class,
                        IntegrationActivity.class, NewvipcenterActivity.class, MyDataActivity.class,
                        ProgressWebViewActivity.class, SimpleShowActivity.class});
    }

    @Test
    public void discoverPageOpensEachScreen() {
        open(R.id.tv_tab_discovery);
        // Ten entries of the discovery page; the third and the last both open
        // ProgressWebViewActivity.
        opens(R.id.fl_tab_discovery, new int[]{R.id.bl_hospital, R.id.bl_my_order, R.id.bl_bmi_test, R.id.bl_story,
                        R.id.bl_min_class, R.id.bl_action_center, R.id.bl_health_cyclopedia, R.id.bl_news, R.id.shuoshuo,
                        R.id.fit_assessment},
                new Class<?>[]{HospitalsActivity.class, MarKetActivity.class, ProgressWebViewActivity.class,
                        StoryActivity.class, MinClassActivity.class, ActionCenterActivity.class,
                        HealthCyclopediaActivity.class, NewsActivity.class, ShuoshuoActivity.class,
                        ProgressWebViewActivity.class});
    }
}
