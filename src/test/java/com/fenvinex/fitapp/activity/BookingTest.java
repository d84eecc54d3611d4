/*
 * Follows the booking flow screen by screen against a FitServer started and stopped around each
 * test. Taps go through click, which waits for the screen's requests. Each next screen is rebuilt
 * by started from the intent the previous screen queued, after checking its class. logIn registers
 * PHONE, optionally makes it a member, then clears the recorded started intents so started only
 * sees screens the test opened. Bookings are read back from the store's reservation records by
 * index in creation order. The payment test flips static testPaid flags on the Alipay and WeChat
 * classes and resets them in finally blocks.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FitServer;
import valsaria.activity.Requests;

/** Booking a doctor or nutritionist, from the booking centre to the confirmation, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    static final String PHONE = "13800000001";
    FitServer server;

    @Before
    public void setUp() {
        server = FitServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The activity that from started, created from its intent as Android would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest queued intent off the queue, so each call
        // consumes one start. A null result fails with the expected class name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the intent gives the new screen its extras. Waiting before returning means
        // callers read text only after its startup requests have answered.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        Requests.await();
        return next;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Requests.await();
    }

    /** Row i of the first list view under root, as its adapter makes it. */
    static View row(View root, int i) {
        ListView list = find(root, ListView.class);
        // Passing a null convertView makes the adapter build a new, detached row. Taps on it run
        // the row's listeners, but the row is not the view on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Depth-first, with the view itself checked first. Returns the first match or null when
     * nothing under v has the type.
     */
    static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Collects every TextView text of the latest dialog, each followed by '|': for example
     * "提示|预约成功|确定|". Callers therefore test with contains, not equals.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps "预约" on the open slots from..to-1 of the first day on the time screen. */
    static void pick(OrderTimeActivity time, int from, int to) {
        View page = time.findViewById(R.id.view_pager);
        for (int i = from; i < to; i++) {
            // Each iteration builds a fresh row from the adapter. Picks therefore go through the
            // adapter's listeners, not through views kept between taps.
            row(page, i).findViewById(R.id.tv_order).performClick();
        }
    }

    /** Registers and logs in PHONE (a member if asked) through the app's login; forgets the screens it opened. */
    static void logIn(FitServer server, boolean member) {
        LoggedIn.user(server, PHONE, true);
        // For a member, makeMember runs after registration, and then the app's own LoginActivity
        // logs in again. The login screen built for this is never kept.
        if (member) {
            server.makeMember(PHONE);
            Robolectric.buildActivity(LoginActivity.class).setup().get().login(PHONE, LoggedIn.PASSWORD, 0);
            Requests.await();
        }
        // The clear runs on the application's shadow, removing intents queued by registration or
        // login. Otherwise started would consume one of those first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static JSONArray bookings(FitServer server) {
        // Resolves PHONE to its account's user id and returns that user's reservation records.
        return server.store().records(server.store().accountBy("phone", PHONE).getString("user"), "reservation");
    }

    /** A member books the own doctor free (the month's quota), then a second one costs. Too few slots: refused. */
    @Test
    public void memberBooksFreeWithinTheQuota() {
        logIn(server, true);

        HospitalsActivity hospitals = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        Requests.await();
        click(hospitals, R.id.tv_order);
        OrderCenterActivity center = started(hospitals, OrderCenterActivity.class);
        click(center, R.id.bl_order_video);
        OrderTypeActivity type = started(center, OrderTypeActivity.class);
        click(type, R.id.tv_order_doctor);
        OrderTimeActivity time = started(type, OrderTimeActivity.class);
        assertEquals("李明华", text(time, R.id.tv_name));
        // Three slots are picked and next is tapped, which is refused with a toast asking for
        // four. Picking slots 3 and 4 then adds the fourth and refuses the fifth, so slots 0 to 3
        // end up chosen.
        pick(time, 0, 3);
        click(time, R.id.tv_next);
        assertEquals("请选择4个预约时间", ShadowToast.getTextOfLatestToast());
        pick(time, 3, 5);
        assertEquals("最多添加4个", ShadowToast.getTextOfLatestToast());

        click(time, R.id.tv_next);
        OrderConfirmActivity confirm = started(time, OrderConfirmActivity.class);
        // Before this booking one free booking remains this month. After it, the second
        // confirmation reports none left.
        assertEquals("本月免费预约剩余1次", text(confirm, R.id.tv_is_free));
        click(confirm, R.id.tv_pay);
        assertTrue(dialogText().contains("预约成功"));
        JSONObject booking = bookings(server).getJSONObject(0);
        assertEquals("VIDEO", booking.getString("type"));
        // The four chosen slots are stored as one comma-joined string, so splitting gives 4.
        assertEquals(4, booking.getString("reservationTime").split(",").length);
        assertTrue(booking.getBooleanValue("free") && booking.getBooleanValue("paid"));

        // Rebuilding the time screen from the first screen's intent opens the same doctor with no
        // slots chosen.
        OrderTimeActivity again = Robolectric.buildActivity(OrderTimeActivity.class, time.getIntent()).setup().get();
        Requests.await();
        pick(again, 0, 4);
        click(again, R.id.tv_next);
        OrderConfirmActivity second = started(again, OrderConfirmActivity.class);
        assertEquals("本月免费预约次数已用完", text(second, R.id.tv_is_free));
        click(second, R.id.tv_pay);
        // With the quota used, paying leads to the payment-method screen instead of a success
        // dialog.
        started(second, PayTypeActivity.class);
    }

    /** Waits for what the pay thread hands back (a toast or a started screen). */
    static void awaitPay(Activity pay, String toast) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds. It stops once a start is
        // queued or the latest toast equals the given text. peek leaves the intent queued for
        // started. On timeout it returns silently, and the caller's next assertion fails.
        for (int i = 0; i < 100 && shadowOf(pay).peekNextStartedActivity() == null
                && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            Requests.await();
        }
    }

    /** Slots, name and phone on a fresh time screen, then on to paying. */
    static PayTypeActivity toPay(OrderTimeActivity time) {
        pick(time, 0, 4);
        click(time, R.id.tv_next);
        OrderConfirmActivity confirm = started(time, OrderConfirmActivity.class);
        assertEquals("￥40.0", text(confirm, R.id.tv_price_2));            // the booking's money is in cents
        click(confirm, R.id.tv_pay);
        // The first pay tap with empty fields is refused. Name and phone are filled before the
        // second tap.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) confirm.findViewById(R.id.et_name)).setText("张三");
        ((TextView) confirm.findViewById(R.id.et_phone)).setText(PHONE);
        click(confirm, R.id.tv_pay);
        return started(confirm, PayTypeActivity.class);
    }

    /** A non-member picks a hospital's expert and pays: unpaid through the stand-ins, paid by Alipay and WeChat. */
    @Test
    public void nonMemberPaysForABooking() throws Exception {
        logIn(server, false);
        HospitalsActivity hospitals = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        Requests.await();
        // Row 0 is tapped and its requests awaited first. The expert screen is expected only after
        // the tap on row 1.
        row(hospitals.findViewById(R.id.lv_hospital), 0).performClick();
        Requests.await();
        row(hospitals.findViewById(R.id.lv_hospital), 1).performClick();
        ExpertDetailActivity expert = started(hospitals, ExpertDetailActivity.class);
        assertEquals("王建国", text(expert, R.id.tv_expert_name));
        click(expert, R.id.tv_order);
        OrderCenterActivity center = started(expert, OrderCenterActivity.class);
        click(center, R.id.bl_order_doctor);
        OrderTypeActivity type = started(center, OrderTypeActivity.class);
        click(type, R.id.tv_order_doctor);
        OrderTimeActivity time = started(type, OrderTimeActivity.class);
        PayTypeActivity pay = toPay(time);
        assertEquals("40.0", text(pay, R.id.tv_pay_money));
        click(pay, R.id.tv_pay);
        // Paying with no method chosen is refused with a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.layout_zhifubao);
        click(pay, R.id.tv_pay);
        // With testPaid false the Alipay path ends in the failure toast, and the first booking
        // stays unpaid.
        awaitPay(pay, "支付失败");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(bookings(server).getJSONObject(0).getBooleanValue("paid"));
        try {
            // The flag is static, so the finally block resets it. Otherwise later tests would see
            // every Alipay payment succeed.
            com.alipay.sdk.app.PayTask.testPaid = true;
            click(pay, R.id.tv_pay);
            // An empty expected toast never equals the earlier failure text, so this wait ends
            // only when a screen start is queued.
            awaitPay(pay, "");
        } finally {
            com.alipay.sdk.app.PayTask.testPaid = false;
        }
        assertEquals("门诊预约成功", text(started(pay, OrderPayResultActivity.class), R.id.tv_type));
        // The paid record is at index 1, after the unpaid one from the failed attempt.
        assertTrue(bookings(server).getJSONObject(1).getBooleanValue("paid"));

        OrderTimeActivity again = Robolectric.buildActivity(OrderTimeActivity.class, time.getIntent()).setup().get();
        Requests.await();                                                   // its slots come with the reply
        PayTypeActivity wechat = toPay(again);
        click(wechat, R.id.layout_weixin);
        click(wechat, R.id.tv_pay);                                         // WeChat's reply: the user cancelled
        // The WeChat path goes through WXPayEntryActivity. The failure toast is checked once that
        // screen has been built from its intent.
        started(wechat, com.fenvinex.fitapp.wxapi.WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(bookings(server).getJSONObject(2).getBooleanValue("paid"));
        try {
            com.tencent.mm.opensdk.openapi.WXAPIFactory.testPaid = true;
            click(wechat, R.id.tv_pay);
        } finally {
            com.tencent.mm.opensdk.openapi.WXAPIFactory.testPaid = false;
        }
        // With the flag set, the entry screen in turn starts the result screen, hence the nested
        // started calls.
        started(started(wechat, com.fenvinex.fitapp.wxapi.WXPayEntryActivity.class), OrderPayResultActivity.class);
        // Four records exist by now: Alipay failed and paid, then WeChat failed and paid, which is
        // why index 3 is checked.
        assertTrue(bookings(server).getJSONObject(3).getBooleanValue("paid"));
    }

    /** A non-member picks from the doctor list: the local search, and a doctor who takes no bookings now. */
    @Test
    public void nonMemberPicksFromTheDoctorList() {
        logIn(server, false);
        HospitalsActivity hospitals = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        click(hospitals, R.id.tv_order);
        OrderCenterActivity center = started(hospitals, OrderCenterActivity.class);
        click(center, R.id.bl_order_doctor);
        OrderTypeActivity type = started(center, OrderTypeActivity.class);
        click(type, R.id.tv_order_doctor);
        // Coming from the type screen with no doctor chosen, the doctor list opens instead of the
        // time screen.
        DoctorListBaseActivity list = started(type, DoctorListBaseActivity.class);
        android.support.v7.widget.RecyclerView rows = find(list.findViewById(R.id.super_rc),
                android.support.v7.widget.RecyclerView.class);
        // Four rows are laid out before the search text is entered.
        assertEquals(4, rows.getChildCount());
        ((TextView) list.findViewById(R.id.et_search)).setText("协和");
        Requests.await();
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        Requests.await();
        // The one doctor matching "协和" refuses bookings, so tapping the row shows a toast and
        // opens nothing.
        assertEquals("您的营养师/医师 暂时不接受预约", ShadowToast.getTextOfLatestToast());
        ((TextView) list.findViewById(R.id.et_search)).setText("");
        Requests.await();
        rows.getChildAt(0).performClick();
        Requests.await();
        assertEquals("李明华", text(started(list, OrderTimeActivity.class), R.id.tv_name));
    }
}
