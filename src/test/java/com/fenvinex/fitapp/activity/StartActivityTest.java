/*
 * Checks the app's start against a local FitServer whose URL Requests is pointed at. On a first
 * start, the four-page guide leads to the login screen with its two tabs. Once the guide has been
 * passed, a stored login takes the app straight to the main screen. guide both runs the first
 * start and sets up the second test.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.LoginUser;
import com.fenvinex.fitapp.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FitServer;
import valsaria.activity.Requests;

/** The app's start: the launcher's guide on the first start, the stored login on the next. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private FitServer server;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        // Points the app's requests at this test's own server.
        Requests.useServer(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartShowsTheGuideThenTheLoginScreenWithTwoTabs() {
        LoginActivity login = guide();
        TabLayout tabs = (TabLayout) login.findViewById(R.id.login_tablayout);
        assertEquals(2, tabs.getChildCount());
        assertEquals("密码登陆", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("快速登陆", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void nextStartWithStoredPhoneAndPasswordLogsIn() {
        guide();
        String user = LoggedIn.user(server, "13800000003", true);
        // Clearing the in-memory login makes StartActivity log in from what the earlier login
        // stored. The resulting user must match the one the server created.
        UserUtil.loginUser = new LoginUser();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Requests.await();
        AccountTest.next(start, FitMainActivity.class);
        assertEquals(user, UserUtil.loginUser.getUser());
    }

    /** The first start: the 4 guide pages; a tap on the last opens the login screen. */
    private static LoginActivity guide() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager vp = (ViewPager) start.findViewById(R.id.vp);
        assertEquals(4, vp.getAdapter().getCount());
        // Moves through pages 1 to 3 one at a time to reach the last guide page before its view is
        // clicked.
        for (int i = 1; i < 4; i++) {
            vp.setCurrentItem(i);
        }
        ((StartActivity.GuidePageAdapter) vp.getAdapter()).getmMapPosToView().get(3).performClick();
        assertTrue(start.isFinishing());
        return AccountTest.next(start, LoginActivity.class);
    }
}
