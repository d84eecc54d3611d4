/*
 * Scans a QR code from camera preview frames and returns its text to the caller through setResult.
 * The camera is opened in onResume and closed in onPause. onResume requests the first frame and
 * each failed decode requests the next, so frames are asked for one at a time until one decodes.
 * launch starts it for result, so the caller receives the text under RESULT with request code
 * 8001.
 */
package com.fenvinex.fitapp.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import valsaria.model.BaseAttribute;

/**
 * 扫一扫：扫到的内容以 "sweep_result" 返回（请求码 8001）
 */
public class CaptureActivity extends FitBaseActivity implements CameraManager.PreviewCallback {
    public static final int REQUEST_CODE = 8001;
    public static final String RESULT = "sweep_result";

    /**
     * One reader is reused across frames; the reset in finally clears its state between attempts.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "扫一扫";
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraManager.get().openDriver();
        CameraManager.get().requestPreviewFrame(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManager.get().closeDriver();
    }

    /**
     * 预览帧：解出二维码则返回，否则等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        // The crop region is the whole frame, and only its luminance plane is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            handleDecode(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            CameraManager.get().requestPreviewFrame(this);
        } finally {
            reader.reset();
        }
    }

    /**
     * 解码成功：返回扫到的内容
     */
    public void handleDecode(String text) {
        Intent data = new Intent();
        data.putExtra(RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
    }

    /**
     * This variant sends the result to the fragment's onActivityResult rather than the activity's.
     */
    public static void launch(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CaptureActivity.class), REQUEST_CODE);
    }
}
