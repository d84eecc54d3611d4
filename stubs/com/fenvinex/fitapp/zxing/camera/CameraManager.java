// Stand-in for the camera (a device) behind the QR scanner (the zxing Android scanner's CameraManager). There is
// no camera: a run points it at a picture (point(Bitmap), e.g. the QR code another phone's screen shows), and the
// scanner's frame requests get that picture as the preview's luminance (Y plane, as in NV21), once per picture
// while the camera is open, on the main thread. A request with nothing new in front waits for the next picture.
package com.fenvinex.fitapp.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class CameraManager {

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static CameraManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] frame;
    private int width, height;
    private boolean open, seen;
    private PreviewCallback waiting;

    public static synchronized CameraManager get() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /** What the camera sees from now on. */
    public void point(Bitmap picture) {
        width = picture.getWidth();
        height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        frame = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            frame[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
        seen = false;
        deliver();
    }

    public void openDriver() {
        open = true;
        seen = false;
    }

    public void closeDriver() {
        open = false;
        waiting = null;
    }

    public void requestPreviewFrame(PreviewCallback callback) {
        waiting = callback;
        deliver();
    }

    private void deliver() {
        if (!open || waiting == null || frame == null || seen) {
            return;
        }
        final PreviewCallback callback = waiting;
        final byte[] data = frame;
        final int w = width, h = height;
        waiting = null;
        seen = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    callback.onPreviewFrame(data, w, h);
                }
            }
        });
    }
}
