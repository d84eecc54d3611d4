// Stand-in for the body-fat scale device (VTrump BLE scale SDK): the Bluetooth link. There is one simulated
// scale in range (model 03 03 06 0F, scale type 1000): a scan whose filters match it finds it, connects and
// discovers its service, and then someone weighs in on it (see VTDeviceScale). Callbacks come on the main thread.
package com.quanolin.vtble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Simulates the scale SDK's Bluetooth link on the main looper. A scan whose filters match the
 * built-in scale model reports it discovered, connected and service-discovered after half a
 * second, then starts its weigh-in. Scan stop fires after the given seconds. disconnectAll cancels
 * every pending callback, including the scale's frames, and reports a disconnect only if a scale
 * was connected.
 */
public class VTDeviceManager {

    private static final VTModelIdentifier SCALE_MODEL =
            new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x06, (byte) 0x0F);
    private static final int SCALE_TYPE = 1000;
    private static final long FOUND_DELAY = 500;

    private static VTDeviceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String key;
    private VTDeviceManagerListener listener;
    private VTDeviceScale connected;

    public interface VTDeviceManagerListener {
        void onInited();

        void onDeviceDiscovered(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceDisconnected(VTDevice device);

        void onDeviceServiceDiscovered(VTDevice device);

        void onDevicePaired(VTDevice device);

        void onScanStop();

        void onDeviceAdvDiscovered(VTDevice device);

        void onDeviceAdvDisappeared(VTDevice device);
    }

    public static VTDeviceManager getInstance() {
        if (instance == null) {
            instance = new VTDeviceManager();
        }
        return instance;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDeviceManagerListener(VTDeviceManagerListener listener) {
        this.listener = listener;
    }

    /** Starts the Bluetooth stack; it needs the key set first. */
    public boolean startBle(Context context) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInited();
                }
            }
        });
        return true;
    }

    public void startScan(int seconds, ArrayList<VTModelIdentifier> filters) {
        boolean found = false;
        for (VTModelIdentifier filter : filters) {
            found |= filter.matches(SCALE_MODEL);
        }
        if (found) {
            final VTDeviceScale scale = new VTDeviceScale(SCALE_MODEL, SCALE_TYPE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connected = scale;
                    if (listener != null) {
                        listener.onDeviceDiscovered(scale);
                        listener.onDeviceConnected(scale);
                        listener.onDeviceServiceDiscovered(scale);
                    }
                    scale.weighIn(handler, 0);
                }
            }, FOUND_DELAY);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onScanStop();
                }
            }
        }, seconds * 1000L);
    }

    public void disconnectAll() {
        handler.removeCallbacksAndMessages(null);
        if (connected != null) {
            VTDevice device = connected;
            connected = null;
            if (listener != null) {
                listener.onDeviceDisconnected(device);
            }
        }
    }

    public void releaseBleManager() {
        disconnectAll();
        listener = null;
    }
}
