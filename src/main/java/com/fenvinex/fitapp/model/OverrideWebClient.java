/*
 * Routes links clicked in the web page to native screens when the hosting Activity is a
 * ProgressWebViewActivity. shouldOverrideUrlLoading asks jump first; a true result keeps the page
 * from loading the URL, and any other link falls through to the default handling.
 */
package com.fenvinex.fitapp.model;

import android.app.Activity;

import com.fenvinex.fitapp.activity.FitBaseActivity;
import com.fenvinex.fitapp.activity.ProductDetailActivity;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.activity.VipCenterActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class OverrideWebClient extends WebViewClient {
    private final Activity context;

    public OverrideWebClient(Activity context) {
        this.context = context;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (jump(url))
            return true;
        return super.shouldOverrideUrlLoading(view, url);
    }

    private boolean jump(String url) {
        // Only this host gets custom handling; in any other Activity every URL falls through.
        if (context instanceof ProgressWebViewActivity) {
            // custom "scheme::payload" links from the page are handled natively
            if (url.startsWith("becomevip::")) {
                VipCenterActivity.launch(context);
            } else if (url.startsWith("groupchat::")) {
                // Takes the text between the first and second "::", so "groupchat::12" yields gid
                // "12"; the cast requires the host to be a FitBaseActivity.
                String gid = url.split("::")[1];
                ((FitBaseActivity) context).imGroup(gid, "");
            } else if (url.startsWith("newwindow::")) {
                try {
                    // The payload must be a JSON object with url, id and title, while code is
                    // optional and defaults to an empty string.
                    JSONObject jsonObject = new JSONObject(url.split("::")[1]);
                    String newUrl = jsonObject.getString("url");
                    String id = jsonObject.getString("id");
                    String title = jsonObject.getString("title");
                    String code = "";
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    ProductDetailActivity.launch(context, newUrl, title, id, code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Unknown schemes return false so the default client loads them.
                return false;
            }
            return true;
        }
        return false;
    }
}
