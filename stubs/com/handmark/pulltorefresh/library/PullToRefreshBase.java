// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library): a vertical layout
// of a header label, the refreshable view and a footer label. Pulling down at the top (PULL_FROM_START) or up at
// the bottom (PULL_FROM_END) further than a threshold and letting go calls the OnRefreshListener2 and shows the
// refreshing label until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final float releaseDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private LoadingLayout pulling;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold here is a fixed 64 dp of finger travel, whereas the library uses
        // the header's size and damps the pull by a friction factor.
        releaseDistance = 64 * context.getResources().getDisplayMetrics().density;
        headerLayout = new LoadingLayout(context, "下拉刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载更多...");
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                for (LoadingLayout layout : chosen()) {
                    layout.pullLabel = pullLabel;
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (LoadingLayout layout : chosen()) {
                    layout.refreshingLabel = refreshingLabel;
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (LoadingLayout layout : chosen()) {
                    layout.releaseLabel = releaseLabel;
                }
            }

            // Layouts are picked by the two flags alone, whereas the library also leaves out a
            // layout that the current mode does not show.
            private LoadingLayout[] chosen() {
                return includeStart && includeEnd ? new LoadingLayout[]{headerLayout, footerLayout}
                        : includeStart ? new LoadingLayout[]{headerLayout}
                        : includeEnd ? new LoadingLayout[]{footerLayout} : new LoadingLayout[0];
            }
        };
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        // The labels vanish at once here, whereas the library scrolls the header or footer back
        // smoothly.
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && mode.fromStart() && !refreshableView.canScrollVertically(-1)) {
                pulling = headerLayout;
            } else if (-dy > touchSlop && mode.fromEnd() && !refreshableView.canScrollVertically(1)) {
                pulling = footerLayout;
            }
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    onInterceptTouchEvent(event);
                }
                if (pulling != null) {
                    // Only the label appears here, whereas the library also scrolls the whole
                    // layout with the pull, so the refreshable view moves.
                    pulling.setVisibility(VISIBLE);
                    pulling.setText(pulledFarEnough(event) ? pulling.releaseLabel : pulling.pullLabel);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling != null && pulledFarEnough(event)) {
                    refreshing = true;
                    pulling.setText(pulling.refreshingLabel);
                    if (onRefreshListener != null) {
                        if (pulling == headerLayout) {
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private boolean pulledFarEnough(MotionEvent event) {
        float dy = event.getY() - downY;
        return (pulling == headerLayout ? dy : -dy) >= releaseDistance;
    }

    private static class LoadingLayout extends TextView {
        CharSequence pullLabel;
        CharSequence refreshingLabel = "正在载入...";
        CharSequence releaseLabel = "放开刷新...";

        LoadingLayout(Context context, CharSequence pullLabel) {
            super(context);
            this.pullLabel = pullLabel;
            setGravity(Gravity.CENTER);
            setPadding(0, 20, 0, 20);
            setVisibility(GONE);
        }
    }
}
