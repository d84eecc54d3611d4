/*
 * Drives the weight-loss plan's alarm screens, entered through weightloss_scheme on
 * FitMainActivity, for trial users and members. Each test logs in through LoggedIn, for members
 * also marks the account on the server and logs in again so the app sees it, then moves from
 * screen to screen by building each started intent with start(), which ends with settle(). settle
 * alternates waiting for Requests and advancing the main looper by 100 ms, three times, so a reply
 * that posts UI work which fires a further request is also finished. Checks read both the user's
 * alarm records in the server store and Robolectric's AlarmManager and NotificationManager
 * shadows, so each change is seen on the server and on the device.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.lib.WheelView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import server.Api;
import server.FitServer;
import valsaria.activity.Requests;

/** The alarm jobs from ClockFragment's plan entry (the free trial, the plan's alarms, own alarms and their ringing). */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static final String PHONE = "13800000011";
    private FitServer server;
    private FitMainActivity main;

    @Before
    public void setUp() {
        server = FitServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Three rounds cover chains of reply then posted work then another request; the 100 ms ticks
     * also run posts made with a short delay.
     */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            Requests.await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The class comes from the intent's component, so whatever screen the app chose is built; the
     * unchecked cast only fails at the caller's assignment if the expected type is wrong.
     */
    private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Logs in (a member when asked: the membership a test's own call gives) and taps ClockFragment's plan entry. */
    private Intent planEntry(boolean member) {
        // The account is complete; a member account also logs in again after makeMember so that
        // loginUser carries the membership.
        LoggedIn.user(server, PHONE, true);
        if (member) {
            server.makeMember(PHONE);
            Robolectric.buildActivity(LoginActivity.class).setup().get().login(PHONE, LoggedIn.PASSWORD, 0);
            settle();
        }
        // main is kept in the field because a later test switches its tabs.
        main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.weightloss_scheme).performClick();
        // The entry leads to ExperienceActivity for non-members and AlarmMemberActivity for
        // members, as the tests show.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static View row(Activity a, int i) {
        ListView lv = (ListView) a.findViewById(R.id.lv_alarm);
        // A row view is built straight from the adapter with no view to reuse, so it shows the
        // current data even before the ListView lays out its rows.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.lv_alarm)).getAdapter().getCount();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.lv_alarm);
    }

    /** The row of the user's own alarm (the one with a switch). */
    private static int own(Activity a) {
        // Plan alarms hide the switch, so the first row with a visible switch is the user's own;
        // with none the test fails.
        for (int i = 0; i < rows(a); i++) {
            if (row(a, i).findViewById(R.id.switch_alarm).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        throw new AssertionError("no own alarm in the list");
    }

    private static void startTrial(ExperienceActivity experience) {
        experience.findViewById(R.id.tv_experience).performClick();
        // Confirming the dialog starts the trial, which the test then checks as today's date on
        // the account.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();      // the trial starts today
        settle();
    }

    /** On AddAlarmActivity: picks the time (and repeat days in AlarmDataDialog), the remark, and saves. */
    private static void save(AddAlarmActivity add, int hour, int min, String remark, int... days) {
        ((WheelView) add.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
        ((WheelView) add.findViewById(R.id.wheel_min)).setCurrentItem(min);
        // Days are list positions in AlarmDataDialog; with none given the dialog is not opened and
        // the repeat stays as it was.
        if (days.length > 0) {
            add.findViewById(R.id.layout_type).performClick();
            ListView dates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_date);
            for (int d : days) {
                // Positions 1 to 5 give the label 工作日 and the stored week [0,1,1,1,1,1,0], with
                // ones at indexes 1 to 5.
                dates.performItemClick(null, d, d);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        }
        ((EditText) add.findViewById(R.id.et_remark)).setText(remark);
        add.findViewById(R.id.tv_save_alarm).performClick();
        settle();
    }

    private JSONArray kept() {
        // The user's alarm records in the server store, found through the account with PHONE.
        return server.store().records(server.store().accountBy("phone", PHONE).getString("user"), "alarm");
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        // Every alarm the app has scheduled on the device and not cancelled.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The device's alarm manager fires the next alarm (its time come). */
    private static void ring() {
        ShadowAlarmManager am = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // Fires the alarm with the earliest trigger time, as if its time had come.
        am.fireAlarm(am.peekNextScheduledAlarm());
        settle();
    }

    private static String hhmm(long time) {
        // Formats in the default time zone, the same one Calendar uses when the tests pick the
        // hour.
        return new SimpleDateFormat("HH:mm").format(time);
    }

    @Test
    public void freeTrialShowsThePlansAlarmsForItsDaysThenEnds() throws Exception {
        ExperienceActivity experience = start(planEntry(false));
        startTrial(experience);
        JSONObject account = server.store().accountBy("phone", PHONE);
        // The trial date on the account must equal the server's idea of today.
        assertEquals(Api.today(), account.getString("experienceDate"));
        AlarmActivity alarms = start(shadowOf(experience).getNextStartedActivity());
        assertEquals("成为会员", text(alarms, R.id.tv_btn));
        assertEquals(View.VISIBLE, alarms.titleRightImageView.getVisibility());      // own alarms may be added
        assertEquals(6, rows(alarms));                                                 // the trial's six, by time
        assertEquals("07:00", text(row(alarms, 0), R.id.tv_time));
        assertEquals("称重", text(row(alarms, 0), R.id.tv_type));
        // Row 5 is the last of the six, since the list is ordered by time.
        assertEquals("22:30", text(row(alarms, 5), R.id.tv_time));

        // The stored account is changed in place, and the reopened list reads the new date from
        // the server.
        account.put("experienceDate", LocalDate.now().plusDays(1).toString());       // a trial that starts tomorrow
        alarms = start(new Intent(alarms, AlarmActivity.class));
        assertEquals(0, rows(alarms));
        assertEquals("体验时间未到", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // A trial that began seven days ago is over: no rows, no add button, and tv_btn leads to
        // the membership screen.
        account.put("experienceDate", LocalDate.now().minusDays(7).toString());      // its seven days are over
        alarms = start(new Intent(alarms, AlarmActivity.class));
        assertEquals(View.GONE, alarms.titleRightImageView.getVisibility());
        assertEquals(0, rows(alarms));
        alarms.findViewById(R.id.tv_btn).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(alarms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membersSeeThePlansAlarmsSortedWithCategoryRemarkAndPicture() throws Exception {
        AlarmMemberActivity alarms = start(planEntry(true));
        // Members get nine plan alarms, checked in time order.
        String[] times = {"07:00", "07:30", "10:00", "12:00", "15:30", "18:00", "19:30", "21:00", "22:30"};
        assertEquals(times.length, rows(alarms));
        for (int i = 0; i < times.length; i++) {
            assertEquals(times[i], text(row(alarms, i), R.id.tv_time));
        }
        // Row 6, at 19:30, is the walk: it has a category, a remark and a picture, and no switch
        // because it is not the user's own.
        View walk = row(alarms, 6);
        assertEquals("运动", text(walk, R.id.tv_type));
        assertEquals("晚饭后一小时快走30分钟，心率保持在每分钟120次左右", text(walk, R.id.tv_content));
        assertEquals(View.VISIBLE, walk.findViewById(R.id.layout_pic).getVisibility());
        assertEquals(View.GONE, walk.findViewById(R.id.switch_alarm).getVisibility());   // not the user's own
        assertEquals(View.GONE, row(alarms, 0).findViewById(R.id.layout_pic).getVisibility());
    }

    @Test
    public void ownAlarmIsAddedMovedSwitchedOffAndDeletedOnServerAndDevice() throws Exception {
        AlarmMemberActivity alarms = start(planEntry(true));
        // Two hours ahead keeps the alarm in the future on most days; after 22:00 it wraps, for
        // example 23:10 gives hour 1, and the trigger still lands on a later day.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
        alarms.titleRightImageView.performClick();
        Intent adding = shadowOf(alarms).getNextStartedActivity();
        AddAlarmActivity add = start(adding);
        save(add, hour, 15, "喝一杯温水", 1, 2, 3, 4, 5);
        assertEquals("工作日", text(add, R.id.tv_type));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[0,1,1,1,1,1,0]", kept().getJSONObject(0).getString("week"));
        // Exactly one device alarm is scheduled; it must be in the future and fall on neither
        // Saturday nor Sunday.
        assertEquals(1, scheduled().size());
        long at = scheduled().get(0).triggerAtTime;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(at);
        assertEquals(String.format("%02d:15", hour), hhmm(at));
        assertTrue(at > System.currentTimeMillis() && day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
                && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);

        // Robolectric does not deliver results, so AddAlarmActivity's result is passed back by
        // hand and the list grows from nine rows to ten.
        shadowOf(alarms).receiveResult(adding, Activity.RESULT_OK, null);             // the list follows
        settle();
        assertEquals(10, rows(alarms));
        int mine = own(alarms);
        assertEquals("喝一杯温水", text(row(alarms, mine), R.id.tv_content));
        list(alarms).performItemClick(null, mine, mine);                               // edit: moved to :45
        AddAlarmActivity edit = start(shadowOf(alarms).getNextStartedActivity());
        // No days are passed, so the repeat stays; the one device alarm is replaced by the new
        // minute, not joined by a second.
        save(edit, hour, 45, "喝两杯温水");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("喝两杯温水", kept().getJSONObject(0).getString("remark"));
        assertEquals(1, scheduled().size());
        assertEquals(String.format("%02d:45", hour), hhmm(scheduled().get(0).triggerAtTime));

        // The list is reopened so its rows are built from the saved alarm.
        alarms = start(new Intent(alarms, AlarmMemberActivity.class));
        ((Switch) row(alarms, own(alarms)).findViewById(R.id.switch_alarm)).setChecked(false);
        settle();
        // Switching off sets ring to 0 on the server and cancels the device alarm; switching on
        // schedules it again.
        assertEquals(0, kept().getJSONObject(0).getIntValue("ring"));
        assertEquals(0, scheduled().size());                                           // cancelled on the device

        ((Switch) row(alarms, own(alarms)).findViewById(R.id.switch_alarm)).setChecked(true);
        settle();
        assertEquals(1, scheduled().size());
        list(alarms).performItemClick(null, own(alarms), 0);
        edit = start(shadowOf(alarms).getNextStartedActivity());
        ((ViewGroup) edit.findViewById(R.id.title_right)).getChildAt(0).performClick();    // delete
        // Deleting from the edit screen removes the record on the server and the device alarm.
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept().size());
        assertEquals(0, scheduled().size());
    }

    @Test
    public void alarmRingsAsADialogInFrontOrAsANotificationBehind() throws Exception {
        ExperienceActivity experience = start(planEntry(false));
        startTrial(experience);
        AlarmActivity alarms = start(shadowOf(experience).getNextStartedActivity());
        alarms.titleRightImageView.performClick();
        // One hour ahead, with the same wrap after 23:00 as in the test above.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
        save(start(shadowOf(alarms).getNextStartedActivity()), hour, 0, "起来走走");
        int id = kept().getJSONObject(0).getIntValue("alarmClockId");
        assertEquals(String.format("%02d:00", hour), hhmm(scheduled().get(0).triggerAtTime));
        // With the app in front, the alarm starts AlarmDialogActivity from the application in a
        // new task, carrying the stored alarmClockId as alarmid.
        ring();

        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmDialogActivity.class.getName(), ring.getComponent().getClassName());
        assertTrue((ring.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(id, ring.getIntExtra("alarmid", 0));
        AlarmDialogActivity dialog = start(ring);
        assertEquals("我的闹钟", text(dialog, R.id.tv_title));
        assertEquals("起来走走", text(dialog, R.id.tv_msg));
        // OK opens the alarm list, and the row of the alarm that rang gets the gray_ebf2fe
        // background.
        dialog.findViewById(R.id.tv_ok).performClick();                                  // OK: the alarm list
        alarms = start(shadowOf(dialog).getNextStartedActivity());
        assertEquals(ContextCompat.getColor(alarms, R.color.gray_ebf2fe),              // its row marked
                ((ColorDrawable) row(alarms, own(alarms)).findViewById(R.id.layout_bg).getBackground()).getColor());

        ActivityManager.RunningAppProcessInfo behind = new ActivityManager.RunningAppProcessInfo(
                alarms.getPackageName(), 1, null);
        // A cached importance marks the app's process as in the background, so the next alarm must
        // ring as a notification.
        behind.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) alarms.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(behind));
        save(start(new Intent(alarms, AddAlarmActivity.class)), hour, 30, "早点休息");
        ring();
        NotificationManager nm = (NotificationManager) alarms.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's id is the second alarm's alarmClockId; its content text is the remark
        // and tapping it opens AlarmMemberActivity.
        Notification n = shadowOf(nm).getNotification(kept().getJSONObject(1).getIntValue("alarmClockId"));
        assertEquals("您的减重闹钟时间到了", n.tickerText.toString());
        assertEquals("早点休息", shadowOf(n).getContentText().toString());
        assertEquals(AlarmMemberActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void exerciseVideoOfAnAlarmPlays() throws Exception {
        AlarmMemberActivity alarms = start(planEntry(true));
        // Row 6's picture has a video, so it opens VideoActivity playing that address.
        row(alarms, 6).findViewById(R.id.iv_alarm_pic).performClick();                  // 有氧快走's picture
        VideoActivity video = start(shadowOf(alarms).getNextStartedActivity());
        assertEquals("有氧快走", text(video, R.id.tv_tittle));
        assertTrue(text(video, R.id.tv_remack).startsWith("快走时抬头挺胸"));
        VideoView player = (VideoView) ((ViewGroup) video.findViewById(R.id.app_video_box)).getChildAt(0);
        assertEquals("http://video.example.com/fitapp/brisk_walk.mp4", shadowOf(player).getVideoURIString());
        // Row 1 has no video, so its picture opens as a large image instead.
        row(alarms, 1).findViewById(R.id.iv_alarm_pic).performClick();                  // no video: the picture
        assertEquals(valsaria.activity.ShowBigPicActivity.class.getName(), shadowOf(alarms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membersReadTheirWeightLossPlan() throws Exception {
        AlarmMemberActivity alarms = start(planEntry(true));
        alarms.findViewById(R.id.weightloss_message).performClick();
        LoseWeightMemberActivity plan = start(shadowOf(alarms).getNextStartedActivity());
        // The goal weight comes from LoggedIn's profile, which sets expectweight to 65.
        assertEquals("65kg", text(plan, R.id.tv_tag_weight));
        // The pattern accepts four-digit values from 1500 to 1990 in steps of ten.
        assertTrue(text(plan, R.id.et_kcal_control).matches("1[5-9]\\d0"));               // kcal a day, from the profile
        // LoggedIn's profile has 80 kg at 170 cm, which gives this BMI.
        ListView eat = (ListView) plan.findViewById(R.id.lv_eat_plan);                   // BMI 27.7: the overweight plan
        assertEquals(4, eat.getCount());
        View breakfast = eat.getAdapter().getView(0, null, eat);
        assertEquals("早餐", text(breakfast, R.id.tv_key));
        assertEquals("燕麦片50克、鸡蛋一个、无糖豆浆250毫升", text(breakfast, R.id.tv_value));
        assertEquals(3, ((ListView) plan.findViewById(R.id.lv_motion_plan)).getCount());
        plan.findViewById(R.id.layout_other).performClick();
        // After the tap on layout_other its content is hidden.
        assertEquals(View.GONE, plan.findViewById(R.id.layout_other_content).getVisibility());
        VipCenterActivity vip = start(new Intent(plan, VipCenterActivity.class));
        assertEquals(View.GONE, vip.findViewById(R.id.tv_vip).getVisibility());        // members are not offered it
    }

    @Test
    public void nonMembersAreOfferedTheCallToTheNutritionist() throws Exception {
        ExperienceActivity experience = start(planEntry(false));
        experience.findViewById(R.id.weightloss_message).performClick();
        LoseWeightActivity about = start(shadowOf(experience).getNextStartedActivity());
        // Non-members see an information list of five entries instead of the plan.
        assertEquals(5, ((ListView) about.findViewById(R.id.listview)).getCount());
        about.findViewById(R.id.tv_be_menber).performClick();
        VipCenterActivity vip = start(shadowOf(about).getNextStartedActivity());
        vip.findViewById(R.id.tv_vip).performClick();
        // Confirming the dialog starts a dial intent to the number shown, not a call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(vip).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());

        // main is the screen planEntry opened; tab 5 holds me_member, which opens the other
        // membership screen with the same dial flow.
        main.setCurrentTab(5);                                                           // 我的 → 会员中心
        settle();
        main.findViewById(R.id.me_member).performClick();
        NewvipcenterActivity center = start(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_vip).getVisibility());
        center.findViewById(R.id.tv_vip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("tel:4005550100", shadowOf(center).getNextStartedActivity().getDataString());
    }
}
