/*
 * Base for fragments showing a linear SuperRecyclerView from a fixed layout, acting as both the
 * swipe-refresh and load-more listener. After initView, a posted task starts the first refresh
 * unless needRefresh has been cleared by then; subclasses call hasMoreload after each page to turn
 * loading more on or off.
 */
package valsaria.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import valsaria.R;

public abstract class RecylerFragment extends FengBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    public SuperRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Read only inside the posted task, so clearing it during onCreate, for example in
     * setDataToView, still prevents the automatic first refresh.
     */
    private boolean needRefresh = true;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void initView() {
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // -1 is MATCH_PARENT, stretching the load-more indicator to full width.
        recyclerView.getMoreProgressView().getLayoutParams().width = -1;
        recyclerView.setRefreshListener(this);

        // Posting defers the first refresh until the view's message queue runs it, after onCreate
        // has returned.
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override public void run() {
                if (needRefresh) {
                    recyclerView.setRefreshing(true);

                    onRefresh();
                }
            }
        });

    }

    public void hasMoreload(boolean hasMoreLoad) {
        if (hasMoreLoad) {
            recyclerView.setupMoreListener(this, 1);
        } else {
            // Removing the listener stops further load-more calls, and the progress indicator is
            // hidden as well.
            recyclerView.removeMoreListener();
            recyclerView.hideMoreProgress();
        }

    }

    @Override protected void initRootView(LayoutInflater inflater) {
        // Inflated with no parent; the returned view becomes rootView, which initView searches for
        // R.id.recyclerView.
        rootView = inflater.inflate(R.layout.fragment_recyle, null);
    }
}
