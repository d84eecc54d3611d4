/*
 * Builds on BaseActivity with helpers for a private preferences file named "feng", image loading,
 * a time picker, file upload and gallery picking. Image calls go through a lazily created
 * ImageManager, after getRealUrl turns server file names into full URLs. upload shows the loading
 * dialog once per upload run, tracked by mUploading. The dialog closes on failure or when the
 * handler gets message 1000. Gallery picks come back in onActivityResult, where content URIs are
 * copied into cache files. The resulting paths go to onPicChoose or to the head listener's
 * afterCrop. Request code 8001 carries a scan result to sweepResult.
 */
package valsaria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;

import valsaria.R;
import valsaria.manager.ImageManager;
import valsaria.model.UploadService;
import valsaria.util.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 框架 Activity：本地存储、图片、上传
 */
public abstract class FengBaseActivity extends BaseActivity {
    /** 存储文件名 */
    public static final String SP_NAME = "feng";

    /**
     * 头像裁剪完成
     */
    public interface OnHeadChooseLisrener {
        /**
         * Receives the cache copy of the chosen image; this class does no cropping itself.
         */
        void afterCrop(String filePath);
    }

    /** 选图、选头像的请求码 */
    private static final int CHOOSE_PIC = 8002, CHOOSE_HEAD = 8003;

    /**
     * Created on first image call and then reused.
     */
    private ImageManager mImageManager;
    /**
     * Caps how many paths the next CHOOSE_PIC result delivers.
     */
    private int mPicMaxCount;
    private OnHeadChooseLisrener mOnHeadChooseLisrener;
    /**
     * True while an upload run holds one loading-dialog count, so back-to-back uploads do not
     * stack counts.
     */
    private boolean mUploading;
    /** 最近一次打开的时间选择框 */
    protected TimePickerView timePickerView;

