/*
 * Tests the weight-tracking screens reached from the main screen's punch-card and state tabs,
 * against a local FitServer with a logged-in user. Past records are written straight into the
 * server's store with keep, dated relative to today with at, so charts and month grids can be
 * checked by day offset. New records are entered through the screens and checked on screen and in
 * the store. laidOut gives lists a fixed size so their rows exist. The last tests add checkup and
 * body-composition reports, then log in again to view them as a member and as a non-member.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FitServer;
import server.WeightApis;
import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.FengBaseFragment;
import valsaria.activity.Requests;

/** The weight jobs, each from the screen its caller opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeightJobsTest {
    private FitServer server;
    private String user;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        user = LoggedIn.user(server, "13900000001", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The activity that a click on id in from starts, created and shown. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, and start then fails if the click started an
        // activity other than type.
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    static <T extends Activity> T start(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        Requests.await();
        return a;
    }

    /** The first view of that type in the tree under v. */
    static <T extends View> T find(View v, Class<T> type) {
        // Checks the view itself first, then its children depth-first in order; returns null when
        // no view of that type exists below v.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends View> T laidOut(T v) {
        // An exact 1000 × 4000 measure and layout make a RecyclerView bind its rows up to that
        // height, so getChildCount then counts the rows shown. Without this the list has no
        // children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 4000);
        return v;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The punch-card tab of the main screen. */
    private FitMainActivity punchCard() {
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_loseweight).performClick();
        Requests.await();
        return main;
    }

    private void recordByHand(Activity a, String kg) {
        // The record button opens a dialog, and its OK sends the typed weight. The await lets the
        // save and the reload finish.
        a.findViewById(R.id.tv_record).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_weight)).setText(kg);
        d.findViewById(R.id.tv_ok).performClick();
        Requests.await();
    }

    /** The time amount units of field from now, at 08:00 (yyyy-MM-dd HH:mm:ss). */
    static String at(int field, int amount) {
        // Shifts now by amount of field, then prints the date with a fixed time, since 08:00:00
        // contains no pattern letters. For example, at(DAY_OF_MONTH, -1) gives yesterday at
        // 08:00:00.
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd 08:00:00").format(c.getTime());
    }

    /** A record of kind kept at createdate, as the app would have sent it then. */
    private JSONObject keep(String kind, String createdate, Object... keyValues) {
        JSONObject r = new JSONObject();
        // keyValues are name, value pairs, and an odd count throws at i + 1. createdate is put
        // last, so it overrides any createdate given in the pairs.
        for (int i = 0; i < keyValues.length; i += 2) {
            r.put((String) keyValues[i], keyValues[i + 1]);
        }
        r.put("createdate", createdate);
        return server.store().addRecord(user, kind, r);
    }

    /** The value a month grid shows for that day of the month. */
    static String cell(View page, String createdate) {
        GridView gv = (GridView) page.findViewById(R.id.gv);
        // Characters 8 and 9 hold the day, and parseInt drops a leading zero, so 2030-03-05 looks
        // for the cell showing 5.
        String day = String.valueOf(Integer.parseInt(createdate.substring(8, 10)));
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            // Each cell is built from the adapter rather than from laid-out children, so every day
            // can be read without layout. Returns null if no cell shows that day.
            View v = gv.getAdapter().getView(i, null, gv);
            if (day.equals(((TextView) v.findViewById(R.id.tv_date)).getText().toString())) {
                return ((TextView) v.findViewById(R.id.tv_data)).getText().toString();
            }
        }
        return null;
    }

    /** The page of a month pager. */
    static View page(ViewPager pager, int index) {
        return ((FengBaseFragment) ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(index)).rootView;
    }

    /** Picks month (yyyy-MM) in the month picker that a click on select opens. */
    static void pickMonth(View select, String month) {
        select.performClick();
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so 2030-03 becomes year 2030, month 2, day 1.
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5)) - 1, 1);
        picker.setDate(c);
        picker.findViewById(android.R.id.button1).performClick();
        Requests.await();
    }

    @Test
    public void recordTodaysWeight() {
        WeightOutlineActivity a = open(punchCard(), R.id.punch_weight, WeightOutlineActivity.class);
        // With no weight yet the screen shows --.-. After two entries it shows the latest, 79.6,
        // and their mean, (80.4 + 79.6) / 2 = 80.0.
        assertEquals("--.-", text(a, R.id.tv_weight));
        recordByHand(a, "80.4");
        recordByHand(a, "79.6");
        assertEquals("79.6", text(a, R.id.tv_weight));
        assertEquals("80.0", text(a, R.id.tv_average));
        // 300 is refused with a toast and is not stored, so the store keeps 2 records.
        recordByHand(a, "300");
        assertEquals("请输入正确体重", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().records(user, "weight").size());

        ViewGroup list = laidOut(find(a.findViewById(R.id.recyclerView), RecyclerView.class));
        assertEquals(2, list.getChildCount());
        // Deleting row 0 brings the shown weight back to 80.4, so row 0 held the newest record,
        // 79.6.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        Requests.await();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("80.4", text(a, R.id.tv_weight));
        assertEquals(1, server.store().records(user, "weight").size());
    }

    @Test
    public void weeklyChartAgainstTheTarget() {
        // Days −5 and 0 are plotted at x 2.0 and 7.0, that is 7 + day offset. Day −9 is left out,
        // so 3 entries remain.
        keep("weight", at(Calendar.DAY_OF_MONTH, -5), "ettw", 82.0);
        keep("weight", at(Calendar.DAY_OF_MONTH, -2), "ettw", 81.0);
        keep("weight", at(Calendar.DAY_OF_MONTH, 0), "ettw", 80.5);
        keep("weight", at(Calendar.DAY_OF_MONTH, -9), "ettw", 90.0);
        LoggedIn.call(server, "appInterfaceSrv.addFoods", "user", user, "id", "1", "number", "200");   // 286 kcal
        LoggedIn.call(server, "appInterfaceSrv.addSports", "user", user, "id", "101", "number", "30");  // 90 kcal
        FitMainActivity main = punchCard();
        LineData data = find(main.findViewById(R.id.rv_loseweight), LineChart.class).getData();
        List<String> labels = new ArrayList<>();
        ILineDataSet weights = null;
        // The chart holds several data sets. The weight set is found by its label, and every label
        // is collected so the target line can be checked.
        for (ILineDataSet set : data.getDataSets()) {
            labels.add(set.getLabel());
            weights = set.getLabel().equals("体重数据") ? set : weights;
        }
        assertEquals(3, weights.getEntryCount());
        assertEquals("2.0 82.0", weights.getEntryForIndex(0).getX() + " " + weights.getEntryForIndex(0).getY());
        assertEquals("7.0 80.5", weights.getEntryForIndex(2).getX() + " " + weights.getEntryForIndex(2).getY());
        assertTrue(labels.contains("目标体重65.0kg"));
        // Today's panel shows the latest weight and the calorie totals of the food and sport just
        // added.
        assertEquals("80.5", text(main, R.id.tv_todayweight));
        assertEquals("286", text(main, R.id.tv_todayenergy));
        assertEquals("90", text(main, R.id.tv_todayconsume));
    }

    @Test
    public void stateTabChartsTheWeek() {
        // One record from yesterday plus one entered by hand today. The state tab's chart, whose
        // weight set is at index 1, plots them at x 6.0 and 7.0.
        keep("weight", at(Calendar.DAY_OF_MONTH, -1), "ettw", 81.0);
        FitMainActivity main = punchCard();
        recordByHand(open(main, R.id.punch_weight, WeightOutlineActivity.class), "80.4");
        main.findViewById(R.id.tv_tab_state).performClick();
        Requests.await();
        ILineDataSet weights = find(main.findViewById(R.id.layout_chat_title), LineChart.class).getData().getDataSets().get(1);
        assertEquals("体重数据 2", weights.getLabel() + " " + weights.getEntryCount());
        assertEquals("6.0 81.0", weights.getEntryForIndex(0).getX() + " " + weights.getEntryForIndex(0).getY());
        assertEquals("7.0 80.4", weights.getEntryForIndex(1).getX() + " " + weights.getEntryForIndex(1).getY());
    }

    @Test
    public void monthlyRecordsFromTheFirstMonth() {
        String first = at(Calendar.MONTH, -2), today = at(Calendar.DAY_OF_MONTH, 0);
        // Moving the account's createdate to two months back makes the record screen start its
        // months there.
        server.store().account(user).put("createdate", first);   // the user joined two months ago
        keep("bodyFat", first, "ettw", 78.2, "bmi", 27.1, "fat", 24.3, "metabolic", 1580, "muscle", 41.5,
                "viseceralfat", 8, "wet", 51.2, "boneweight", 3.0);
        keep("weight", today, "ettw", 80.5);
        WeighRecordActivity a = open(punchCard(), R.id.punch_record, WeighRecordActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // The months from two months ago to now make 3 pages, and the current month is the last
        // one, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(today.substring(0, 7), text(a, R.id.tv_data_select));
        assertEquals("80.5", cell(page(pager, 2), today));

        // The left arrow steps back one month. The picker then jumps straight to the first month,
        // page 0.
        a.findViewById(R.id.iv_arrow_left).performClick();
        Requests.await();
        assertEquals(at(Calendar.MONTH, -1).substring(0, 7), text(a, R.id.tv_data_select));
        pickMonth(a.findViewById(R.id.tv_data_select), first.substring(0, 7));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(first.substring(0, 7), text(a, R.id.tv_data_select));
        View month = page(pager, 0);
        assertEquals("78.2", cell(month, first));
        // The grid first shows the body-fat record's ettw, 78.2; the fat tab switches the same
        // cell to fat, 24.3.
        month.findViewById(R.id.tv_fat).performClick();
        assertEquals("24.3", cell(month, first));
    }

    @Test
    public void dailyHealthRecordWithPhotos() throws Exception {
        FitMainActivity main = punchCard();
        DailyrecordActivity daily = open(main, R.id.punch_drop, DailyrecordActivity.class);
        // With no record yet the empty view shows. Sending an empty form is then refused with a
        // toast.
        assertEquals(View.VISIBLE, daily.findViewById(R.id.tv_null).getVisibility());
        daily.findViewById(R.id.title_add).performClick();
        // The intent is kept so it can be reused later to hand the add screen's result back to
        // daily.
        Intent add = shadowOf(daily).getNextStartedActivityForResult().intent;
        AddRecordActivity a = Robolectric.buildActivity(AddRecordActivity.class, add).setup().get();
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请至少填选一项发布", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 2; i++) {   // two photos picked from the gallery
            // Each tap on grid cell i starts a picker. Its result points at a small file in the
            // cache, and a second of main-looper time lets the app handle the picked photo.
            File photo = new File(a.getCacheDir(), "scale" + i + ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            ((GridView) a.findViewById(R.id.gv)).performItemClick(null, i, 0);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ((EditText) a.findViewById(R.id.et_weight)).setText("79.5");
        ((EditText) a.findViewById(R.id.et_ssy)).setText("120");
        ((EditText) a.findViewById(R.id.et_blood_pressure)).setText("80");
        // rb_2 is the only choice clicked, and the saved row shows it as 尿酮 ++. Blood pressure
        // prints as decimals, 120.0/80.0.
        a.findViewById(R.id.rb_2).performClick();
        a.findViewById(R.id.tv_send).performClick();
        Requests.await();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        shadowOf(daily).receiveResult(add, Activity.RESULT_OK, null);
        Requests.await();
        ViewGroup list = laidOut(find(daily.findViewById(R.id.recyclerView), RecyclerView.class));
        assertEquals("体重 79.5kg  血压 120.0/80.0mmHg  尿酮 ++", text(list.getChildAt(0), R.id.tv_data));
        // The saved timeline record holds both photo names, and the server kept the uploaded file.
        JSONArray pngs = server.store().records(user, "timeline").getJSONObject(0).getJSONArray("png");
        assertEquals(2, pngs.size());
        assertTrue(server.store().file(pngs.getString(1)) != null);

        // the record under the month's indicators, and its photos under the month (the photo list asks for more once;
        // the "my data" row of the Me page opens them)
        WeightDataActivity.launch(main);
        WeightDataActivity data = start(shadowOf(main).getNextStartedActivity(), WeightDataActivity.class);
        ViewPager tabs = (ViewPager) data.findViewById(R.id.vp_weight);
        ViewPager months = (ViewPager) page(tabs, 0).findViewById(R.id.vp_weight_data);
        // The last month page is the current month. Its cell shows ++ until the ssy tab switches
        // it to 120.0.
        View month = page(months, months.getAdapter().getCount() - 1);
        String today = at(Calendar.DAY_OF_MONTH, 0);
        assertEquals("++", cell(month, today));
        month.findViewById(R.id.tv_ssy).performClick();
        assertEquals("120.0", cell(month, today));

        tabs.setCurrentItem(1);
        Requests.await();
        assertEquals(today.substring(0, 7), text(page(tabs, 1), R.id.tv_data_select));
        ViewPager photoMonths = (ViewPager) page(tabs, 1).findViewById(R.id.vp_weight_data);
        // The photo tab lists today's record as one row, whose image group has two children, one
        // per photo.
        RecyclerView rv = laidOut(find(page(photoMonths, photoMonths.getAdapter().getCount() - 1), RecyclerView.class));
        assertEquals(1, rv.getChildCount());
        View row = ((ViewGroup) rv.getChildAt(0).findViewById(R.id.multiImagView)).getChildAt(0);
        assertEquals(2, ((ViewGroup) row).getChildCount());

        // the month's photos, a page at a time
        for (int i = 0; i < 5; i++) {
            // Adds five more photo records, 100 to 104 seconds before now.
            keep("timeline", at(Calendar.SECOND, -100 - i), "status", 0, "png", new JSONArray(Arrays.asList("old" + i)));
        }
        WeightDataActivity.launch(main);
        tabs = (ViewPager) start(shadowOf(main).getNextStartedActivity(), WeightDataActivity.class).findViewById(R.id.vp_weight);
        tabs.setCurrentItem(1);
        Requests.await();
        photoMonths = (ViewPager) page(tabs, 1).findViewById(R.id.vp_weight_data);
        rv = find(page(photoMonths, photoMonths.getAdapter().getCount() - 1), RecyclerView.class);
        // A list 200 pixels high shows only part of the records. Scrolling to its end makes it ask
        // for the next page, and a full-height layout then counts 6 rows: the 1 record from the
        // form plus the 5 added here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 200);
        rv.scrollBy(0, 100000);   // to the end of the first page
        Requests.await();
        assertEquals(6, laidOut(rv).getChildCount());
    }

    /** The health-state tab's "biochemical criterion" row (StateFilterView), after logging in again. */
    private BiochemicalCriterionActivity reports() {
        // Logs in afresh through the login screen after the test's server-side changes, before the
        // state tab is opened.
        Robolectric.buildActivity(LoginActivity.class).setup().get().login("13900000001", LoggedIn.PASSWORD, 0);
        Requests.await();
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_state).performClick();
        Requests.await();
        return open(main, R.id.layout_biochemical_criterion, BiochemicalCriterionActivity.class);
    }

    /**
     * Builds a report with one category that holds one item, 空腹血糖, with the given value.
     * createdate and expertReviews give the report's date and its opinion text.
     */
    private static JSONObject checkup(String createdate, String review, double glucose) {
        JSONObject item = new JSONObject();
        item.put("name", "空腹血糖");
        item.put("detection", glucose);
        JSONObject category = new JSONObject();
        category.put("name", "血糖");
        category.put("diseaseName", "糖尿病前期");
        category.put("medication", "无");
        category.put("item", new JSONArray(Arrays.<Object>asList(item)));
        JSONObject report = new JSONObject();
        report.put("createdate", createdate);
        report.put("expertReviews", review);
        report.put("category", new JSONArray(Arrays.<Object>asList(category)));
        return report;
    }

    @Test
    public void checkupReportsWithMarksReviewAndHistory() {
        String older = at(Calendar.MONTH, -3);
        WeightApis.addCheckup(server, "13900000001", checkup(older, "血糖偏高，控制主食", 6.8));
        WeightApis.addCheckup(server, "13900000001", checkup(at(Calendar.DAY_OF_MONTH, -1), "血糖已正常", 5.2));
        // Makes the user a member; nonMembersSeeTheVipPage leaves this step out and gets the VIP
        // page instead.
        server.makeMember("13900000001");
        BiochemicalCriterionActivity a = reports();
        View latest = page((ViewPager) a.findViewById(R.id.viewpager), 0);
        assertEquals("血糖已正常", text(latest, R.id.tv_opinions));
        ListView history = (ListView) latest.findViewById(R.id.lv_record);
        // History lists both reports; row 1 is the older one and opens it in BodyCheckActivity.
        assertEquals(2, history.getAdapter().getCount());
        View row = history.getAdapter().getView(1, null, history);
        assertEquals("历史记录：" + older, text(row, R.id.tv_time));
        row.findViewById(R.id.tv_time).performClick();
        BodyCheckActivity old = start(shadowOf(a).getNextStartedActivity(), BodyCheckActivity.class);
        View report = page((ViewPager) old.findViewById(R.id.viewpager), 0);
        assertEquals("血糖偏高，控制主食", text(report, R.id.tv_opinions));
        ExpandableListView groups = (ExpandableListView) report.findViewById(R.id.my_explv);
        View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        // 6.8 lies above the item's normal range of 3.9 to 6.1, so the value is marked ↑ and the
        // group counts 1 item over the limit.
        assertEquals("1项超标", text(group, R.id.tv_out_of_limits));
        ListView values = (ListView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups)
                .findViewById(R.id.lv_data);
        View value = values.getAdapter().getView(1, null, values);
        assertEquals("6.8↑", text(value, R.id.tv_check_value));
        assertEquals("3.9~6.1mmol/L", text(value, R.id.tv_check_normal));
    }

    @Test
    public void bodyCompositionAnalyses() {
        String older = at(Calendar.MONTH, -1);
        JSONObject analysis = new JSONObject();
        analysis.put("createdate", older);
        analysis.put("weight", 85.0);
        analysis.put("bodyFat", 25.5);
        analysis.put("waistCircumference", 95.0);
        analysis.put("hipline", 100.0);
        WeightApis.addBodyComposition(server, "13900000001", analysis);
        // The same object is reused, so the second report changes only the date and the weight,
        // keeping body fat, waist and hip.
        analysis.put("createdate", at(Calendar.DAY_OF_MONTH, 0));
        analysis.put("weight", 80.0);
        WeightApis.addBodyComposition(server, "13900000001", analysis);
        server.makeMember("13900000001");
        BiochemicalCriterionActivity a = reports();
        // tv_right switches to the body-composition page, index 1.
        a.findViewById(R.id.tv_right).performClick();
        Requests.await();
        View latest = page((ViewPager) a.findViewById(R.id.viewpager), 1);
        // BMI scales with weight: 80 kg gives 27.7, and the older 85 kg report gives 29.4. The
        // older report's waist-to-hip ratio is 95 / 100 = 0.95.
        assertEquals("27.7", text(latest, R.id.tv_bmi));
        assertEquals("31.9", text(latest, R.id.tv_bodyFatRate));
        ListView history = (ListView) latest.findViewById(R.id.lv_record);
        history.getAdapter().getView(1, null, history).findViewById(R.id.tv_time).performClick();
        BodyAnalyzeActivity old = start(shadowOf(a).getNextStartedActivity(), BodyAnalyzeActivity.class);
        View report = page((ViewPager) old.findViewById(R.id.viewpager), 0);
        assertEquals("29.4", text(report, R.id.tv_bmi));
        assertEquals("0.95", text(report, R.id.tv_whr));
    }

    @Test
    public void nonMembersSeeTheVipPage() {
        WeightApis.addCheckup(server, "13900000001", checkup(at(Calendar.DAY_OF_MONTH, 0), "血糖已正常", 5.2));
        BiochemicalCriterionActivity a = reports();
        View page = page((ViewPager) a.findViewById(R.id.viewpager), 0);
        // Without makeMember the report page has no opinion view, and its VIP image opens
        // VipCenterActivity.
        assertEquals(null, page.findViewById(R.id.tv_opinions));
        page.findViewById(R.id.iv_vip).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
