/*
 * Drives the weighing screen in a Robolectric run against a FitServer that setUp starts and
 * tearDown stops. weighIn sets a scale reading with VTDeviceScale.simulate, taps refresh, idles
 * the main looper and waits for requests. Expected fat values come from BodyCalculator with the
 * same height, age and sex the login set up. The screen, the stored bodyFat records and the
 * monthly record page are all compared against that one computed value. The second test only
 * checks that the scale console's log reports a connection, weight data and body data.
 */
package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.VTDeviceScale;
import com.quanolin.vtble.body.BodyCalculator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Calendar;

import server.FitServer;
import valsaria.activity.Requests;

/** Weighing in on the stand-in scale from the weight screen, and the monthly record after. */
@RunWith(RobolectricTestRunner.class)
public class BodyFatActivityTest {
    private FitServer server;
    private String user;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        // The returned user id is the key used later to read this account's bodyFat records from
        // the server store.
        user = LoggedIn.user(server, "13900000002", true);   // 170 cm, born 1990-01-01, sex 1 (male)
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The order matters. The reading must be set before the refresh tap. The looper is then idled
     * for five seconds so the screen can take the reading, and only after that are the screen's
     * server calls awaited.
     */
    private static void weighIn(BodyFatActivity a, double kg, int ohm) {
        VTDeviceScale.simulate(kg, ohm);
        a.findViewById(R.id.tv_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Requests.await();
    }

    /** The fat % the project's formulas give this user (scale gender 0: male), as the screen shows it. */
    private static String formulasFat(double kg) throws Exception {
        // Age is the current year minus the birth year used at login, with no check for the
        // birthday: for example 2030 gives 40. The screen must compute age the same way, or the
        // two fat values differ.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        // The 500 passed here is the same ohm value that the fat-comparing weighIns use, so both
        // sides feed the formula the same figures.
        org.json.JSONObject details = new org.json.JSONObject(BodyCalculator.create(1000)
                .measure(new ScaleUserInfo(170, age, 0), kg, 500, 0.0, 1000).toJson()).getJSONObject("details");
        // The pattern "0.#" keeps at most one decimal and drops a trailing zero. For example, 24.0
        // formats as "24" and 24.26 formats as "24.3". The screen's text is expected in the same
        // form.
        return new DecimalFormat("0.#").format(details.getDouble("ratioOfFat")) + "%";
    }

    @Test
    public void weighInShowsAndKeepsTheFormulasResult() throws Exception {
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_loseweight).performClick();
        Requests.await();
        WeightOutlineActivity outline = WeightJobsTest.open(main, R.id.punch_weight, WeightOutlineActivity.class);
        BodyFatActivity a = WeightJobsTest.open(outline, R.id.tv_voluntarily, BodyFatActivity.class);
        weighIn(a, 80, 500);
        assertEquals("80kg", WeightJobsTest.text(a, R.id.tv_weight));
        assertEquals(formulasFat(80), WeightJobsTest.text(a, R.id.tv_fat));
        // 80 / 1.7² = 80 / 2.89 ≈ 27.68, which shows as 27.7. That value is above the 18.5~24
        // range, so the state text is the over-range label.
        assertEquals("27.7", WeightJobsTest.text(a, R.id.tv_bmi));
        assertEquals("超重", WeightJobsTest.text(a, R.id.tv_bmi_state));
        assertEquals("18.5~24", WeightJobsTest.text(a, R.id.tv_norm_bmi));
        HorizontalBarChart chart = (HorizontalBarChart) a.findViewById(R.id.horizontal_chart);
        assertEquals(4, chart.getData().getDataSets().get(0).getEntryCount());   // fat, water, muscle, bone (kg)
        // Drawing onto a large bitmap runs the chart's rendering after WeightJobsTest.laidOut.
        // Only the absence of an exception is checked.
        WeightJobsTest.laidOut(chart).draw(new Canvas(Bitmap.createBitmap(1000, 4000, Bitmap.Config.ARGB_8888)));
        JSONArray kept = server.store().records(user, "bodyFat");
        assertEquals(1, kept.size());
        // The stored fat is a plain number. It goes through the same "0.#" format plus "%" so it
        // can be compared with the screen text.
        assertEquals(formulasFat(80), new DecimalFormat("0.#").format(kept.getJSONObject(0).getDoubleValue("fat")) + "%");

        weighIn(a, 95, 500);
        // The 95 kg reading must replace the 80 kg fat figure on screen, not only add a record.
        assertNotEquals(formulasFat(80), WeightJobsTest.text(a, R.id.tv_fat));
        assertEquals(formulasFat(95), WeightJobsTest.text(a, R.id.tv_fat));

        // With 0 ohm the link state asks the user to stand barefoot. The record count staying at
        // two means this reading stored nothing beyond the 80 and 95 kg ones.
        weighIn(a, 80, 0);   // shoes on: no impedance
        assertEquals("未测到阻抗，请赤脚站稳后重新测量", WeightJobsTest.text(a, R.id.tv_link_state));
        assertEquals(2, kept.size());

        // the measurement in that day's monthly record
        WeighRecordActivity record = WeightJobsTest.open(main, R.id.punch_record, WeighRecordActivity.class);
        ViewPager months = (ViewPager) record.findViewById(R.id.viewpager);
        // The last pager page is the one checked for today's cell.
        View month = WeightJobsTest.page(months, months.getAdapter().getCount() - 1);
        String today = WeightJobsTest.at(Calendar.DAY_OF_MONTH, 0);
        // Today's cell shows the 95 kg reading with one decimal. The later 80 kg reading at 0 ohm
        // did not replace it.
        assertEquals("95.0", WeightJobsTest.cell(month, today));
        // After tv_fat is tapped the cells show fat values without a "%", so the sign is appended
        // before comparing.
        month.findViewById(R.id.tv_fat).performClick();
        assertEquals(formulasFat(95), WeightJobsTest.cell(month, today) + "%");
    }

    @Test
    public void scaleConsoleScansTheScale() {
        // The reading is set before the console activity is built, so the scan started by the tap
        // can find it.
        VTDeviceScale.simulate(70, 500);
        BodyTestActivity a = Robolectric.buildActivity(BodyTestActivity.class).setup().get();
        a.findViewById(R.id.bv_body_test).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String log = WeightJobsTest.text(a, R.id.tv_body_test);
        assertTrue(log, log.contains("已连接") && log.contains("收到体重数据") && log.contains("收到体质数据"));
    }
}
