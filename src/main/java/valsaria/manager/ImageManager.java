/*
 * Wraps Glide so screens can load network URLs, resource ids and local files into ImageViews
 * through one object holding the Context Glide starts from. The circle variants add
 * CircleTransform, which crops the decoded bitmap to its centred square and paints it as a disc.
 */
package valsaria.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * 图片加载（交给 Glide）
 */
public class ImageManager {
    private Context mContext;

    public ImageManager(Context context) {
        mContext = context;
    }

    /** 网络图片 */
    public void loadUrlImage(String url, ImageView iv) {
        Glide.with(mContext).load(url).into(iv);
    }

    /** 网络图片缩略图 */
    public void loadUrlThumbImage(String url, ImageView iv) {
        // Also requests a copy at a tenth of the full size, which is shown until the full image
        // arrives.
        Glide.with(mContext).load(url).thumbnail(0.1f).into(iv);
    }

    /** 网络图片，圆形 */
    public void loadCircleImage(String url, int defaultResId, ImageView iv) {
        // The same resource covers both the wait and a failed load, so an error also shows the
        // default image.
        Glide.with(mContext).load(url).placeholder(defaultResId).error(defaultResId)
                .transform(new CircleTransform(mContext)).into(iv);
    }

    /** 本地资源图片 */
    public void loadResImage(int resId, ImageView iv) {
        Glide.with(mContext).load(resId).into(iv);
    }

    /** 本地文件图片 */
    public void loadLocalImage(String path, ImageView iv) {
        Glide.with(mContext).load(new File(path)).into(iv);
    }

    /** 本地文件图片，圆形 */
    public void loadCircleLocalImage(String path, ImageView iv) {
        Glide.with(mContext).load(new File(path)).transform(new CircleTransform(mContext)).into(iv);
    }

    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result side is the shorter source side, and outWidth and outHeight are not used.
            // For a 200x120 source, size is 120, the crop starts at x 40, y 0, and the disc has
            // radius 60.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // A fresh ARGB_8888 bitmap starts transparent, so the corners outside the circle stay
            // see-through.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Bitmap squared = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                    (toTransform.getHeight() - size) / 2, size, size);
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in its cache key, so changing the drawing needs a new id or else
            // old cached results come back.
            return "valsaria.CircleTransform";
        }
    }
}
