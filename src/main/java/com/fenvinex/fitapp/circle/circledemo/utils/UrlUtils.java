/*
 * Turns web addresses in a string into clickable link spans.
 */
package com.fenvinex.fitapp.circle.circledemo.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;

/**
 * 文本中的网址变成可点击的链接
 */
public class UrlUtils {

    public static CharSequence formatUrlString(String contentStr) {
        if (TextUtils.isEmpty(contentStr)) {
            // Null or empty input gives a plain "" instead of a SpannableString.
            return "";
        }
        SpannableString sp = new SpannableString(contentStr);
        // The spans react to taps only in a TextView with LinkMovementMethod, as ExpandTextView
        // sets.
        Linkify.addLinks(sp, Linkify.WEB_URLS);
        return sp;
    }
}
