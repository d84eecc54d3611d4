/*
 * Shows the names of people who liked a post in app_color, joined with a full-width comma. For
 * example, ["A","B"] becomes "A，B", and an empty list shows an empty string.
 */
package com.fenvinex.fitapp.circle.circledemo.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvinex.fitapp.R;

import java.util.List;

/**
 * 点赞的人：名字用逗号隔开
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.app_color));
    }

    public void setDatas(List<String> datas) {
        setText(TextUtils.join("，", datas));
    }
}
