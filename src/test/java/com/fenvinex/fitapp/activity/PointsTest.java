/*
 * Robolectric tests of points: the daily check-in screen and its month grid, the points totals
 * built from check-ins and paid orders, and points earned when a friend registers with my invite
 * code. A user is logged in through FitServer before each test; tab opens the main screen on a
 * tab, adding a page to its container if it has none, and next builds each started screen after
 * its requests are answered. Results are checked on screen and in the server's store.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.FitServer;
import valsaria.activity.Requests;

/** Points: the daily check-in, the points screens, the invite code (logged in through the app against FitServer). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    FitServer server;
    String me;

    @Before
    public void logIn() {
        server = FitServer.start(0);
        // The log-in leaves a started FitMainActivity intent for tab to pick up through next.
        me = LoggedIn.user(server, "13911110001", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The last started activity of that class, created, with its requests answered. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        // Drops intents of other classes; with no match, the null intent makes the loop throw.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        T started = Robolectric.buildActivity(type, intent).setup().get();
        Requests.await();
        return started;
    }

    /** The main screen after the log-in, on the tab of tabId (its page is added where FitMainActivity has none yet). */
    static View tab(int tabId, int containerId, Fragment page) {
        FitMainActivity main = next(FitMainActivity.class);
        main.findViewById(tabId).performClick();
        Requests.await();
        ViewGroup box = (ViewGroup) main.findViewById(containerId);
        // A page is added only when the container has no child; page may be null only for a tab
        // that fills its container itself, as the state tab does.
        if (box.getChildCount() == 0) {
            main.getSupportFragmentManager().beginTransaction().add(containerId, page).commit();
            Requests.await();
        }
        return box;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInMarksTodayOnceAndEarnsPoints() {
        tab(R.id.tv_tab_state, R.id.fl_tab_state, null).findViewById(R.id.iv_sign_in).performClick();
        SingInActivity signIn = next(SingInActivity.class);
        signIn.findViewById(R.id.tv_sign_in).performClick();
        Requests.await();
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals(5, FitBaseActivity.SUMINTEGRAL);
        GridView month = (GridView) signIn.findViewById(R.id.gv);
        assertEquals(7, month.getNumColumns());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);   // the week row starts on Sunday: blank cells before the 1st
        // The grid starts on Sunday, so blank is DAY_OF_WEEK - 1: a month starting on Wednesday
        // (4) has 3 blank cells, Sunday (1) none.
        int blank = first.get(Calendar.DAY_OF_WEEK) - 1, days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH), color = ContextCompat.getColor(signIn, R.color.app_color);
        for (int i = 0; i < month.getAdapter().getCount(); i++) {   // the cells as the grid lays them out
            TextView day = (TextView) month.getChildAt(i).findViewById(R.id.tv_date);
            boolean marked = day.getBackground() instanceof ColorDrawable && ((ColorDrawable) day.getBackground()).getColor() == color;
            // Only today's cell is painted: with 3 blanks and today the 15th, that is cell 17.
            assertEquals(i == blank + today - 1, marked);
            // Cells from blank to blank + days - 1 read 1 to days; e.g. with 3 blanks cell 3 reads
            // "1", and cells outside that range are empty or hidden.
            assertEquals(i >= blank && i < blank + days ? String.valueOf(i - blank + 1) : "", day.isShown() ? day.getText().toString() : "");
        }

        signIn.findViewById(R.id.tv_sign_in).performClick();
        Requests.await();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // The second check-in is refused, and the server keeps one check-in record.
        assertEquals(1, server.store().records(me, "checkIn").size());
    }

    /** The rows of the first list under root, laid out as the list shows them. */
    static RecyclerView rows(View root) {
        RecyclerView rv = recycler(root);
        // Measuring and laying out at exactly 1080 by 5000 makes the RecyclerView create its row
        // views, so getChildAt can return rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        // Depth-first in child order; returns the first RecyclerView found, or null when the tree
        // has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = recycler(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAddUpCheckInsAndPurchasesWithTheirRules() {
        // A server-side check-in gives the 5 points counted below.
        LoggedIn.call(server, "appInterfaceSrv.checkIn", "user", me);
        com.alibaba.fastjson.JSONObject order = new com.alibaba.fastjson.JSONObject();   // as the shop keeps a paid order
        order.put("orderStatus", 11);
        order.put("actualPayAmt", 128.5);
        order.put("integral", 128);
        order.put("payDate", "2024-07-01 10:00:00");
        server.store().addRecord(me, "order", order);
        tab(R.id.tv_tab_me, R.id.fl_tab_me, new MeFragment()).findViewById(R.id.me_integration).performClick();
        IntegrationActivity points = next(IntegrationActivity.class);
        // 133 is the check-in's 5 plus the order's 128 points.
        assertEquals("133", text(points, R.id.tv_integration));
        assertEquals("5", text(points, R.id.tv_sign_in_integration));
        assertEquals("128", text(points, R.id.tv_shopping_integration));
        // One row for the check-in and one for the order.
        assertEquals(2, points.recycleBaseAdapter.getItemCount());
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());

        points.findViewById(R.id.layout_shopping_integration).performClick();
        ShoppingIntegrationActivity shopping = next(ShoppingIntegrationActivity.class);
        assertEquals("128", text(shopping, R.id.tv_integration));
        // The paid amount is shown with two decimals: 128.5 becomes "128.50".
        assertEquals("128.50", text(rows(shopping.findViewById(R.id.super_rc)).getChildAt(0), R.id.tv_buy));
        // The title's right view opens the points rules in a dialog.
        shopping.onTitleRightViewClick(null);
        Requests.await();
        android.app.Dialog rules = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, rules.isShowing());
    }

    @Test
    public void aFriendRegisteringWithMyInviteCodeEarnsMeInvitePoints() {
        View page = tab(R.id.tv_tab_me, R.id.fl_tab_me, new MeFragment());
        page.findViewById(R.id.layout_my_invite_code).performClick();
        MyInviteCodeActivity code = next(MyInviteCodeActivity.class);
        // My invite code as the server stores it on my account.
        String ercode = server.store().account(me).getString("ercode");
        assertEquals("邀请码：" + ercode, text(code, R.id.tv_code));

        String friend = "13911110002";   // registers in the app with that code: phone, SMS code, password, pornid
        LoggedIn.call(server, "appInterfaceSrv.smsid", "phone", friend);
        LoggedIn.call(server, "appInterfaceSrv.matchSmsid", "phone", friend, "smsid", server.smsCode(friend));
        LoggedIn.call(server, "appInterfaceSrv.matchInvitationCode", "pornid", ercode);
        LoggedIn.call(server, "appInterfaceSrv.addUserPassword", "phone", friend, "password", "x", "pornid", ercode);

        page.findViewById(R.id.me_integration).performClick();
        IntegrationActivity points = next(IntegrationActivity.class);
        // This test has no check-in, so the friend's registration alone gives the 50 points.
        assertEquals("50", text(points, R.id.tv_integration));
        points.findViewById(R.id.layout_invite_integration).performClick();
        InviteIntegrationActivity invite = next(InviteIntegrationActivity.class);
        assertEquals("50", text(invite, R.id.tv_integration));
        assertEquals("50", text(invite, R.id.tv_integration_by_friend));
        View row = rows(invite.findViewById(R.id.super_rc)).getChildAt(0);
        // The friend's phone is shown with its middle four digits masked: 13911110002 becomes
        // 139****0002.
        assertEquals("139****0002", text(row, R.id.tv_name));
        assertEquals("50", text(row, R.id.tv_total));
    }
}
