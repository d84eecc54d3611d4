/*
 * Builds the likes line as one SpannableStringBuilder: an optional icon, then each user's name as
 * a ClickableSpan, separated by full-width commas. pic is read when setTopics runs, so setPic must
 * come first; the listener is read at tap time and may be set later.
 */
package valsaria.view.wxView;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 朋友圈式的点赞行：图标 + 可点的用户名，用逗号隔开
 */
public class TopicTextView extends TextView {
    private int pic;
    private TextTopicClickListener listener;

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setPic(int resId) {
        pic = resId;
    }

    public void setTextTopicClickListener(TextTopicClickListener listener) {
        this.listener = listener;
    }

    public void setTopics(List<WxUser> users) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (pic != 0) {
            // The ImageSpan over range 0..1 draws this placeholder space as the icon; the second
            // space separates the icon from the first name.
            text.append(" ");
            text.setSpan(new ImageSpan(getContext(), pic), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(" ");
        }
        for (int i = 0; i < users.size(); i++) {
            final WxUser user = users.get(i);
            int start = text.length();
            text.append(user.getName());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onTopicClick(widget, user);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the default underline is not applied and only the
                    // color is set.
                    ds.setColor(Color.parseColor("#576B95"));
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Puts a separator only between names: three users give "A，B，C", and an empty list
            // leaves just the icon.
            if (i < users.size() - 1) {
                text.append("，");
            }
        }
        setText(text);
    }
}
