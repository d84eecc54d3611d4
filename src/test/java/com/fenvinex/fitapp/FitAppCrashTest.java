/*
 * Checks the app's crash reporting end to end under Robolectric: each test starts a FitServer,
 * points the app at it through the fitapp.server system property, reruns FitApp.onCreate, throws
 * from a task posted to the main thread, then reads the collector's reports and the local
 * CrashStore. setUp first waits out the start Robolectric already ran, then clears the default
 * uncaught-exception handler and the CrashHandler singleton so the next start() installs a handler
 * anew. awaitStarted polls two signals by reflection, a live Initializer thread and
 * CacheUploader's running flag, so assertions only run once startup and any upload of kept reports
 * have ended.
 */
package com.fenvinex.fitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.activity.StartActivity;
import com.testin.agent.report.CacheUploader;
import com.testin.agent.report.CrashHandler;
import com.testin.agent.report.SdkState;
import com.testin.agent.storage.CrashStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import server.FitServer;

/** From the app's start: FitApp starts the crash reporter, a screen's crash reaches /cpi/crash. */
@RunWith(RobolectricTestRunner.class)
public class FitAppCrashTest {
    /**
     * Tests look for this text inside the uploaded stack traces, so it must stay unique to the
     * thrown exception.
     */
    private static final String MESSAGE = "首页数据为空";
    private FitServer server;
    private FitApp app;

    @Before
    public void setUp() throws Exception {
        server = FitServer.start(0);
        System.setProperty("fitapp.server", server.url());
        app = (FitApp) RuntimeEnvironment.getApplication();
        awaitStarted(); // the start Robolectric made; then the state of a new process, as a real start has it
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The static instance field is written with a null target because it is static; clearing
        // it with the handler gives each test's start() the state of a fresh process.
        field(CrashHandler.class, "instance").set(null, null);
    }

    @After
    public void tearDown() {
        // The default handler is JVM-wide, so it is cleared here as well, or a handler from this
        // test would still catch exceptions in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        System.clearProperty("fitapp.server");
        server.stop();
    }

    @Test
    public void crashInAScreenIsSentToTheCollector() throws Exception {
        start();
        crashInAScreen();
        // The report must arrive and nothing may stay stored, because a stored report would be
        // sent again at the next start.
        assertTrue(sent().contains("java.lang.IllegalStateException: " + MESSAGE));
        assertTrue(new CrashStore(app).loadAll().isEmpty());
    }

    @Test
    public void unsentCrashGoesOutOnTheNextStart() throws Exception {
        // A socket on port 0 gets a free port from the system and is closed at once, so the URL
        // then names a port where nothing listens and the upload fails.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("fitapp.server", "http://127.0.0.1:" + free.getLocalPort()); // collector down
        }
        start();
        crashInAScreen();
        // The failed upload leaves exactly one report kept on the device.
        assertEquals(1, new CrashStore(app).loadAll().size());
        System.setProperty("fitapp.server", server.url());
        field(CrashHandler.class, "instance").set(null, null); // the process died with the crash
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The second start runs against the working server and must send the kept report and then
        // empty the store.
        start();
        assertTrue(sent().contains(MESSAGE));
        assertTrue(new CrashStore(app).loadAll().isEmpty());
    }

    /** The app starts: FitApp.onCreate, then its init thread and the upload of kept reports. */
    private void start() throws Exception {
        // Cleared before onCreate so the reporter's start runs again, as it would in a new
        // process.
        SdkState.initialized = false;
        app.onCreate();
        awaitStarted();
    }

    /** A screen's code throws on the main thread, which hands the exception to the default handler. */
    private void crashInAScreen() {
        Robolectric.buildActivity(StartActivity.class).setup();
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException(MESSAGE);
        });
        // Robolectric's idle() rethrows an exception from a posted task into the test thread
        // instead of passing it to the default handler as a device would, so the test catches it
        // and hands it to that handler with the main thread.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
        }
    }

    /** The stack traces the collector holds. */
    private String sent() {
        StringBuilder sb = new StringBuilder();
        // Joins every report's body, so contains() matches the message in any of them.
        for (JSONObject report : server.crashReports()) {
            sb.append(report.getString("body"));
        }
        return sb.toString();
    }

    private static void awaitStarted() throws Exception {
        // Polls every 20 ms for at most 10 s, about 500 rounds, and fails with the message once
        // the deadline is past.
        long end = System.currentTimeMillis() + 10000;
        while (initRunning() || uploading()) {
            assertTrue("crash reporter start timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static boolean uploading() throws Exception {
        Object uploader = field(CacheUploader.class, "instance").get(null);
        // A null instance means no uploader exists yet, which counts as not uploading.
        return uploader != null && ((AtomicBoolean) field(CacheUploader.class, "running").get(uploader)).get();
    }

    private static boolean initRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // getAllStackTraces only lists live threads, and the prefix matches any nested class
            // of Initializer, so any running init thread counts.
            if (t.getClass().getName().startsWith("com.testin.agent.report.Initializer$")) {
                return true;
            }
        }
        return false;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField only finds fields declared on that exact class, and setAccessible lets
        // private fields be read and written.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
