package valsaria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import okhttp3.Dispatcher;

import valsaria.util.UrlUtil;

/**
 * Test helper: points the app at a server and waits for its requests.
 */
public class Requests {
    /** Server root for BaseActivity/UrlUtil (requests, uploads, image urls). */
    public static void useServer(String url) {
        // Every copy of the server root is set. A copy left unchanged would send its requests
        // elsewhere.
        UrlUtil.BASE_URL = url;
        UrlUtil.BaseUrl = url;
        UrlUtil.downLoadUrl = url + "/ndfd-text-all/buzmgr/file/look.do?fileName=";
        BaseActivity.BASE_URL = url;
    }

    /** Idles the main looper until no request is running and every callback has run (10 s at most). */
    public static void await() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // A callback run during the idle may start a new request, so the check is repeated
            // after a second idle.
            if (!busy()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!busy()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running after 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean busy() {
        // With no client yet, no request has ever been sent.
        if (BaseActivity.sHttpClient == null) {
            return false;
        }
        Dispatcher d = BaseActivity.sHttpClient.dispatcher();
        // Calls still waiting in the queue count as busy too.
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }
}
