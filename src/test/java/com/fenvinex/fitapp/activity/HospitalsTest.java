package com.fenvinex.fitapp.activity;

import static com.fenvinex.fitapp.activity.BookingTest.click;
import static com.fenvinex.fitapp.activity.BookingTest.logIn;
import static com.fenvinex.fitapp.activity.BookingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.FitServer;
import valsaria.activity.Requests;

/** Hospitals: all of them, by keyword, and those near the device's location (a GPS fix), on the map. */
@RunWith(RobolectricTestRunner.class)
public class HospitalsTest {
    FitServer server;

    @Before
    public void setUp() {
        // A new server is started for each test and stopped after it.
        server = FitServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device's GPS fix as its location manager hands it on (a real fix carries its satellites and altitude). */
    public static Location fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAltitude(20);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        // The fix is stamped with the device clock as it stands when the fix is built, so each fix
        // the loop below sends is current.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        l.setExtras(extras);
        return l;
    }

    static String hospital(ListView list, int i) {
        // The adapter's items are the hospitals' JSONObjects; the cast fails on any other item
        // type.
        JSONObject h = (JSONObject) list.getAdapter().getItem(i);
        return h.getString("name");
    }

    /**
     * Lets the location SDK's own thread do what the screen handed it before the test moves the device's clock: there it
     * asks the location manager for GPS fixes, and it puts off its network attempt (which fails here) while the clock is
     * within 2.8 s of its last GPS fix (none yet: 0). Should the clock pass 2.8 s first, the failed attempt answers and,
     * one fix being asked for, ends the locating.
     */
    public static void settleLocationThread() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only that live thread's looper is run here. The main looper is moved on by the
            // test's own loop.
            if (looper.getThread().isAlive() && looper.getThread().getName().equals("amapLocManagerThread")) {
                shadowOf(looper).idle();
            }
        }
    }

    @Test
    public void hospitalsAllByKeywordAndNearby() throws Exception {
        logIn(server, false);
        // Location is allowed and GPS is enabled before the screen is set up, so the screen finds
        // both when it starts locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HospitalsActivity hospitals = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        Requests.await();
        ListView list = (ListView) hospitals.findViewById(R.id.lv_hospital);
        assertEquals(7, list.getAdapter().getCount());

        click(hospitals, R.id.tv_search);
        // An empty keyword only shows this toast; the list keeps its 7 rows.
        assertEquals("请输入医院名称", ShadowToast.getTextOfLatestToast());
        ((TextView) hospitals.findViewById(R.id.et_search)).setText("人民");
        click(hospitals, R.id.tv_search);
        assertEquals(2, list.getAdapter().getCount());

        // This has to run before the main clock moves; see settleLocationThread.
        settleLocationThread();
        // There are at most 30 rounds. Each sends a fix, moves the main clock 1 s and gives the
        // SDK thread 50 ms of real time. The loop stops once tv_city no longer reads "定位中".
        for (int i = 0; i < 30 && text(hospitals, R.id.tv_city).equals("定位中"); i++) {
            shadowOf(gps).simulateLocation(fix(23.13, 113.27));   // Guangzhou, Yuexiu: (23.1273, 113.2753) in GCJ-02
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        Requests.await();
        assertEquals("附近", text(hospitals, R.id.tv_city));
        // The 3 nearby hospitals come nearest first, with the first one's distance in km.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("中山大学附属第一医院", hospital(list, 0));
        assertEquals("1.6km", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_distance)).getText());
    }
}
