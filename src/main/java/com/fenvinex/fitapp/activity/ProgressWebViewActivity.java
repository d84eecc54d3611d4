/*
 * Shows a web page in a progress web view, taking the URL, title and options from the launching
 * intent. onInitAttribute reads the URL and title and either hides the title bar or adds a back
 * button; initView then configures the web view, appends the user and device to the URL and loads
 * it. A share icon appears when a shareable ShareObj was passed, and page scripts can open two
 * native screens through the object registered as "android".
 */
package com.fenvinex.fitapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.util.UserUtil;
import com.fenvinex.fitapp.view.ProgressWebview;
import com.tencent.smtt.sdk.WebView;

import valsaria.model.BaseAttribute;
import valsaria.model.ShareObj;

import java.io.File;

public class ProgressWebViewActivity extends FitBaseActivity {

    private WebView mWebView = null;
    private String mUrl;
    private String pTag;
    private String mTitle;
    private ImageView iamgeViewProgressChanged;
    private ValueCallback<Uri> mUploadMessage;
    private ShareObj shareObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mUrl, which only onInitAttribute sets, so onInitAttribute must have run
        // before this call.
        initView();
        shareObj = (ShareObj) getIntent().getSerializableExtra("shareObj");
        // Only the ShareObj launch overload passes this extra; screens opened through the URL
        // overloads never get a share icon.
        if(shareObj!=null&&shareObj.isShare()){
            addTitleRightImageView(R.mipmap.icon_share);
        }
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        if(shareObj!=null){
            share(shareObj);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        mUrl = getIntent().getStringExtra("url");
        // A URL such as page?header=0 hides the whole title bar; any other non-null URL keeps it
        // and adds a back button, and a null URL takes the else branch but has the back button
        // removed again below.
        if(mUrl!=null&&mUrl.indexOf("header=0")>=0){
            ba.mHasTitle= false;
        }else{
            ba.mAddBackButton = true;
        }
        if (mUrl==null) {
            ba.mAddBackButton = false;
        }
        mTitle = getIntent().getStringExtra("title");
        // A missing title shows as empty text rather than null.
        ba.mTitleText = mTitle==null ? "" : mTitle;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        iamgeViewProgressChanged = (ImageView) findViewById(R.id.img_progress_webview);
        mWebView = (ProgressWebview)findViewById(R.id.wv);
        mWebView.setScrollBarStyle(0);
        // Stays false unless the screen was opened through the overload that passes this flag.
        boolean useWideViewPort = getIntent().getBooleanExtra("useWideViewPort",false);
        mWebView.getSettings().setUseWideViewPort(useWideViewPort);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 启用地理定位
        mWebView.getSettings().setGeolocationEnabled(true);
        // 设置 database 存储路径
        if (getExternalCacheDir() != null && getExternalCacheDir().getPath() != null) {
            // Points web database storage at a localstorage folder in the external cache, created
            // if absent; skipped when no external cache is available.
            String cacheDirPath = getExternalCacheDir().getPath()+"/localstorage/";
            File mCacheDir = new File(cacheDirPath); // 保存 database 的目录
            if (!mCacheDir.exists())
                mCacheDir.mkdirs();
            mWebView.getSettings().setDatabasePath(cacheDirPath);
        }
        if (mUrl != null) {
            // Keeps any existing query: page?a=1 becomes page?a=1&user=<id>&device=android, while
            // page becomes page?user=<id>&device=android. UserUtil.loginUser must be set.
            String url = mUrl+(mUrl.contains("?")?"&":"?")+"user="+UserUtil.loginUser.getUser()+"&device=android";
            mWebView.loadUrl(url);
            Log.i("url",url.toString());
        }
        // Page scripts reach JsInteration as the global android object, e.g.
        // android.WeightOutline().
        mWebView.addJavascriptInterface(new JsInteration(), "android");
    }

    /**
     * Unlike the other overloads, this one has no "none" check and also passes the ShareObj itself
     * for the share icon.
     */
    public static void launch(Activity openingActivity,ShareObj shareObj) {
        Intent intent = new Intent(openingActivity,ProgressWebViewActivity.class);
        intent.putExtra("url", shareObj.getUrl());
        intent.putExtra("title", shareObj.getTitle());
        intent.putExtra("shareObj", shareObj);
        openingActivity.startActivity(intent);
        openingActivity.overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
    }
    public static void launch(Activity openingActivity, String url, String title) {
        // A URL starting with none opens nothing; url must be non-null or startsWith throws.
        if (url.startsWith("none")) {
        } else {
            Intent intent = new Intent(openingActivity,ProgressWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            openingActivity.startActivity(intent);
            openingActivity.overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        }

    }
    /**
     * Same as the two-argument form but also sets the wide viewport flag read in initView.
     */
    public static void launch(Activity openingActivity, String url, String title, boolean useWideViewPort) {
        if (url.startsWith("none")) {
        } else {
            Intent intent = new Intent(openingActivity,ProgressWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("useWideViewPort", useWideViewPort);
            openingActivity.startActivity(intent);
            openingActivity.overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        }

    }

    public static void launch(Activity openingActivity, String url, String title, String btnName, String btnCallBack) {
        if (url.startsWith("none")) {
        } else {
            Intent intent = new Intent(openingActivity,ProgressWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("btncallback", btnCallBack);
            openingActivity.startActivity(intent);
            openingActivity.overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        }

    }





    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class JsInteration {
        @JavascriptInterface
        public void Dailyrecord() {
            HeatCalculationActivit.launch(ProgressWebViewActivity.this);
        }

        @JavascriptInterface
        public void WeightOutline() {
            WeightOutlineActivity.launch(ProgressWebViewActivity.this);
        }

    }

}
