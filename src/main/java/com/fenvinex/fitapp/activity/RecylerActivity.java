/*
 * Base for list screens: onCreate wires super_rc to a RecycleBaseAdapter that calls back into the
 * subclass for rows, registers this activity as the pull-to-refresh listener, and posts a first
 * onRefresh. Subclasses turn paging on or off through hasMoreload.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import valsaria.adapter.RecycleBaseAdapter;

/**
 * 列表页：下拉刷新、加载更多，布局中需有 super_rc
 */
public abstract class RecylerActivity extends FitBaseActivity implements RecycleBaseAdapter.CommonBaseAdaperInterface,
        SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @Bind(R.id.super_rc)
    SuperRecyclerView super_rc;
    protected RecycleBaseAdapter recycleBaseAdapter;
    /**
     * Read only when the posted first refresh runs, so setNeedRefresh(false) must be called before
     * then to skip that load.
     */
    private boolean needRefresh = true;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super_rc.setLayoutManager(new LinearLayoutManager(this));
        recycleBaseAdapter = new RecycleBaseAdapter();
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        super_rc.setAdapter(recycleBaseAdapter);
        // -1 is MATCH_PARENT, so the load-more indicator spans the full width.
        super_rc.getMoreProgressView().getLayoutParams().width = -1;
        super_rc.setRefreshListener(this);
        // Posting defers the first load until the whole onCreate chain has finished, so state that
        // subclasses set after super.onCreate is ready when onRefresh runs.
        super_rc.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                if (needRefresh) {
                    super_rc.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    public void hasMoreload(boolean hasMoreLoad) {
        if (hasMoreLoad) {
            super_rc.setupMoreListener(this, 1);
        } else {
            super_rc.removeMoreListener();
            super_rc.hideMoreProgress();
        }
    }
}
