/*
 * Runs the scale SDK path end to end on a simulated scale under Robolectric. weighIn sets the
 * simulated weight and impedance and registers a manager listener built as a dynamic proxy. When a
 * device's services are discovered, that listener stores it in scale and attaches a data listener;
 * weighIn then starts the scan and advances the main looper five seconds. Every JSON message the
 * data listener gets is collected in order, so tests read live weights at the front and the result
 * at the end.
 */
package com.quanolin.vtble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The scale path as BodyTestActivity drives it: scan → scale found and connected → live weights (code 200) →
 * user info → the scale's stable frame through BodyCalculator → {code, msg, details} at the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScalePathTest {

    /**
     * Set from inside the proxy on discovery and read by the data listener and the tests, so it
     * holds the scale of the most recent weigh-in.
     */
    private VTDeviceScale scale;

    /** Weighs in on the simulated scale; the user's info goes to the scale on the first live weight if given. */
    private List<JSONObject> weighIn(double weight, int impedance, final JSONObject user) throws Exception {
        VTDeviceScale.simulate(weight, impedance);
        final List<JSONObject> received = new ArrayList<>();
        final VTDeviceScale.VTDeviceScaleListener listener = new VTDeviceScale.VTDeviceScaleListener() {
            @Override
            public void onDataAvailable(String res) {
                try {
                    JSONObject json = new JSONObject(res);
                    received.add(json);
                    // Every code 200 message sends the user info again; when user is null nothing
                    // is sent and the scale stops after its live weights.
                    if (json.getInt("code") == 200 && user != null) {
                        scale.setmUserInfo(user);
                    }
                } catch (Exception e) {
                    // Rethrown as an AssertionError so a message that is not valid JSON fails the
                    // test even though it arises inside a callback.
                    throw new AssertionError(e);
                }
            }
        };
        VTDeviceManager manager = VTDeviceManager.getInstance();
        manager.setKey("YOUR_VTBLE_KEY");
        // The proxy answers every listener method; only onDeviceServiceDiscovered does anything,
        // and the rest return null.
        manager.setDeviceManagerListener((VTDeviceManager.VTDeviceManagerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{VTDeviceManager.VTDeviceManagerListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onDeviceServiceDiscovered")) {
                        scale = (VTDeviceScale) args[0];
                        scale.setScaleDataListener(listener);
                    }
                    return null;
                }));
        assertTrue(manager.startBle(RuntimeEnvironment.getApplication()));
        ArrayList<VTModelIdentifier> list = new ArrayList<>();
        list.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x06, (byte) 0x0F));
        list.add(new VTModelIdentifier((byte) 0x01, (byte) 0x03, (byte) 0x01, (byte) 0xFF));
        // Clears any connection left from an earlier weigh-in in the same test, so discovery runs
        // again and the new data listener is attached.
        manager.disconnectAll();
        manager.startScan(30, list);
        // Advances simulated time by five seconds; the scan, the connection and every message must
        // arrive within that span for the counts below to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return received;
    }

    private static JSONObject user(int age, int height, int gender) throws Exception {
        return new JSONObject().put("age", age).put("height", height).put("gender", gender);
    }

    private static JSONObject last(List<JSONObject> received) {
        // Throws IndexOutOfBoundsException on an empty list, which fails the test.
        return received.get(received.size() - 1);
    }

    @Test
    public void weighInGivesTheFormulasResultForThisUserAndWeight() throws Exception {
        List<JSONObject> received = weighIn(70, 500, user(27, 175, 0));
        // Four live weights, the first at 28.0 and the fourth at the full 70.0, then one result.
        assertEquals(5, received.size());
        assertEquals(200, received.get(0).getInt("code"));
        assertEquals(28.0, received.get(0).getJSONObject("details").getDouble("weight"), 0.001);
        assertEquals(70.0, received.get(3).getJSONObject("details").getDouble("weight"), 0.001);
        JSONObject result = last(received);
        assertEquals(0, result.getInt("code"));
        // type 1000 for 175 cm, 27 y, gender 0, 70 kg, 500 ohm (see BodyCalculatorTest)
        assertEquals(16.825, result.getJSONObject("details").getDouble("ratioOfFat"), 0.001);
        assertEquals(1716, result.getJSONObject("details").getInt("bmr"));

        // another weight: fat (80 - lean mass 62.123) / 80
        assertEquals(22.347, last(weighIn(80, 500, user(27, 175, 0))).getJSONObject("details").getDouble("ratioOfFat"), 0.001);

        // another user, whose info comes only after the scale has settled: measured once it is given
        received = weighIn(70, 500, null);
        // Only the four live weights arrive; the result is held back until user info is given.
        assertEquals(4, received.size());
        scale.setmUserInfo(user(27, 175, 1));
        // No looper is run after setmUserInfo, so the fifth message is already last in received
        // when it returns; 25.840 matches type 1000 for gender 1 in BodyCalculatorTest.
        assertEquals(25.840, last(received).getJSONObject("details").getDouble("ratioOfFat"), 0.001);
    }

    @Test
    public void noImpedanceGivesTheFormulasError() throws Exception {
        JSONObject result = last(weighIn(70, 0, user(27, 175, 0)));
        // Zero impedance gives the formula's 4008 code, yet the weight still comes through in
        // details.
        assertEquals(4008, result.getInt("code"));
        assertEquals(70.0, result.getJSONObject("details").getDouble("weight"), 0.001);
    }
}
