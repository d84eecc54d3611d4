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
    private FitServer server;
    private String user;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        user = LoggedIn.user(server, "13800000010", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the activity the current one started (for a result or not) and lets its requests end. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Requests.await();
        return a;
    }

    /** The lose-weight tab of the main screen, then one of its entries. */
    static Activity fromLoseweight(int entry) {
        FitMainActivity main = Robolectric.buildActivity(FitMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_loseweight).performClick();
        Requests.await();
        main.findViewById(entry).performClick();
        return main;
    }

    /** Finishes a screen started for a result and hands the result to its caller. */
    static void back(Activity done, Activity to) {
        done.finish();
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Requests.await();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Dialog d, int... ids) {
        for (int id : ids) {
            d.findViewById(id).performClick();
            Requests.await();
        }
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private void add(String api, String id, String number, String date) {
        LoggedIn.call(server, "appInterfaceSrv." + api, "user", user, "id", id, "number", number, "createdate", date);
    }

    private JSONArray kept(String kind) {
        return server.store().records(user, kind);
    }

    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void addFood() {
        HeatCalculationActivit heat = next(fromLoseweight(R.id.punch_dietexercise), HeatCalculationActivit.class);
        heat.findViewById(R.id.tv_add_food).performClick();
        AddFoodActivity add = next(heat, AddFoodActivity.class);
        assertEquals("0", add.tvRight.getText().toString());
        assertEquals(9, add.lv.getAdapter().getCount());               // 常用

        RecyclerView classes = (RecyclerView) add.findViewById(R.id.id_recyclerview_horizontal);
        classes.getChildAt(2).performClick();                           // 蛋类
        Requests.await();
        assertEquals("蛋类", add.tv_select_name.getText().toString());
        assertEquals(3, add.lv.getAdapter().getCount());
        add.iv_search.performClick();                                   // empty keyword
        assertEquals("请输入搜索关键字", toast());
        add.et_search.setText("鸡");
        add.iv_search.performClick();
        Requests.await();
        assertEquals(2, add.lv.getAdapter().getCount());               // 鸡蛋, 鸡胸肉
        add.lv.performItemClick(null, 0, 0);                           // 鸡蛋 144大卡/100克
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_ok);
        assertEquals("请输入食物数量", toast());
        click(dialog, R.id.tv_5, R.id.tv_0);
        assertEquals("72.00", ((TextView) dialog.findViewById(R.id.tv_food_energy)).getText().toString());
        click(dialog, R.id.tv_ok);
        assertEquals("添加食物成功", toast());
        assertFalse(dialog.isShowing());
        assertEquals("1", add.tvRight.getText().toString());
        assertEquals(72.0, kept("food").getJSONObject(0).getDoubleValue("energy"), 0);

        back(add, heat);
        assertEquals("72", text(heat, R.id.tv_food_1));
        assertEquals(1, heat.lv_food.getAdapter().getCount());
    }
}
