/*
 * Checks the invite QR code end to end: the invite code is set on the shared login user,
 * MyInviteCodeActivity draws the code into its ImageView, and ZXing reads the pixels back. NATIVE
 * graphics mode is needed so drawing fills the bitmap with real pixels that a reader can decode.
 */
package com.fenvinex.fitapp.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.MyInviteCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The invite-code screen's QR code (with the app logo drawn over its middle) decodes back to the invite code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {

    @Test
    public void inviteQrCodeDecodesToTheInviteCode() throws Exception {
        // Set before the activity is built, since the image is already in place once setup()
        // returns.
        UserUtil.loginUser.setErcode("FIT8K2Q7");
        MyInviteCodeActivity activity = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        ImageView iv = (ImageView) activity.findViewById(R.id.iv_code);
        Bitmap qr = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies ARGB pixels row by row with the width as stride, the layout RGBLuminanceSource
        // expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; decode throws if no code is found,
        // which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals("FIT8K2Q7", text);
    }
}
