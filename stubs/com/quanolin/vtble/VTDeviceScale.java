// Stand-in for the body-fat scale device (VTrump BLE scale SDK): a simulated scale. Someone steps on it:
// it sends live weight frames, then one stable frame with the impedance. Frames are decoded here the way the
// SDK decodes its notifications; live weights go out as code 200, and the stable frame, once the user's info
// is set, goes through the project's formulas (BodyCalculator.create(type).measure) and out as ScaleResult JSON.
// What the scale measures: simulate(weight, impedance), or system properties fitapp.scale.weight (kg, default
// 70) and fitapp.scale.impedance (ohm, default 500; 0 = no impedance, e.g. shoes on).
package com.quanolin.vtble;

import android.os.Handler;

import com.quanolin.vtble.Scale.ScaleResult;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.body.BodyCalculator;

import org.json.JSONObject;

public class VTDeviceScale extends VTDevice {

    // frame: [0] 0xAA, [1] 0 = live / 1 = stable, [2..3] weight in 10 g, [4..5] impedance in ohm (big-endian)
    private static final int HEAD = 0xAA;
    private static final int STABLE = 1;
    private static final long FRAME_INTERVAL = 300;

    private static double simWeight = Double.parseDouble(System.getProperty("fitapp.scale.weight", "70"));
    private static int simImpedance = Integer.parseInt(System.getProperty("fitapp.scale.impedance", "500"));

    private final int scaleType;
    private VTDeviceScaleListener listener;
    private JSONObject userInfo;
    private byte[] stableFrame;

    public static class VTDeviceScaleListener {
        public void onDataAvailable(String res) {
        }

        public void onRssiReceived(int rssi) {
        }
    }

    /** Sets what the simulated scale measures at the next weigh-in (impedance 0 = none measured). */
    public static void simulate(double weight, int impedance) {
        simWeight = weight;
        simImpedance = impedance;
    }

    VTDeviceScale(VTModelIdentifier modelIdentifier, int scaleType) {
        super(modelIdentifier);
        this.scaleType = scaleType;
    }

    public void setScaleDataListener(VTDeviceScaleListener listener) {
        this.listener = listener;
    }

    /** {age, height (cm), gender}: the user the stable measurement is computed for. */
    public void setmUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
        if (stableFrame != null) {
            measure();
        }
    }

    // someone steps on the scale: the weight settles over a few live frames, then the stable frame
    void weighIn(Handler handler, long delay) {
        double[] steps = {0.4, 0.8, 0.95, 1.0};
        for (double step : steps) {
            final byte[] frame = frame(0, simWeight * step, 0);
            delay += FRAME_INTERVAL;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onFrame(frame);
                }
            }, delay);
        }
        final byte[] stable = frame(STABLE, simWeight, simImpedance);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFrame(stable);
            }
        }, delay + FRAME_INTERVAL);
    }

    private static byte[] frame(int state, double weight, int impedance) {
        int w = (int) Math.round(weight * 100);
        return new byte[]{(byte) HEAD, (byte) state, (byte) (w >> 8), (byte) w, (byte) (impedance >> 8), (byte) impedance};
    }

    private static double weightOf(byte[] frame) {
        return (((frame[2] & 0xff) << 8) | (frame[3] & 0xff)) / 100.0;
    }

    void onFrame(byte[] frame) {
        if ((frame[0] & 0xff) != HEAD) {
            return;
        }
        if (frame[1] == STABLE) {
            stableFrame = frame;
            if (userInfo != null) {
                measure();
            }
            return;
        }
        ScaleResult live = new ScaleResult();
        live.setStatus(ScaleResult.CODE_WEIGHT);
        live.setWeight(weightOf(frame));
        send(live);
    }

    private void measure() {
        byte[] frame = stableFrame;
        stableFrame = null;
        double resistance = ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
        ScaleUserInfo user = new ScaleUserInfo(userInfo.optDouble("height"), userInfo.optInt("age"),
                userInfo.optInt("gender"));
        send(BodyCalculator.create(scaleType).measure(user, weightOf(frame), resistance, 0.0, scaleType));
    }

    private void send(ScaleResult result) {
        if (listener != null) {
            listener.onDataAvailable(result.toJson());
        }
    }
}
