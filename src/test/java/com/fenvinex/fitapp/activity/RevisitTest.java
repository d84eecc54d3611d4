/*
 * Drives the follow-up visit flow against a local FitServer that each test starts fresh. A
 * referral with two offered times is stored through the server. The visit list, the detail screen
 * and the server's stored referral are then checked, both before the second time is picked and
 * confirmed and after. The helpers for logging in, clicking, reading dialogs and starting
 * activities come from BookingTest.
 */
package com.fenvinex.fitapp.activity;

import static com.fenvinex.fitapp.activity.BookingTest.PHONE;
import static com.fenvinex.fitapp.activity.BookingTest.click;
import static com.fenvinex.fitapp.activity.BookingTest.dialogText;
import static com.fenvinex.fitapp.activity.BookingTest.logIn;
import static com.fenvinex.fitapp.activity.BookingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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

import server.FitServer;
import valsaria.activity.Requests;

/** Follow-up visits the doctor's side offers: picking one of the offered times confirms it. */
@RunWith(RobolectricTestRunner.class)
public class RevisitTest {
    FitServer server;

    @Before
    public void setUp() {
        // Each test gets a new server, so every test starts from the server's initial records;
        // tearDown stops it again.
        server = FitServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text of the view with that id inside one list row. The id must name a TextView, or
     * the cast fails.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmingAFollowUpVisit() {
        logIn(server, false);
        // The offered times travel as one comma-separated string. Index 1 of the time list below
        // is the second one, 2030-03-05 14:00, and the server later stores that time as
        // fixOptionalTime.
        LoggedIn.call(server, "doctorSrv.addReferral", "phone", PHONE, "doctorId", "201",
                "optionalTime", "2030-03-04 09:30,2030-03-05 14:00", "summary", "血糖复查");

        MyRevisitActivity mine = Robolectric.buildActivity(MyRevisitActivity.class).setup().get();
        Requests.await();
        RecyclerView rows = (RecyclerView) mine.findViewById(R.id.recyclerView);
        assertEquals("待确认", text(rows.getChildAt(0), R.id.tv_state));
        assertEquals("未选择前往选择", text(rows.getChildAt(0), R.id.tv_re_visit_time));
        rows.getChildAt(0).findViewById(R.id.layout_revisit).performClick();
        ReVisitDetailActivity detail = started(mine, ReVisitDetailActivity.class);
        // Pressing OK before any time is picked must only raise the prompt asking to fix the time
        // first.
        click(detail, R.id.tv_ok);
        assertTrue(dialogText().contains("您的复诊时间还未确定，请先确定"));

        ((ListView) detail.findViewById(R.id.lv_revisit_time)).performItemClick(null, 1, 1);
        click(detail, R.id.tv_ok);
        // The first OK opens a confirmation dialog, and that dialog's own OK sends the reply. The
        // await lets the response arrive before the toast is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Requests.await();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        JSONObject visit = server.store().records(server.store().accountBy("phone", PHONE).getString("user"),
                "referral").getJSONObject(0);
        assertEquals("PRE_SERVING", visit.getString("status"));
        assertEquals("2030-03-05 14:00", visit.getString("fixOptionalTime"));

        // Robolectric does not pass results between activities by itself, so the detail screen's
        // result is handed to the list here. The list then shows the fixed time under its new
        // state.
        shadowOf(mine).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        Requests.await();
        assertEquals("未复诊", text(rows.getChildAt(0), R.id.tv_state));
        assertEquals("2030-03-05 14:00", text(rows.getChildAt(0), R.id.tv_re_visit_time));
    }
}
