/*
 * WebView from the SDK that overlays a 3dp horizontal progress bar along its top edge, driven by
 * the chrome client's progress callbacks and hidden once loading reaches 100. When inflated with
 * an Activity context it also installs OverrideWebClient for that Activity.
 */
package com.fenvinex.fitapp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenvinex.fitapp.model.OverrideWebClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 顶部带加载进度条的 X5 WebView
 */
public class ProgressWebview extends WebView {
    private ProgressBar progressbar;

    public ProgressWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp converted to pixels for the device density, e.g. 9px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        progressbar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        progressbar.setMax(100);
        // Added as a child of the WebView itself, so it is laid out over the page content.
        addView(progressbar);
        // With a context that is not an Activity, no custom web client is installed.
        if (context instanceof Activity) {
            setWebViewClient(new OverrideWebClient((Activity) context));
        }
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the bar again, so a new page load makes it visible
                // after a previous load hid it.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
