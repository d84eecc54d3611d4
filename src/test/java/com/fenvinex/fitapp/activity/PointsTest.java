package com.fenvinex.fitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvinex.fitapp.LoggedIn;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.FitServer;
import valsaria.activity.Requests;

/** Points: the daily check-in, the points screens, the invite code (logged in through the app against FitServer). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    FitServer server;
    String me;

    @Before
    public void logIn() {
        server = FitServer.start(0);
        me = LoggedIn.user(server, "13911110001", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The last started activity of that class, created, with its requests answered. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        T started = Robolectric.buildActivity(type, intent).setup().get();
        Requests.await();
        return started;
    }

    /** The main screen after the log-in, with the Me page on it. */
    static MeFragment mePage() {
        FitMainActivity main = next(FitMainActivity.class);
        MeFragment page = new MeFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_tab_me, page).commit();
        Requests.await();
        return page;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInMarksTodayOnceAndEarnsPoints() {
        mePage().rootView.findViewById(R.id.iv_sign_in).performClick();
        SingInActivity signIn = next(SingInActivity.class);
        signIn.findViewById(R.id.tv_sign_in).performClick();
        Requests.await();
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals(5, FitBaseActivity.SUMINTEGRAL);
        GridView month = (GridView) signIn.findViewById(R.id.gv);
        int marked = 0, color = ContextCompat.getColor(signIn, R.color.app_color);
        for (int i = 0; i < month.getAdapter().getCount(); i++) {
            TextView day = (TextView) month.getAdapter().getView(i, null, month).findViewById(R.id.tv_date);
            if (day.getBackground() instanceof ColorDrawable && ((ColorDrawable) day.getBackground()).getColor() == color) {
                assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), day.getText().toString());
                marked++;
            }
        }
        assertEquals(1, marked);

        signIn.findViewById(R.id.tv_sign_in).performClick();
        Requests.await();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().records(me, "checkIn").size());
    }
}
