/*
 * Base for list screens built on the pull-to-refresh list found under R.id.listView, where pulling
 * down and pulling up both call back into the subclass, which must implement the
 * OnRefreshListener2 methods. After each load the subclass calls hasMoreLoad to stop the spinner
 * and either re-enable pull-up or show the no-more footer.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.fenvinex.fitapp.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新、上拉加载的列表页（布局中 id 为 listView 的 PullToRefreshListView）
 */
public abstract class FitPullToRefreshActivity extends FitBaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    public PullToRefreshListView pullToRefreshListView;
    protected ListView listView;
    private View footView;
    private boolean hasFootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = pullToRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");

        ILoadingLayout endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getRefreshableView();
        footView = LayoutInflater.from(this).inflate(R.layout.foot_no_more_view, null);
    }

    /**
     * Call after every load, since it also ends the refresh animation. With no more data the
     * footer is added once and pull-up is switched off; when more data comes later the footer is
     * removed and both directions return. hasFootView stops the footer from being added or removed
     * twice.
     */
    protected void hasMoreLoad(boolean hasMoreLoad) {
        pullToRefreshListView.onRefreshComplete();
        if (hasMoreLoad) {
            if (hasFootView) {
                listView.removeFooterView(footView);
                hasFootView = false;
            }
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (!hasFootView) {
                listView.addFooterView(footView);
                hasFootView = true;
            }
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
