package com.fenvinex.fitapp.circle.circledemo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 文本中的网址变成可点击的链接
 */
public class UrlUtils {

    public static CharSequence formatUrlString(String contentStr) {
        if (TextUtils.isEmpty(contentStr)) {
            return "";
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(contentStr);
        Matcher matcher = Patterns.WEB_URL.matcher(contentStr);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.toLowerCase().startsWith("http")) {
                url = "http://" + url;
            }
            sp.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
