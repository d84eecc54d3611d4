/*
 * Base for fragments whose root holds a pull-to-refresh ListView, with this fragment listening to
 * both pull directions. After each load a subclass calls hasMoreLoad, which ends the refresh
 * animation and switches between two-way pulling and pull-down only, adding a "no more" footer in
 * the latter case.
 */
package valsaria.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import valsaria.R;

public abstract class PullToRefreshFragment extends FengBaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    public PullToRefreshListView pullToRefreshListView;
    protected ListView listView;
    private View footView;
    private boolean hasFootView;

    /**
     * Runs from the base onCreate after initRootView, so rootView must already contain
     * R.id.listView.
     */
    @Override protected void initView() {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        //下拉刷新
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);//设置上拉下拉同时生效

        //设置下拉时的话,以及释放刷新的标签
        ILoadingLayout startLabels = pullToRefreshListView.getLoadingLayoutProxy(true, false);
        // This proxy covers only the top loading layout; the next one covers only the bottom.
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");//刷新时
        startLabels.setReleaseLabel("放开刷新...");//下来达到一定距离时,显示的提示

        ILoadingLayout endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

        pullToRefreshListView.setOnRefreshListener(this);

        listView = pullToRefreshListView.getRefreshableView();
        // Inflated once and reused, so footer add and remove always act on the same view.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_no_more_view, null);
    }

    protected void hasMoreLoad(boolean hasMoreLoad) {
        pullToRefreshListView.onRefreshComplete();
        if (hasMoreLoad) {
            removeFootView();
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            addFootView();
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    protected void removeFootView() {
        // The flag keeps the footer from being added twice or removed when absent.
        if (hasFootView) {
            listView.removeFooterView(footView);
            hasFootView = false;
        }
    }

    protected void addFootView() {
        if (!hasFootView) {
            listView.addFooterView(footView);
            hasFootView = true;
        }
    }
}
