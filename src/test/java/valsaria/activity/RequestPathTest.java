/*
 * Runs the password-reset screen end to end against a FitServer started with port 0. Each test
 * points the app's URLs at that server, builds the activity, clicks its buttons, then calls
 * Requests.await before checking toasts, the server's recorded SMS code and whether the activity
 * closed.
 */
package valsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ForgetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FitServer;

/**
 * The base's request path (doGet: common params, serviceKey/param, reply to onRequestEnd, failure toast),
 * driven through the first commit's password-reset screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    private FitServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        server = FitServer.start(0);
        // This runs before the activity is built, so the app's static URLs already name this
        // server whenever the activity reads them.
        Requests.useServer(server.url());
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test gets its own server, so accounts and codes from one test never reach another.
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordGoesThroughTheServer() {
        // The account must exist first; for an unregistered number the server refuses the code
        // request, as the second test shows.
        server.store().createAccount("13800000001", "abc123");
        type(R.id.et_mobile, "13800000001");
        activity.findViewById(R.id.tv_code).performClick();
        // This idles the main looper until OkHttp has no running or queued call, so the reply's
        // toast or finish has happened before the next step.
        Requests.await();
        // The code is read from the server's record for this number, so the test types the same
        // code a user would receive.
        String code = server.smsCode("13800000001");
        assertNotNull(code);

        type(R.id.et_code, code);
        type(R.id.et_password, "abc456");
        activity.findViewById(R.id.tv_next).performClick();
        Requests.await();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalShowsTheServersMessage() {
        type(R.id.et_mobile, "13800000002");
        activity.findViewById(R.id.tv_code).performClick();
        Requests.await();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // Null here shows that the refusal came before any code was issued.
        assertNull(server.smsCode("13800000002"));
    }
}
