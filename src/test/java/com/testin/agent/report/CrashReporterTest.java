package com.testin.agent.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.testin.agent.storage.CrashRecord;
import com.testin.agent.storage.CrashStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The crash reporter as FitApp starts it (new Initializer().init(app)), against a receiver for /cpi/crash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {
    private static final String MESSAGE = "称重数据为空";
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private volatile String reply = "{\"en\":0}";
    private HttpServer server;
    private Thread.UncaughtExceptionHandler previous;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        previous = Thread.getDefaultUncaughtExceptionHandler();
        field(CrashHandler.class, "instance").set(null, null); // a new process: no handler yet
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cpi/crash", ex -> {
            String header = ex.getRequestHeaders().getFirst("Upload-Json");
            if (header != null && header.contains("\"ac\":\"submore\"")) {
                bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] answer = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        serverUp();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        System.clearProperty("fitapp.server");
        server.stop(0);
    }

    @Test
    public void uncaughtExceptionIsPostedToCollector() throws Exception {
        startApp();
        crash();
        JSONObject report = sentReport();
        assertTrue(report.getString("et"), report.getString("et").startsWith("java.lang.IllegalStateException: " + MESSAGE));
        assertTrue(report.getString("et").contains("at com.testin.agent.report.CrashReporterTest"));
        assertTrue(new CrashStore(app).loadAll().isEmpty());
    }

    @Test
    public void unsentReportStaysAndIsSentOnNextStart() throws Exception {
        reply = "{\"en\":1}";
        startApp();
        crash();
        assertEquals(1, new CrashStore(app).loadAll().size());

        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("fitapp.server", "http://127.0.0.1:" + port); // collector down
        startApp();
        List<CrashRecord> kept = new CrashStore(app).loadAll();
        assertEquals(1, kept.size());
        assertEquals(1, kept.get(0).getUploadCount());

        serverUp();
        reply = "{\"en\":0}";
        bodies.clear();
        startApp();
        assertTrue(sentReport().getString("et").contains(MESSAGE));
        assertTrue(new CrashStore(app).loadAll().isEmpty());
    }

    @Test
    public void reportModeOtherThanSendKeepsTheRecordAndReturns() throws Exception {
        app.getSharedPreferences("TestinCrash", 0).edit().putInt("reportMode", 2).commit();
        startApp();
        Thread thread = crash();
        assertFalse(thread.isAlive());
        List<CrashRecord> kept = new CrashStore(app).loadAll();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).getStackTrace().contains("IllegalStateException"));
        assertTrue(bodies.isEmpty());
    }

    private void serverUp() {
        System.setProperty("fitapp.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** What FitApp.onCreate does; waits for the init thread and the cache upload it starts. */
    private void startApp() throws Exception {
        SdkState.initialized = false;
        new Initializer().init(app);
        await(() -> SdkState.initialized
                && !((AtomicBoolean) field(CacheUploader.class, "running").get(field(CacheUploader.class, "instance").get(null))).get());
    }

    private Thread crash() throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(MESSAGE);
        });
        thread.start();
        thread.join(10000);
        return thread;
    }

    /** The "submit" data of the crash report the receiver holds. */
    private JSONObject sentReport() throws Exception {
        for (String body : bodies) {
            JSONArray items = new JSONArray(body);
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("type").equals("submit")) {
                    return new JSONObject(items.getJSONObject(i).getString("data")).getJSONObject("data");
                }
            }
        }
        throw new AssertionError("no crash report received: " + bodies);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
