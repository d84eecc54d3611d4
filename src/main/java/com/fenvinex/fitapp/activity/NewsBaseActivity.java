/*
 * Abstract news-style list with one spacer row on top. After creation the inherited first refresh
 * calls onRefresh, which picks the endpoint from the intent's type: 0 loads the success-case list,
 * and any other value loads the news list with that type as a parameter. onRequestEnd replaces the
 * whole list with the returned items, so paging stays off and onMoreAsked does nothing. Subclasses
 * supply the news row holder through createViewHolder, and clicking a NewsViewHolder opens its
 * article in a web page.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.News;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.model.ShareObj;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表：type 0 微故事（减重成功案例），1 资讯，2 健康百科；第 0 行为头部，点击打开详情网页
 */
public abstract class NewsBaseActivity extends RecylerActivity {
    private static final int HEAD = 0, NEWS = 1;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; this still comes before the first onRefresh because
        // RecylerActivity posts that call to run later.
        type = getIntent().getIntExtra("type", 0);
        recycleBaseAdapter.setHeadSize(1);
        hasMoreload(false);
    }

    @Override
    public void onRefresh() {
        setNoShowDialog(true);
        if (type == 0) {
            doGet(FitCode.successCaseList, "appInterfaceSrv.successCaseList");
        } else {
            doGet(FitCode.newsList, "appInterfaceSrv.newsList", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("type", type);
                }
            });
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // The refresh spinner stops for either list response even when it failed; only a success
        // replaces the rows.
        if (code == FitCode.successCaseList || code == FitCode.newsList) {
            super_rc.setRefreshing(false);
            if (success) {
                recycleBaseAdapter.replaceAll(JSON.parseArray(result.getString("item"), News.class));
            }
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head row counted by setHeadSize(1); every later position is a news
        // row.
        return position == 0 ? HEAD : NEWS;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View head = new View(this);
            // 10 dp converted to pixels, e.g. 30 px at density 3.
            head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));
            return new BaseRecycleViewHolder(head);
        }
        return createViewHolder(parent);
    }

    /** 资讯行 */
    public abstract BaseRecycleViewHolder createViewHolder(ViewGroup viewGroup);

    class NewsViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.iv_news_pic)
        ImageView iv_news_pic;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;

        private News news;

        public NewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the news field set by the latest setData call, so a recycled row opens
                    // the item it currently shows.
                    ProgressWebViewActivity.launch(NewsBaseActivity.this,
                            new ShareObj(news.getTitle(), getRealUrl(news.getBanner()), news.getIntroduction(), news.getUrl()));
                }
            });
        }

        public void setData(News news) {
            this.news = news;
            loadUrlImage(iv_news_pic, news.getBanner());
            tv_title.setText(news.getTitle());
            tv_content.setText(news.getIntroduction());
        }
    }
}
