/*
 * Base activity that builds the page, the title bar and the network calls. In onCreate it records
 * the screen metrics into Screen and lets the subclass fill a BaseAttribute through
 * onInitAttribute. It then inflates either the given layout or one derived from the class name,
 * and stacks a title bar above it when a title is wanted. Title bar clicks reach onClick: the back
 * view calls onBackPressed, and views in the right container call onTitleRightViewClick. doGet
 * gathers parameters from Parma and then setUrl, packs them into JSON and sends them through one
 * shared OkHttpClient. Results arrive in onRequestEnd, requestFault or responseFail. The loading
 * dialog is reference-counted, so overlapping requests keep it open until the last one ends.
 */
package valsaria.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import valsaria.R;
import valsaria.model.BaseAttribute;
import valsaria.model.RequestService;
import valsaria.util.Screen;
import valsaria.util.UrlUtil;
import valsaria.view.toast.ToastManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 框架基础 Activity：布局、顶部栏、提示、加载框、网络请求
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** 服务器根地址 */
    public static String BASE_URL = UrlUtil.BASE_URL;
    /** 所有请求共用的 OkHttpClient */
    static OkHttpClient sHttpClient;

    /**
     * 请求参数
     */
    public interface Parma {
        /**
         * doGet calls this before setUrl, so any key that setUrl also writes replaces the value
         * put here.
         */
        void addParma(HashMap<String, Object> request);
    }

    /**
     * Assigned in onCreate; toast() uses it, so it cannot be called before onCreate.
     */
    public ToastManager mToastManager;
    /** 顶部栏 */
    public RelativeLayout mRelativeLayoutTitle;
    /** 顶部栏右侧按钮容器 */
    public LinearLayout mLineLayoutTitleRight;
    /**
     * Stays null when no title bar was built; setTitle checks for that.
     */
    private TextView mTextViewTitle;
    /**
     * Null without a title bar, so getBtmBack can return null.
     */
    private View mBtnBack;

    /**
     * When true, doGet calls without their own callback send without showing the loading dialog.
     */
    private boolean noShowDialog;
    protected Dialog mLoadingDialog;
    protected TextView mLoadingText;
    /**
     * Counts showLoadingDialog calls not yet matched by hideLoadingDialog; the dialog closes only
     * when this drops back to 0.
     */
    private int mLoadingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These statics are overwritten on every activity creation, so they always hold the
        // metrics of the most recent one.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Screen.width = dm.widthPixels;
        Screen.height = dm.heightPixels;
        Screen.density = dm.density;
        Screen.scaledDensity = dm.scaledDensity;
        mToastManager = ToastManager.getInstance(this);

        // Defaults are set first and the subclass adjusts them before the layout is chosen;
        // overriding subclasses call super so chained settings are kept.
        BaseAttribute ba = new BaseAttribute();
        onInitAttribute(ba);
        if (ba.mSetContentView) {
            // With no explicit id, the name is derived, e.g. "LoginActivity" gives layout
            // activity_login.
            int layoutId = ba.mActivityLayoutId != 0 ? ba.mActivityLayoutId : getLayoutIdByName();
            // Inflated without a parent, so its layout params come from addView below or from
            // setContentView.
            View content = LayoutInflater.from(this).inflate(layoutId, null);
            if (ba.mHasTitle) {
                LinearLayout root = new LinearLayout(this);
                root.setOrientation(LinearLayout.VERTICAL);
                root.addView(createTitleBar(ba, root));
                // Height 0 with weight 1 makes the content take all the space left under the title
                // bar.
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                setContentView(root);
            } else {
                setContentView(content);
            }
            // Binding comes after setContentView so the annotated views exist; when
            // mSetContentView is false nothing is bound here.
            ButterKnife.bind(this);
        }
    }

    /**
     * 页面属性（布局、顶部栏），在设置布局前调用
     */
    protected void onInitAttribute(BaseAttribute ba) {
    }

    /** 类名 XxxActivity 对应布局 activity_xxx */
    private int getLayoutIdByName() {
        // Example: "DeletePicActivity" is cut to "DeletePic" and looked up as activity_deletepic;
        // getIdentifier returns 0 when no such layout exists.
        String name = getClass().getSimpleName();
        if (name.endsWith("Activity")) {
            name = name.substring(0, name.length() - "Activity".length());
        }
        return getResources().getIdentifier("activity_" + name.toLowerCase(), "layout", getPackageName());
    }

    /**
     * Inflated with the parent only for its layout params and not attached; the caller adds it.
     * Each call overwrites the title fields, so the latest bar built is the one the setters and
     * onClick act on.
     */
    private View createTitleBar(BaseAttribute ba, ViewGroup parent) {
        View title = LayoutInflater.from(this).inflate(R.layout.layout_title_bar, parent, false);
        mRelativeLayoutTitle = (RelativeLayout) title;
        // Giving the bar a listener makes it consume taps, and onClick matches neither branch for
        // it, so a tap on the bar itself does nothing.
        mRelativeLayoutTitle.setOnClickListener(this);
        mLineLayoutTitleRight = (LinearLayout) title.findViewById(R.id.title_right);
        mTextViewTitle = (TextView) title.findViewById(R.id.title_text);
        mBtnBack = title.findViewById(R.id.title_back);
        mBtnBack.setOnClickListener(this);
        mBtnBack.setVisibility(ba.mAddBackButton ? View.VISIBLE : View.GONE);
        // A literal title text wins over a string resource id; with neither set, the layout's own
        // text stays.
        if (ba.mAddTitleText) {
            if (ba.mTitleText != null) {
                mTextViewTitle.setText(ba.mTitleText);
            } else if (ba.mTitleTextStringId != 0) {
                mTextViewTitle.setText(ba.mTitleTextStringId);
            }
        }
        return title;
    }

    /**
     * Fragment 自带顶部栏：建在 rootView 的 mTitleTextLayoutId 容器中，之后的右侧按钮加在这里
     */
    public void initFragmentTitle(BaseAttribute ba, View rootView) {
        // Returns quietly when no title is wanted, there is no root view, or the container id does
        // not resolve to a ViewGroup.
        if (!ba.mHasTitle || rootView == null) {
            return;
        }
        View container = rootView.findViewById(ba.mTitleTextLayoutId);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) container).addView(createTitleBar(ba, (ViewGroup) container));
    }

    /**
     * A String argument selects this overload instead of Activity.setTitle(CharSequence); only the
     * title bar text changes, and nothing happens without a bar.
     */
    public void setTitle(String title) {
        if (mTextViewTitle != null) {
            mTextViewTitle.setText(title);
        }
    }

    public void setTitlesBackgroundColor(int color) {
        if (mRelativeLayoutTitle != null) {
            mRelativeLayoutTitle.setBackgroundColor(color);
        }
    }

    public View getBtmBack() {
        return mBtnBack;
    }

    /** 顶部栏图标，边长为顶部栏高度 * scale；图标名的同名字符串是它的文字说明 */
    public ImageView onCreateTitleImageView(int resId, double scale) {
        // Side is 48 dp times scale, e.g. density 3 and scale 1 give 144 px with 36 px padding on
        // each edge.
        int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()) * scale);
        ImageView iv = new ImageView(this);
        iv.setImageResource(resId);
        // The icon's entry name is looked up as a string, e.g. icon ic_share uses string ic_share;
        // a result of 0 leaves no description.
        int word = getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getPackageName());
        iv.setContentDescription(word == 0 ? null : getString(word));
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setPadding(size / 4, size / 4, size / 4, size / 4);
        iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return iv;
    }

    /**
     * Needs a built title bar, since the view is added to mLineLayoutTitleRight.
     */
    public View addTitleRightImageView(int resId) {
        ImageView iv = onCreateTitleImageView(resId, 1.0d);
        iv.setOnClickListener(this);
        mLineLayoutTitleRight.addView(iv);
        return iv;
    }

    /**
     * White 15 sp text with 12 dp side padding; clicks route through onClick to
     * onTitleRightViewClick.
     */
    public View addTitleRightTextView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, 0, padding, 0);
        tv.setOnClickListener(this);
        mLineLayoutTitleRight.addView(tv);
        return tv;
    }

    public View addTitleRightTextView(int strRes) {
        return addTitleRightTextView(getString(strRes));
    }

    /** 顶部栏右侧按钮点击 */
    public void onTitleRightViewClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick call super so the back and right-button handling still
        // runs.
        if (v == mBtnBack) {
            onBackPressed();
        } else if (mLineLayoutTitleRight != null && v.getParent() == mLineLayoutTitleRight) {
            onTitleRightViewClick(v);
        }
    }

    public void toast(String msg) {
        mToastManager.show(msg);
    }

    public void showLoadingDialog() {
        // The count rises on every call, even when the dialog is already showing.
        mLoadingCount++;
        // Built once and reused; mLoadingText is kept so setUpmsg can change the text later.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
            mLoadingText = (TextView) layout.findViewById(R.id.tv);
            mLoadingText.setText("加载中...");
            mLoadingDialog.setContentView(layout);
            // It cannot be cancelled, so only hideLoadingDialog or onDestroy closes it.
            mLoadingDialog.setCancelable(false);
        }
        // A finishing activity does not show the window, but the count has still been raised.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // The guard keeps extra hide calls from pushing the count below 0.
        if (mLoadingCount > 0) {
            mLoadingCount--;
        }
        if (mLoadingCount == 0 && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isNoShowDialog() {
        return noShowDialog;
    }

    public void setNoShowDialog(boolean noShowDialog) {
        this.noShowDialog = noShowDialog;
    }

    /** 加入公共参数 */
    public void setUrl(HashMap<String, Object> request) {
    }

    /**
     * Built on first use and shared by all activities: 15 s to connect, 30 s to read and to write.
     */
    public OkHttpClient genericClient() {
        if (sHttpClient == null) {
            sHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sHttpClient;
    }

    /**
     * UTF-8 is always supported, so the catch branch only returns the value unchanged.
     */
    protected static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public void doGet(int http_code, String url) {
        doGet(http_code, url, null);
    }

    public void doGet(int http_code, String url, Parma parma) {
        doGet(http_code, url, parma, null);
    }

    /**
     * http get 请求：serviceKey=接口名，param=参数 json
     * @param http_code 请求标记类别
     * @param url 接口名，如 appInterfaceSrv.login
     * @param cb 不为空时由调用者处理返回（不显示加载框，不回调 onRequestEnd）
     */
    public void doGet(final int http_code, String url, Parma parma, Callback<JsonObject> cb) {
        // Steps: collect parameters, convert them to JSON, URL-encode them into serviceKey and
        // param, then send.
        HashMap<String, Object> request = new HashMap<>();
        if (parma != null) {
            parma.addParma(request);
        }
        setUrl(request);
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, for a null key or a non-finite number, the loop stops and the request
            // still goes out with the entries copied so far.
            Iterator<String> it = request.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                jsonObject.put(key, request.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> request_final = new HashMap<>();
        request_final.put("serviceKey", encode(url));
        // Example: parameters {uid: 5} become param=%7B%22uid%22%3A5%7D.
        request_final.put("param", encode(jsonObject.toString()));
        Log.i("devlog", url + " " + jsonObject);
        // A new Retrofit instance is made per call, but it reuses the shared client and its
        // connection pool.
        Retrofit retrofit = new Retrofit.Builder()
                .client(genericClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        RequestService service = retrofit.create(RequestService.class);
        Call<JsonObject> call = service.getResult(request_final);
        // When the base URL points at the test server, the call is swapped for the text-returning
        // endpoint.
        if (BASE_URL.contains("192.168.0.139")) {      //测试环境返回text，方便查错
            call = service.getTextResult(request_final);
        }
        // With a caller callback there is no dialog, and onRequestEnd and requestFault are not
        // called.
        if (cb != null) {
            call.enqueue(cb);
            return;
        }
        // The flag is captured at send time so the hide always matches the show, even if
        // noShowDialog changes meanwhile.
        final boolean showDialog = !noShowDialog;
        if (showDialog) {
            showLoadingDialog();
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (showDialog) {
                    hideLoadingDialog();
                }
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The Gson body is re-parsed as an org.json object; a missing "success"
                        // field throws here and leads to requestFault.
                        JSONObject result = new JSONObject(response.body().toString());
                        String msg = result.has("msg") ? result.getString("msg") : "";
                        onRequestEnd(http_code, result.getBoolean("success"), msg, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestFault(http_code);
                    }
                } else {
                    // For a non-2xx reply, requestFault runs first and then a toast such as
                    // "500:Internal Server Error".
                    requestFault(http_code);
                    toast(response.code() + ":" + response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (showDialog) {
                    hideLoadingDialog();
                }
                // Order on network failure: requestFault, then the no-network toast, then the
                // responseFail hook.
                Log.e("devlog", "request failed: " + t);
                requestFault(http_code);
                toast(getString(R.string.not_net));
                responseFail();
            }
        });
    }

    /**
     * 请求返回
     * @param http_code 请求标记类别
     * @param success 是否成功
     * @param msg 返回的描述
     * @param result 返回的 json，失败时为 null
     */
    public void onRequestEnd(int http_code, boolean success, String msg, JSONObject result) throws JSONException {
        // The default only shows a toast for a failure that carries a non-empty message;
        // requestFault passes "" so it adds no toast here.
        if (!success && !TextUtils.isEmpty(msg)) {
            // Any message containing "time out" is replaced by a fixed timeout hint.
            if (msg.contains("time out")) {
                toast("连接超时，请检查网络");
            } else {
                toast(msg);
            }
        }
    }

    /** 请求出错（非 2xx、解析失败、网络不通） */
    public void requestFault(int http_code) {
        // Faults reuse onRequestEnd with success false, an empty message and a null result, so
        // overrides must accept a null result.
        try {
            onRequestEnd(http_code, false, "", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 网络不通 */
    public void responseFail() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away; the count is not reset.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
