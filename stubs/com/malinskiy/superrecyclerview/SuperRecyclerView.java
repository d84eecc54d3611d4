// Stand-in for SuperRecyclerView (com.malinskiy.superrecyclerview): a RecyclerView inside a SwipeRefreshLayout, with
// a "more" progress bar at the bottom. Pulling down refreshes (the refresh listener); when no more than
// itemsBeforeMore items follow the last visible one (after a scroll, or once new data is laid out with more or fewer
// items than when it last asked) it shows the progress bar and asks the OnMoreListener once, until new data arrives or
// the listener is set up again. New data ends the refreshing and the loading of more.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SuperRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar moreProgress;
    private RecyclerView.OnScrollListener externalScrollListener;
    private OnMoreListener onMoreListener;
    private int itemsBeforeMore = 10;
    private boolean loadingMore;
    private int itemsWhenAsked = -1;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        // The attributes reach only FrameLayout here, unlike the library, which reads its own
        // styleable attributes from them when built; this stub applies none of them.
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dx == 0 && dy == 0) {
                    // the RecyclerView reports (0, 0) after laying out new data
                    loadingMore = false;
                    moreProgress.setVisibility(GONE);
                    swipeToRefresh.setRefreshing(false);
                }
                if (dx != 0 || dy != 0 || recyclerView.getChildCount() != itemsWhenAsked) {
                    askMoreIfNearEnd();
                }
                if (externalScrollListener != null) {
                    externalScrollListener.onScrolled(rv, dx, dy);
                }
            }
        });
    }

    /**
     * Counts the laid-out child views rather than the adapter's items, so total and lastVisible
     * are child indexes, unlike the library, which hands onMoreAsked the layout manager's item
     * count and last visible position.
     */
    private void askMoreIfNearEnd() {
        int total = recyclerView.getChildCount();
        int lastVisible = -1;
        for (int i = 0; i < total; i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getRight() > recyclerView.getScrollX() && child.getLeft() < recyclerView.getScrollX() + recyclerView.getWidth()
                    && child.getBottom() > recyclerView.getScrollY() && child.getTop() < recyclerView.getScrollY() + recyclerView.getHeight()) {
                lastVisible = i;
            }
        }
        if (onMoreListener != null && !loadingMore && lastVisible >= 0 && total - lastVisible <= itemsBeforeMore) {
            loadingMore = true;
            itemsWhenAsked = total;
            moreProgress.setVisibility(VISIBLE);
            onMoreListener.onMoreAsked(total, itemsBeforeMore, lastVisible);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /**
     * No adapter data observer is registered here, so new data is noticed only through the (0, 0)
     * scroll report, unlike the library, which observes the adapter to end refreshing and loading
     * and to show its empty view.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        externalScrollListener = listener;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        onMoreListener = listener;
        itemsBeforeMore = max;
        loadingMore = false;
    }

    public void removeMoreListener() {
        onMoreListener = null;
    }

    public void hideMoreProgress() {
        moreProgress.setVisibility(GONE);
    }

    public View getMoreProgressView() {
        return moreProgress;
    }
}
