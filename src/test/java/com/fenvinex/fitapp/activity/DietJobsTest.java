/*
 * Drives the diet-and-exercise screens end to end under Robolectric against a fresh server with
 * one logged-in user. Records are seeded either through the screens or directly with add. Each
 * test reaches its screens by clicking an entry on the main screen's lose-weight tab and following
 * every started intent with next. It then checks the displayed calorie figures against the records
 * the server kept, read back with kept. Requests.await follows every action that sends a request,
 * so each assertion sees the reply rather than the state before it. The static helpers are also
 * used by other tests in the package.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.CommonlistsFragment;
import com.fenvinex.fitapp.fragment.HeatRecordFragment;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.FitServer;
import valsaria.activity.Requests;

/**
 * The diet-and-exercise jobs, from the lose-weight tab of the main screen, with a user logged in through the
 * app's own login against the stand-in server (profile: man, 80 kg, 170 cm, born 1990-01-01).
 */
@RunWith(RobolectricTestRunner.class)
public class DietJobsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts with no food or sport records.
     */
    private FitServer server;
    /**
     * The id LoggedIn.user returns for the account; add and kept pass it as the user whose records
     * are written and read.
     */
    private String user;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        // Logs in before any screen is built, because the screens load data for the current user
        // as soon as they start.
        user = LoggedIn.user(server, "13800000010", true);
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed or not, so a failing test still releases its
        // server.
        server.stop();
    }

    /** Starts the activity the current one started (for a result or not) and lets its requests end. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once; if nothing was started it is null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class first gives a clear failure when a click opened a different screen
        // than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the new screen. setup() runs it
        // through create, start and resume, and the await lets the data it requests on start
        // arrive.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Requests.await();
        return a;
    }

    /** The lose-weight tab of the main screen, then one of its entries. */
    static Activity fromLoseweight(int entry) {
        // A new main screen per call. The tab's click is awaited so that its content, including
        // the entry clicked next, is loaded first.
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_loseweight).performClick();
        Requests.await();
        main.findViewById(entry).performClick();
        // Returns the main screen because the entry's click started the next screen from it, and
        // next reads that activity's queue.
        return main;
    }

    /** Finishes a screen started for a result and hands the result to its caller. */
    static void back(Activity done, Activity to) {
        // Robolectric does not return results by itself. receiveResult calls the caller's
        // onActivityResult with the finished screen's code and data, which is what makes the
        // caller reload its totals; the await lets that reload finish.
        done.finish();
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Requests.await();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks in the given order and awaits after each, so keypad digits build a number one at a
     * time; tv_5 then tv_0 enters 50.
     */
    static void click(Dialog d, int... ids) {
        for (int id : ids) {
            d.findViewById(id).performClick();
            Requests.await();
        }
    }

    static String toast() {
        // String.valueOf turns "no toast yet" into the string "null", so assertEquals compares
        // strings rather than failing on a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Seeds a record through the server's interface without the screens. id picks the catalogue
     * item, number is the amount (grams for foods, minutes for sports, going by the tests below),
     * and date is yyyy-MM-dd as day returns.
     */
    private void add(String api, String id, String number, String date) {
        LoggedIn.call(server, "appInterfaceSrv." + api, "user", user, "id", id, "number", number, "createdate", date);
    }

    private JSONArray kept(String kind) {
        // What the server stored for the user under kind ("food" or "sport"), used to prove a
        // screen's request reached it.
        return server.store().records(user, kind);
    }

    static String day(int daysAgo) {
        // Calendar.add rolls over month and year ends, so day(40) is always a valid earlier date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void addFood() {
        HeatCalculationActivit heat = next(fromLoseweight(R.id.punch_dietexercise), HeatCalculationActivit.class);
        heat.findViewById(R.id.tv_add_food).performClick();
        AddFoodActivity add = next(heat, AddFoodActivity.class);
        // tvRight counts the items added on this visit, so it starts at 0 and becomes 1 after one
        // add.
        assertEquals("0", add.tvRight.getText().toString());
        assertEquals(9, add.lv.getAdapter().getCount());               // 常用

        RecyclerView classes = (RecyclerView) add.findViewById(R.id.id_recyclerview_horizontal);
        classes.getChildAt(2).performClick();                           // 蛋类
        Requests.await();
        assertEquals("蛋类", add.tv_select_name.getText().toString());
        assertEquals(3, add.lv.getAdapter().getCount());
        // An empty keyword is rejected with a toast before any request, so no await is needed.
        add.iv_search.performClick();                                   // empty keyword
        assertEquals("请输入搜索关键字", toast());
        add.et_search.setText("鸡");
        add.iv_search.performClick();
        Requests.await();
        assertEquals(2, add.lv.getAdapter().getCount());               // 鸡蛋, 鸡胸肉
        add.lv.performItemClick(null, 0, 0);                           // 鸡蛋 144大卡/100克
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any digit is entered is refused with a toast and the dialog stays
        // open.
        click(dialog, R.id.tv_ok);
        assertEquals("请输入食物数量", toast());
        click(dialog, R.id.tv_5, R.id.tv_0);
        // 50 grams of an item at 144 kcal per 100 g gives 144 × 50 / 100 = 72.00.
        assertEquals("72.00", ((TextView) dialog.findViewById(R.id.tv_food_energy)).getText().toString());
        click(dialog, R.id.tv_ok);
        assertEquals("添加食物成功", toast());
        assertFalse(dialog.isShowing());
        assertEquals("1", add.tvRight.getText().toString());
        assertEquals(72.0, kept("food").getJSONObject(0).getDoubleValue("energy"), 0);

        back(add, heat);
        // After the result is handed back, the calculation screen shows the day's intake as a
        // whole number.
        assertEquals("72", text(heat, R.id.tv_food_1));
        assertEquals(1, heat.lv_food.getAdapter().getCount());
    }

    @Test
    public void addExercise() {
        HeatCalculationActivit heat = next(fromLoseweight(R.id.punch_dietexercise), HeatCalculationActivit.class);
        heat.findViewById(R.id.tv_add_sport).performClick();
        AddSportActivity add = next(heat, AddSportActivity.class);
        assertEquals(4, add.lv.getAdapter().getCount());               // 步行和跑步
        ((RecyclerView) add.findViewById(R.id.id_recyclerview_horizontal)).getChildAt(3).performClick();
        // A class tab's click loads its list through a request, so the await must come before
        // counting rows.
        Requests.await();
        assertEquals("其他运动项目", add.tv_select_name.getText().toString());
        assertEquals(3, add.lv.getAdapter().getCount());
        add.et_search.setText("火星");
        add.iv_search.performClick();
        Requests.await();
        // A keyword with no match shows the empty-result label instead of rows.
        assertEquals(View.VISIBLE, add.tv_search_type.getVisibility());   // 暂无您搜索的运动项目
        add.et_search.setText("慢跑");
        add.iv_search.performClick();
        Requests.await();
        add.lv.performItemClick(null, 0, 0);                           // 慢跑 7大卡/分钟
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_3, R.id.tv_0, R.id.tv_1, R.id.tv_2);      // 301, then over the cap
        assertEquals("请输入运动时间不得大于1200分钟", toast());
        // This click removes the last digit, turning 301 into 30, and 30 minutes at 7 kcal per
        // minute gives 210.00.
        click(dialog, R.id.tv_black);
        assertEquals("210.00", ((TextView) dialog.findViewById(R.id.tv_sport_energy)).getText().toString());
        click(dialog, R.id.tv_ok);
        assertEquals("添加运动成功", toast());
        assertEquals("1", add.tvRight.getText().toString());
        assertEquals(30, kept("sport").getJSONObject(0).getIntValue("minutes"));

        back(add, heat);
        assertEquals("210", text(heat, R.id.tv_sport_1));
        // The basal figure is read from the screen rather than computed, so these checks hold for
        // any formula; the gap shown is basal plus exercise minus intake, here with no intake.
        int bmr = Integer.parseInt(text(heat, R.id.tv_metabolic));
        assertEquals(String.valueOf(bmr + 210), text(heat, R.id.tv_poor_haet));
    }

    @Test
    public void dayCalculationAndDelete() {
        add("addFoods", "10", "200", day(0));                          // 米饭 232
        add("addFoods", "28", "150", day(0));                          // 苹果 81
        add("addSports", "103", "30", day(0));                         // 慢跑 210
        add("addFoods", "4", "100", day(1));                           // yesterday's 鸡蛋
        HeatCalculationActivit heat = next(fromLoseweight(R.id.punch_dietexercise), HeatCalculationActivit.class);
        // Yesterday's record is left out, so only the two of today are listed.
        assertEquals(2, heat.lv_food.getAdapter().getCount());
        assertEquals(1, heat.lv_motion.getAdapter().getCount());
        // 232 + 81 = 313.
        assertEquals("313", text(heat, R.id.tv_food_1));
        int bmr = Integer.parseInt(text(heat, R.id.tv_metabolic));
        assertEquals(String.valueOf(bmr + 210 - 313), text(heat, R.id.tv_poor_haet));

        heat.lv_food.performItemClick(null, 0, 0);                     // 米饭
        // Clicking a row opens a confirmation dialog; tv_ok deletes the record and refreshes the
        // totals.
        click(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        assertEquals("删除成功", toast());
        // Deleting the 232 kcal rice leaves 313 − 232 = 81.
        assertEquals("81", text(heat, R.id.tv_food_1));
        assertEquals(String.valueOf(bmr + 210 - 81), text(heat, R.id.tv_poor_haet));
        // Three food records were seeded, two today and one yesterday, and one was deleted.
        assertEquals(2, kept("food").size());
        heat.lv_motion.performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        assertEquals("0", text(heat, R.id.tv_sport_1));
        assertEquals(0, kept("sport").size());
    }

    @Test
    public void dailySummary() {
        add("addFoods", "10", "200", day(0));
        // Today's intake is 232 + 72 = 304.
        add("addFoods", "4", "50", day(0));                            // 232 + 72
        add("addSports", "103", "30", day(0));
        HeatCalculationActivit heat = next(fromLoseweight(R.id.punch_dietexercise), HeatCalculationActivit.class);
        heat.findViewById(R.id.tv_summary).performClick();
        TodaySummaryActivity sum = next(heat, TodaySummaryActivity.class);
        assertEquals("304", text(sum, R.id.tv_food_1));
        assertEquals("210", text(sum, R.id.tv_sport_1));
        // The summary screen is checked against the basal figure the calculation screen shows.
        int bmr = Integer.parseInt(text(heat, R.id.tv_metabolic));
        PieChart pie = (PieChart) sum.findViewById(R.id.mPieChart);
        // Slice 0 of the pie is intake and slice 2 is the basal figure.
        assertEquals(304f, pie.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0);
        assertEquals(bmr, pie.getData().getDataSets().get(0).getEntryForIndex(2).getY(), 0);
        // The gap is basal + 210 − 304, and meeting it reads as the day's goal done.
        assertTrue(text(sum, R.id.tv_advice).startsWith("今日摄入304大卡，运动消耗210大卡，热量差" + (bmr + 210 - 304)));
        assertEquals("完成今日目标", text(sum, R.id.tv_comm));
        assertEquals(2, sum.commonBaseAdapterFood.getCount());
        assertEquals(View.VISIBLE, sum.findViewById(R.id.layout_member).getVisibility());   // not a member
    }

    @Test
    public void monthlyRecords() {
        // Forty days always reaches back into an earlier month, since no month has more than 31
        // days.
        String past = day(40);
        add("addFoods", "31", "500", past);                            // 方便面 2365
        add("addFoods", "10", "200", day(0));
        HeatCalculationActivit heat = next(fromLoseweight(R.id.punch_dietexercise), HeatCalculationActivit.class);
        heat.findViewById(R.id.tv_summary).performClick();
        TodaySummaryActivity sum = next(heat, TodaySummaryActivity.class);
        sum.mLineLayoutTitleRight.getChildAt(0).performClick();
        HeatRecordActivity rec = next(sum, HeatRecordActivity.class);
        ViewPager pager = (ViewPager) rec.findViewById(R.id.viewpager);
        // One pager page per calendar month from the oldest record to now, counted as year × 12 +
        // month. For example, month 3 and month 5 of the same year give 5 − 3 + 1 = 3 pages.
        int months = Integer.parseInt(day(0).substring(0, 4)) * 12 + Integer.parseInt(day(0).substring(5, 7))
                - Integer.parseInt(past.substring(0, 4)) * 12 - Integer.parseInt(past.substring(5, 7)) + 1;
        assertEquals(months, pager.getAdapter().getCount());
        // The selector opens on the current month as yyyy-MM.
        assertEquals(day(0).substring(0, 7), text(rec, R.id.tv_data_select));
        // The last page is the current month, which holds one day with records.
        ListView today = (ListView) ((HeatRecordFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(months - 1)).rootView.findViewById(R.id.listview);
        assertEquals(1, today.getAdapter().getCount());

        // Page 0 is the month of the 40-day-old record; the await lets its list load.
        pager.setCurrentItem(0);
        Requests.await();
        HeatRecordFragment first = (HeatRecordFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView rows = (ListView) first.rootView.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        // Clicking a day opens the same summary screen for that day.
        rows.performItemClick(null, 0, 0);
        TodaySummaryActivity thatDay = next(rec, TodaySummaryActivity.class);
        assertEquals("2365", text(thatDay, R.id.tv_food_1));
        // That day's intake of 2365 leaves the goal not met.
        assertEquals("未完成今日目标", text(thatDay, R.id.tv_comm));
    }

    @Test
    public void libraries() {
        CommonlistsActivity food = next(fromLoseweight(R.id.punch_food), CommonlistsActivity.class);
        assertEquals("食物库", text(food, R.id.commonlists_name));
        // The food library's first page, whose rows, search field and buttons are all inside its
        // root view.
        View recipes = food.firstFragment.rootView;
        RecyclerView rv = (RecyclerView) recipes.findViewById(R.id.rv_commonlists);
        assertEquals(5, rv.getChildCount());
        EditText key = (EditText) recipes.findViewById(R.id.et_commentlists);
        key.setText("鸡");
        recipes.findViewById(R.id.iv_commentlists).performClick();
        Requests.await();
        assertEquals(1, rv.getChildCount());
        key.setText("火星");
        recipes.findViewById(R.id.iv_commentlists).performClick();
        Requests.await();
        // A keyword with no match empties the list and shows a toast.
        assertEquals(0, rv.getChildCount());
        assertEquals("暂无数据", toast());
        // Cancelling the search reloads the full list of 5.
        recipes.findViewById(R.id.cancle_commentlists).performClick();
        Requests.await();
        assertEquals(5, rv.getChildCount());
        rv.getChildAt(0).findViewById(R.id.layout_root_view).performClick();
        // The web page screen is only checked through its intent, not built, so the queue is read
        // directly here.
        Intent page = shadowOf(food).getNextStartedActivity();
        assertEquals(ProgressWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/fitapp/recipes/5.html", page.getStringExtra("url"));

        // A second main screen opens the sport library, which has two pages with their own lists.
        CommonlistsActivity sport = next(fromLoseweight(R.id.punch_sport), CommonlistsActivity.class);
        assertEquals("运动库", text(sport, R.id.commonlists_name));
        assertEquals(4, ((RecyclerView) sport.firstFragment.rootView.findViewById(R.id.rv_commonlists)).getChildCount());
        assertEquals(3, ((RecyclerView) sport.secondFragment.rootView.findViewById(R.id.rv_commonlists)).getChildCount());
    }
}
