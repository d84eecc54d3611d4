/*
 * Runs the crash reporter as the app starts it, with the collector address taken from the
 * "fitapp.server" system property and pointed at a FitServer. Each test starts the reporter with
 * startApp(), which waits until initialisation and the upload of cached records have ended. It
 * then throws an uncaught exception on a new thread and checks what the server received and what
 * CrashStore still holds. setUp clears the default handler and the CrashHandler singleton through
 * reflection so each test installs a fresh handler, and tearDown restores the earlier default
 * handler.
 */
package com.testin.agent.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.testin.agent.storage.CrashRecord;
import com.testin.agent.storage.CrashStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import server.FitServer;

/** The crash reporter as FitApp starts it (new Initializer().init(app)), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {
    /**
     * Used both in the thrown exception and in the checks on the reported stack trace.
     */
    private static final String MESSAGE = "称重数据为空";
    private FitServer server;
    /**
     * Restored in tearDown so later tests in the same JVM keep the handler they had before.
     */
    private Thread.UncaughtExceptionHandler previous;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null); // not the handler an earlier test's FitApp installed
        field(CrashHandler.class, "instance").set(null, null); // a new process: no handler yet
        server = FitServer.start(0);
        // unsentReportStaysAndIsSentOnNextStart replaces this to point at a closed port.
        System.setProperty("fitapp.server", server.url());
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        System.clearProperty("fitapp.server");
        server.stop();
    }

    @Test
    public void uncaughtExceptionIsPostedToCollector() throws Exception {
        startApp();
        crash();
        String stack = sentReport().getString("et");
        // The report's "et" holds the stack trace text, starting with the exception's class and
        // message and naming this test's frames.
        assertTrue(stack, stack.startsWith("java.lang.IllegalStateException: " + MESSAGE));
        assertTrue(stack.contains("at com.testin.agent.report.CrashReporterTest"));
        // A sent report is removed from the store.
        assertTrue(new CrashStore(app).loadAll().isEmpty());
    }

    @Test
    public void unsentReportStaysAndIsSentOnNextStart() throws Exception {
        // Binding to port 0 picks a free port; closing it at once leaves nothing listening there,
        // so uploads to it fail.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("fitapp.server", "http://127.0.0.1:" + free.getLocalPort()); // collector down
        }
        startApp();
        crash();
        assertEquals(1, new CrashStore(app).loadAll().size());
        // A second start retries the stored report, fails again, and keeps it with its upload
        // count raised to one.
        startApp();
        List<CrashRecord> kept = new CrashStore(app).loadAll();
        assertEquals(1, kept.size());
        assertEquals(1, kept.get(0).getUploadCount());

        System.setProperty("fitapp.server", server.url());
        // With the collector reachable, the third start sends the stored report and empties the
        // store.
        startApp();
        assertTrue(sentReport().getString("et").contains(MESSAGE));
        assertTrue(new CrashStore(app).loadAll().isEmpty());
    }

    @Test
    public void reportModeOtherThanSendKeepsTheRecordAndReturns() throws Exception {
        // reportMode is read from the "TestinCrash" preferences, so value 2 is written before
        // start for the handler to see it.
        app.getSharedPreferences("TestinCrash", 0).edit().putInt("reportMode", 2).commit();
        startApp();
        // The crashing thread has ended within the join timeout, so the handler returned after
        // keeping the record.
        assertFalse(crash().isAlive());
        List<CrashRecord> kept = new CrashStore(app).loadAll();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).getStackTrace().contains("IllegalStateException"));
        assertTrue(server.crashReports().isEmpty());
    }

    /** What FitApp.onCreate does; waits for the init thread and the cache upload it starts. */
    private void startApp() throws Exception {
        // Cleared first so the wait below sees this start's initialisation and not an earlier one.
        SdkState.initialized = false;
        new Initializer().init(app);
        // Thanks to &&, the uploader's private running flag is read by reflection only once
        // initialized is true.
        await(() -> SdkState.initialized
                && !((AtomicBoolean) field(CacheUploader.class, "running").get(field(CacheUploader.class, "instance").get(null))).get());
    }

    private Thread crash() throws Exception {
        // Thrown on a separate thread so it reaches the default uncaught-exception handler instead
        // of failing the test directly.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(MESSAGE);
        });
        thread.start();
        // Waits up to 10 seconds for the handler to finish; the thread is returned so a caller can
        // check that it has ended.
        thread.join(10000);
        return thread;
    }

    /** The "submit" data of the crash report the server holds. */
    private JSONObject sentReport() {
        for (JSONObject report : server.crashReports()) {
            // Only reports with action "submore" are searched, and within them the first body item
            // of type "submit"; its "data" is a JSON string parsed here, and its inner "data"
            // object is returned.
            if ("submore".equals(report.getJSONObject("uploadJson").getString("ac"))) {
                JSONArray items = report.getJSONArray("body");
                for (int i = 0; i < items.size(); i++) {
                    if ("submit".equals(items.getJSONObject(i).getString("type"))) {
                        return JSON.parseObject(items.getJSONObject(i).getString("data")).getJSONObject("data");
                    }
                }
            }
        }
        // Lists everything the server got, to help when no matching report exists.
        throw new AssertionError("no crash report received: " + server.crashReports());
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Polls every 20 ms for up to 10 seconds and fails with "timed out" once the deadline passes
     * with the condition still false.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
