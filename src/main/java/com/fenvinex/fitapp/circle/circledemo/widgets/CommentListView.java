/*
 * Vertical list of comment lines. Each setDatas call removes all old rows and adds one TextView
 * per comment. Each row shows the user name in app_color, then a full-width colon, then the
 * content.
 */
package com.fenvinex.fitapp.circle.circledemo.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.bean.Comment;

import java.util.List;

/**
 * 评论列表：每条一行"名字：内容"
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<Comment> datas) {
        // Rebuilding from scratch keeps comments from an earlier call out of the list; datas must
        // not be null.
        removeAllViews();
        for (Comment comment : datas) {
            SpannableStringBuilder text = new SpannableStringBuilder(comment.getUserName());
            // The span is applied before anything is appended, so only the name is colored. For
            // example, "Li" + "：" + "hi" colors characters 0–2 only, and EXCLUSIVE_EXCLUSIVE stops
            // the appended text from inheriting the color.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_color)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("：").append(comment.getContent());
            TextView tv = new TextView(getContext());
            tv.setText(text);
            addView(tv);
        }
    }
}
