/*
 * Renders each CommentModel as a single TextView line: the reviewer's name, then " 回复 " and the
 * replied-to name when one exists, then "：" and the content. Each name is a clickable coloured
 * span. A tap on a name is passed to the TextTopicClickListener together with a WxUser built from
 * that name.
 */
package valsaria.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import valsaria.view.wxView.CommentModel;
import valsaria.view.wxView.TextTopicClickListener;
import valsaria.view.wxView.WxUser;

import java.util.List;

/**
 * 朋友圈式的评论列表："回复者 回复 被回复者：内容"，名字可点
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentModel> list;
    private TextTopicClickListener listener;

    public CommentAdapter(Context context, List<CommentModel> list, TextTopicClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view is assumed to be a TextView made by this method.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CommentModel model = list.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The reviewer's WxUser is built with id 0; only the replied-to user gets a real id.
        name(text, new WxUser(0, model.getReviewUName()));
        if (!TextUtils.isEmpty(model.getReplyUName())) {
            text.append(" 回复 ");
            name(text, new WxUser(model.getReplyUid(), model.getReplyUName()));
        }
        // Example result: "A 回复 B：内容", or "A：内容" when there is no reply name.
        text.append("：").append(model.getReviewContent());
        tv.setText(text);
        return tv;
    }

    private void name(SpannableStringBuilder text, final WxUser user) {
        // The span runs from the old length to the new one, so it covers only the name just
        // appended; EXCLUSIVE_EXCLUSIVE keeps later appended text out of it.
        int start = text.length();
        text.append(user.getName());
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With a null listener a tap does nothing.
                if (listener != null) {
                    listener.onTopicClick(widget, user);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the name gets this colour and no link underline.
                ds.setColor(0xFF576B95);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
