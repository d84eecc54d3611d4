/*
 * Robolectric tests of the user's own bookings: book creates bookings straight at the server with
 * the same calls the booking screens make, then MyOrderActivity's counters, the today and tomorrow
 * lists, a booking's detail and the one-time doctor reminder are checked on screen. Log-in, the
 * PHONE account and the lookup helpers come from BookingTest, and each test gets its own
 * FitServer.
 */
package com.fenvinex.fitapp.activity;

import static com.fenvinex.fitapp.activity.BookingTest.PHONE;
import static com.fenvinex.fitapp.activity.BookingTest.bookings;
import static com.fenvinex.fitapp.activity.BookingTest.click;
import static com.fenvinex.fitapp.activity.BookingTest.dialogText;
import static com.fenvinex.fitapp.activity.BookingTest.logIn;
import static com.fenvinex.fitapp.activity.BookingTest.find;
import static com.fenvinex.fitapp.activity.BookingTest.started;
import static com.fenvinex.fitapp.activity.BookingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FitServer;
import valsaria.activity.Requests;

/** My bookings: counters, the day and type lists, the detail and reminding the doctor once. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    FitServer server;

    @Before
    public void setUp() {
        server = FitServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /** A booking of the first open day's first 4 slots, made at the server as the booking screens do. */
    JSONObject book(long doctorId, String type, int reservationClass) {
        // Takes the doctor's open days for that type and books the first day's first 4 slots,
        // joined as "date time" pairs separated by commas, so that day needs at least 4 slots.
        JSONObject days = LoggedIn.call(server, "appInterfaceSrv.reservationTimeList", "user", user(),
                "waiterId", "" + doctorId, "type", type);
        JSONObject day = days.getJSONArray("reservation").getJSONObject(0);
        StringBuilder times = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            times.append(i > 0 ? "," : "").append(day.getString("dateTime")).append(' ')
                    .append(day.getJSONArray("aryTime").getJSONObject(i).getString("time"));
        }
        LoggedIn.call(server, "appInterfaceSrv.submitReservationTime", "user", user(), "timeList", times.toString(),
                "reservationClass", "" + reservationClass, "paytype", "wx", "doctorId", "" + doctorId);
        // The new booking is taken as the last one the server holds.
        return bookings(server).getJSONObject(bookings(server).size() - 1);
    }

    String user() {
        // The user id of the account that logIn created for PHONE.
        return server.store().accountBy("phone", PHONE).getString("user");
    }

    @Test
    public void myBookingsAndRemindingTheDoctor() {
        logIn(server, true);
        book(202, "VOICE", 0);   // works every day: its first open day is tomorrow
        // The clinic booking is confirmed by the doctor for its second slot, index 1 of the
        // comma-split times.
        JSONObject clinic = book(201, "CLINIC", 2);
        LoggedIn.call(server, "doctorSrv.confirmReservation", "infoId", clinic.getString("infoId"),
                "visitTime", clinic.getString("reservationTime").split(",")[1]);

        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Requests.await();
        // One voice and one clinic booking, none today and none by video.
        assertEquals("0", text(mine, R.id.tv_today_num));
        assertEquals("1", text(mine, R.id.tv_order_voice));
        assertEquals("1", text(mine, R.id.tv_order_doc));
        assertEquals("0", text(mine, R.id.tv_order_video));

        click(mine, R.id.layout_today_order);
        started(mine, DayOrderActivity.class);
        // Today has no bookings, so the day screen shows a dialog saying so.
        assertTrue(dialogText().contains("暂无预约"));

        click(mine, R.id.layout_tomorrow_order);
        DayOrderActivity tomorrow = started(mine, DayOrderActivity.class);
        RecyclerView rows = find(tomorrow.findViewById(R.id.super_rc), RecyclerView.class);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        OrderDetailActivity detail = started(tomorrow, OrderDetailActivity.class);
        // The last row on tomorrow's list is a booking still waiting for the doctor to confirm its
        // time.
        assertEquals("等待医师确认服务时间", text(detail, R.id.tv_time));
        click(detail, R.id.tv_notice_doctor);
        assertEquals("已成功发送提醒给医师", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bookings(server).getJSONObject(0).getIntValue("msgStatus"));
        // Resetting toasts makes sure the next assertion reads the second answer, not the first.
        ShadowToast.reset();
        click(detail, R.id.tv_notice_doctor);
        assertEquals("您已经提醒过医师请耐心等待", ShadowToast.getTextOfLatestToast());
        // Returning RESULT_OK from the detail makes the day list reload; a new detail for the same
        // booking still refuses a second reminder.
        org.robolectric.Shadows.shadowOf(tomorrow).receiveResult(detail.getIntent(), android.app.Activity.RESULT_OK, null);
        Requests.await();
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        ShadowToast.reset();
        click(started(tomorrow, OrderDetailActivity.class), R.id.tv_notice_doctor);
        assertEquals("您已经提醒过医师请耐心等待", ShadowToast.getTextOfLatestToast());

        click(mine, R.id.layout_doc_order);
        OrderTypeListActivity list = started(mine, OrderTypeListActivity.class);
        GridView filters = find(list.findViewById(R.id.filter_view), GridView.class);
        // The clinic list's filters count no pending booking and one unserved one, the booking the
        // doctor confirmed.
        assertEquals("待确认(0)", filters.getAdapter().getItem(1));
        assertEquals("未服务(1)", filters.getAdapter().getItem(2));
    }
}
