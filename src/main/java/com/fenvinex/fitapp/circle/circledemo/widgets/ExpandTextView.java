/*
 * Shows text collapsed to six lines with a toggle below it. setText first lays out the full text,
 * then waits for one pre-draw to learn the real line count. Only text longer than six lines gets
 * the toggle, labelled "全文" when collapsed and "收起" when expanded. A toggle click flips isExpand,
 * applies it and tells the listener. setExpand only stores the flag; it takes effect at the next
 * setText pre-draw or toggle click.
 */
package com.fenvinex.fitapp.circle.circledemo.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvinex.fitapp.R;

/**
 * 长文本折叠显示，超过 MAX_LINES 行时显示"全文/收起"
 */
public class ExpandTextView extends LinearLayout {
    /**
     * Above this many lines the text is clamped and the toggle is shown.
     */
    private static final int MAX_LINES = 6;

    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(ContextCompat.getColor(context, R.color.black));
        // Makes link spans, such as those from UrlUtils.formatUrlString, respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentText);
        textPlus = new TextView(context);
        textPlus.setTextColor(ContextCompat.getColor(context, R.color.app_color));
        // Hidden until the first pre-draw after setText decides whether the text is long enough.
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, and the line limit and label below are then derived
                // from its new value.
                setExpand(!isExpand);
                contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
                textPlus.setText(isExpand ? "收起" : "全文");
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
        addView(textPlus);
    }

    public void setText(CharSequence content) {
        // The limit is reset so getLineCount counts the full text and not a clamp left by earlier
        // content.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(content);
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so each setText measures once and not on every
                // later frame.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, 8 lines are clamped to 6 with "全文" shown unless expanded; 6 lines
                // hide the toggle.
                if (contentText.getLineCount() > MAX_LINES) {
                    contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
                    textPlus.setText(isExpand ? "收起" : "全文");
                    textPlus.setVisibility(VISIBLE);
                } else {
                    textPlus.setVisibility(GONE);
                }
                // Returning true lets the current frame draw; false would cancel it.
                return true;
            }
        });
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
