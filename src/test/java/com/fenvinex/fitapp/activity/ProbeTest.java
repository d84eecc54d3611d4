package com.fenvinex.fitapp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.fenvinex.fitapp.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.FitServer;
import valsaria.activity.Requests;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        FitServer server = FitServer.start(0);
        LoggedIn.user(server, "13800000001", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HospitalsActivity a = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        Requests.await();
        System.out.println("PROBE count " + ((android.widget.ListView) a.findViewById(com.fenvinex.fitapp.R.id.lv_hospital)).getAdapter().getCount());
        System.out.println("PROBE providers " + lm.getProviders(true) + " listeners " + shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER) + " net " + shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER) + " loc " + a.mLocation);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(23.13); l.setLongitude(113.27); l.setAccuracy(10); l.setTime(System.currentTimeMillis()); l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos()); l.setAltitude(20); android.os.Bundle b = new android.os.Bundle(); b.putInt("satellites", 8); l.setExtras(b);
        for (int i = 0; i < 20; i++) {
            shadowOf(lm).simulateLocation(l);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(100);
            System.out.println("PROBE i " + i + " gps " + shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER) + " loc " + (a.mLocation == null ? null : a.mLocation.getErrorCode()));
        }
        Requests.await();
        System.out.println("PROBE city " + a.myCity + " loc " + a.mLocation + " toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("PROBE count " + ((android.widget.ListView) a.findViewById(com.fenvinex.fitapp.R.id.lv_hospital)).getAdapter().getCount());
        server.stop();
    }
}
