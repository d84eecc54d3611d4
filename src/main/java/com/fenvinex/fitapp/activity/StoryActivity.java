/*
 * Shows the story list on top of NewsBaseActivity, supplying its title, its row layout and a
 * holder that adds a label tag to each news row. launch starts it with a "type" extra of 0. Rows
 * are created and filled through createViewHolder and onBindViewHolder.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.News;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.model.BaseAttribute;

/**
 * 微故事
 */
public class StoryActivity extends NewsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.story;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity,StoryActivity.class);
        intent.putExtra("type",0);
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        // Rows from position 1 on are cast to NewsViewHolder and filled with their News; position
        // 0 is left as it is.
        if (position>0) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.setData((News)object);
        }
    }

    @Override
    public BaseRecycleViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new NewsViewHolder(LayoutInflater.from(this).inflate(R.layout.item_news_2_3_layout, viewGroup, false));
    }


    class NewsViewHolder extends NewsBaseActivity.NewsViewHolder {
        @Bind(R.id.tv_tag)
        TextView tv_tag;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(News news) {
            super.setData(news);
            tv_tag.setText(news.getLabel());
            // A null or empty label hides the tag instead of showing an empty one.
            tv_tag.setVisibility(TextUtils.isEmpty(news.getLabel()) ? View.GONE : View.VISIBLE);
        }
    }
}