    /**
     * A message with what 1000 ends an upload; the success path calls onUploadFileEnd but not
     * uploadEnd, so the dialog stays until something sends 1000 here.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {//上传结束
                uploadEnd();
            }
        }
    };

    private SharedPreferences getSp() {
        return getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String spGetString(String key) {
        return getSp().getString(key, "");
    }

    public void spSetString(String key, String value) {
        // commit writes synchronously and returns once the value is stored.
        getSp().edit().putString(key, value).commit();
    }

    public long spGetLong(String key) {
        return spGetLong(key, 0);
    }

    public long spGetLong(String key, long def) {
        return getSp().getLong(key, def);
    }

    public void spSetLong(String key, long value) {
        getSp().edit().putLong(key, value).commit();
    }

    /** 服务器文件名转完整地址 */
    public String getRealUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("file://") || url.startsWith("http")) {
            return url;
        }
        return UrlUtil.downLoadUrl + url;
    }

    private ImageManager getImageManager() {
        if (mImageManager == null) {
            mImageManager = new ImageManager(this);
        }
        return mImageManager;
    }

    public void loadUrlImage(ImageView iv, String url) {
        // Null or empty URLs leave the ImageView as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getImageManager().loadUrlImage(getRealUrl(url), iv);
    }

    public void loadUrlImage(ImageView iv, int resId) {
        getImageManager().loadResImage(resId, iv);
    }

    /**
     * Same as loadUrlImage; no separate no-loading behaviour.
     */
    public void loadUrlImageNoLoading(ImageView iv, String url) {
        loadUrlImage(iv, url);
    }

    /**
     * Same as loadUrlImage; the background is not treated differently.
     */
    public void loadUrlImagNoBg(ImageView iv, String url) {
        loadUrlImage(iv, url);
    }

    public void loadUrlThumbImage(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getImageManager().loadUrlThumbImage(getRealUrl(url), iv);
    }

    public void loadLocalUrlImage(ImageView iv, String path) {
        getImageManager().loadLocalImage(path, iv);
    }

    public void loadCircleLocalImage(ImageView iv, String path) {
        getImageManager().loadCircleLocalImage(path, iv);
    }

    /**
     * 时间选择框，可选范围 [start, end]
     */
    public void getTime(TimePickerView.OnTimeSelectListener listener, Calendar start, Calendar end, TimePickerView.Type type) {
        // Each call makes a new picker, and the field keeps only the latest one.
        timePickerView = new TimePickerView(this, type);
        timePickerView.setRange(start, end);
        timePickerView.setOnTimeSelectListener(listener);
        timePickerView.show();
    }

    /** 上传框文字 */
    public void setUpmsg(String msg) {
        // Has effect only after showLoadingDialog has built the dialog; the text becomes "上传中"
        // followed by msg.
        if (mLoadingText != null) {
            mLoadingText.setText("上传中" + msg);
        }
    }

    private void uploadEnd() {
        // Hides only while an upload run is active, so a second end signal does not take away
        // another caller's dialog count.
        if (mUploading) {
            mUploading = false;
            hideLoadingDialog();
        }
    }

    /**
     * 上传文件，成功后回调 onUploadFileEnd，上传框由 handler 的 1000 消息关闭
     */
    public void upload(final int code, String url, final String filePath) {
        // A new upload during a running one shows nothing extra.
        if (!mUploading) {
            mUploading = true;
            showLoadingDialog();
        }
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        HashMap<String, Object> request = new HashMap<>();
        // Common parameters from setUrl are turned to strings and URL-encoded in place, e.g. 12
        // becomes "12"; replacing values of existing keys is allowed while iterating.
        setUrl(request);
        for (String key : request.keySet()) {
            request.put(key, encode(String.valueOf(request.get(key))));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(genericClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlUtil.BaseUrl)
                .build();
        retrofit.create(UploadService.class).uploadImage(url, part, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Success needs a 2xx body with success true and a "filepath"; a missing
                    // filepath throws and takes the failure path, while thumbpath falls back to
                    // "".
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject result = new JSONObject(response.body().toString());
                        if (result.optBoolean("success")) {
                            onUploadFileEnd(code, result.getString("filepath"), result.optString("thumbpath"));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every other case ends the upload run and reports failure.
                uploadEnd();
                toast("上传失败");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                uploadEnd();
                toast(getString(R.string.not_net));
            }
        });
    }

    /**
     * 上传成功
     * @param filepath 服务器上的文件名
     * @param thumbpath 缩略图文件名
     */
    public void onUploadFileEnd(int code, String filepath, String thumbpath) {
    }

    /**
     * 从相册选图，最多 maxCount 张，本地路径回调 onPicChoose
     */
    public void choosePic(int maxCount) {
        // Multiple selection is requested only when maxCount is above 1; a maxCount of 0 still
        // calls onPicChoose, with an empty list.
        mPicMaxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(intent, CHOOSE_PIC);
    }

    /**
     * 从相册选一张图作头像，本地路径回调 afterCrop
     */
    public void chooseHead(OnHeadChooseLisrener onHeadChooseLisrener) {
        mOnHeadChooseLisrener = onHeadChooseLisrener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_HEAD);
    }

    /** 选到的图存为本地文件，返回路径；读不到时为 null */
    private String toLocalPath(Uri uri, int index) {
        // file: URIs are used as they are; other URIs are copied into the cache as
        // pic_<millis>_<index>.jpg, and the index keeps names apart within one batch.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Any IO error or runtime error, including a null stream, yields null, and that image
            // is skipped.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 选图结果 */
    public void onPicChoose(List<String> paths) {
    }

    /** 扫码结果 */
    public void sweepResult(String result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8001: 扫码
        if (requestCode == 8001 && resultCode == Activity.RESULT_OK && data != null) {
            sweepResult(data.getStringExtra("sweep_result"));
        } else if (requestCode == CHOOSE_PIC && resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Multiple picks arrive as ClipData; a single pick arrives as getData.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<String> paths = new ArrayList<>();
            // Stops once mPicMaxCount paths are collected; failed copies do not count, e.g. a cap
            // of 3 with the 2nd of 5 failing uses the 1st, 3rd and 4th.
            for (int i = 0; i < uris.size() && paths.size() < mPicMaxCount; i++) {
                String path = toLocalPath(uris.get(i), i);
                if (path != null) {
                    paths.add(path);
                }
            }
            onPicChoose(paths);
        } else if (requestCode == CHOOSE_HEAD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The listener is called only when the copy succeeded.
            String path = toLocalPath(data.getData(), 0);
            if (path != null && mOnHeadChooseLisrener != null) {
                mOnHeadChooseLisrener.afterCrop(path);
            }
        }
    }
}
