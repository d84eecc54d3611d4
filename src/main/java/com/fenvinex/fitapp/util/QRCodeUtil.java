/*
 * Encodes text into a QR bit matrix with the ZXing writer, paints that matrix pixel by pixel into
 * an ARGB bitmap, optionally stamps a logo over its center, and shows the result in an ImageView.
 * createQRImage drives the whole path. addLogo only draws onto the bitmap it is handed, so it has
 * to run after the pixels are set and before the bitmap is displayed.
 */
package com.fenvinex.fitapp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

/**
 * 二维码生成（zxing）
 */
public class QRCodeUtil {

    /**
     * 生成二维码，中间叠加 logo，显示到 iv
     */
    public static void createQRImage(ImageView iv, String content, int widthPix, int heightPix, Bitmap logoBm) {
        // Null or empty content leaves the ImageView unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 容错级别最高，logo 挡住中间部分也能识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone leaves more of the requested size for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            // The writer scales the matrix to widthPix by heightPix, so get(x, y) below is valid
            // for every pixel in the loops.
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                // Row-major index y * widthPix + x matches the stride of widthPix passed to
                // setPixels below.
                pixels[y * widthPix + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logoBm != null) {
            addLogo(bitmap, logoBm);
        }
        iv.setImageBitmap(bitmap);
    }

    /** logo 画在二维码中间，宽高为二维码的 1/5 */
    private static void addLogo(Bitmap src, Bitmap logo) {
        // The logo takes one fifth of each side, e.g. a 500x500 code gets a 100x100 logo spanning
        // (200,200) to (300,300).
        int logoW = src.getWidth() / 5;
        int logoH = src.getHeight() / 5;
        int left = (src.getWidth() - logoW) / 2;
        int top = (src.getHeight() - logoH) / 2;
        Canvas canvas = new Canvas(src);
        // A null source rect draws the whole logo, scaled into the destination rect.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
    }
}
