/*
 * TopicTextView calls this with the tapped view and the WxUser behind that name.
 */
package valsaria.view.wxView;

import android.view.View;

/**
 * 点了点赞/评论里的某个用户名
 */
public interface TextTopicClickListener {
    void onTopicClick(View view, WxUser wxUser);
}
