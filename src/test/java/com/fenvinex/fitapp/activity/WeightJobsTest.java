package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import valsaria.activity.Requests;

/** Issue 8's jobs, each from the screen its caller opens, against the stand-in server. */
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
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        Requests.await();
        return a;
    }

    /** The first view of that type in the tree under v. */
    static <T extends View> T find(View v, Class<T> type) {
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
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 4000);
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The punch-card tab of the main screen. */
    private FitMainActivity punchCard() {
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_loseweight).performClick();
        Requests.await();
        return main;
    }

    private void recordByHand(Activity a, String kg) {
        a.findViewById(R.id.tv_record).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_weight)).setText(kg);
        d.findViewById(R.id.tv_ok).performClick();
        Requests.await();
    }

    /** A record of kind kept days ago (0: today) at 08:00, as the app would have sent it then. */
    private JSONObject keep(String kind, int days, Object... keyValues) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        JSONObject r = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            r.put((String) keyValues[i], keyValues[i + 1]);
        }
        r.put("createdate", new SimpleDateFormat("yyyy-MM-dd 08:00:00").format(c.getTime()));
        return server.store().addRecord(user, kind, r);
    }

    @Test
    public void recordTodaysWeight() {
        WeightOutlineActivity a = open(punchCard(), R.id.punch_weight, WeightOutlineActivity.class);
        assertEquals("--.-", text(a, R.id.tv_weight));
        recordByHand(a, "80.4");
        recordByHand(a, "79.6");
        assertEquals("79.6", text(a, R.id.tv_weight));
        assertEquals("80.0", text(a, R.id.tv_average));
        recordByHand(a, "300");
        assertEquals("请输入正确体重", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().records(user, "weight").size());

        ViewGroup list = laidOut(find(a.findViewById(R.id.recyclerView), RecyclerView.class));
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        Requests.await();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("80.4", text(a, R.id.tv_weight));
        assertEquals(1, server.store().records(user, "weight").size());
    }

    @Test
    public void weeklyChartAgainstTheTarget() {
        keep("weight", -5, "ettw", 82.0);
        keep("weight", -2, "ettw", 81.0);
        keep("weight", 0, "ettw", 80.5);
        keep("weight", -9, "ettw", 90.0);
        FitMainActivity main = punchCard();
        LineData data = find(main.findViewById(R.id.rv_loseweight), LineChart.class).getData();
        List<String> labels = new ArrayList<>();
        ILineDataSet weights = null;
        for (ILineDataSet set : data.getDataSets()) {
            labels.add(set.getLabel());
            weights = set.getLabel().equals("体重数据") ? set : weights;
        }
        assertEquals(3, weights.getEntryCount());
        assertEquals("2.0 82.0", weights.getEntryForIndex(0).getX() + " " + weights.getEntryForIndex(0).getY());
        assertEquals("7.0 80.5", weights.getEntryForIndex(2).getX() + " " + weights.getEntryForIndex(2).getY());
        assertTrue(labels.contains("目标体重65.0kg"));
        assertEquals("80.5", text(main, R.id.tv_todayweight));
    }
}
