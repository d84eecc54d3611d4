// Stand-in for the Android support library (recyclerview-v7): RecyclerView. Creates and binds one holder per item
// (no recycling), stacks them along the layout manager's orientation in one lane (linear) or in the shortest of
// several lanes (staggered grid), scrolls by drag, and reports scrolls to its listeners.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private static final int VERTICAL = 1;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private boolean mDataChanged;
    private boolean mDispatchScrolledAfterLayout;
    private int mContentSize;
    private int mLaneSize;
    private int mScrollState;
    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // A null layout manager throws NullPointerException here, while the library accepts null;
        // a manager already attached to another RecyclerView is simply moved, where the library
        // throws IllegalArgumentException.
        layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(this);
        }
        dataSetChanged();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= mHolders.size() || mLayout == null) {
            return;
        }
        View child = mHolders.get(position).itemView;
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int start = vertical ? child.getTop() : child.getLeft();
        int end = vertical ? child.getBottom() : child.getRight();
        int offset = vertical ? getScrollY() : getScrollX();
        int viewport = vertical ? getHeight() : getWidth();
        int d = start < offset ? start - offset : end > offset + viewport ? end - offset - viewport : 0;
        // Moves at once, with no animation and no settling scroll state, unlike the library, which
        // animates the scroll.
        scrollBy(vertical ? 0 : d, vertical ? d : 0);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int max = Math.max(0, mContentSize - (vertical ? getHeight() : getWidth()));
        int current = vertical ? getScrollY() : getScrollX();
        int target = Math.max(0, Math.min(max, current + (vertical ? y : x)));
        if (target == current) {
            return;
        }
        // Scrolls the view itself, so getScrollX and getScrollY change, unlike the library, whose
        // own scroll offsets stay zero because it moves its children and whose scrollTo does
        // nothing.
        super.scrollTo(vertical ? 0 : target, vertical ? target : 0);
        dispatchOnScrolled(vertical ? 0 : target - current, vertical ? target - current : 0);
    }

    void dataSetChanged() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    int findVisibleItemPosition(boolean first) {
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int offset = vertical ? getScrollY() : getScrollX();
        int viewport = vertical ? getHeight() : getWidth();
        for (int i = 0; i < mHolders.size(); i++) {
            int pos = first ? i : mHolders.size() - 1 - i;
            View child = mHolders.get(pos).itemView;
            int start = vertical ? child.getTop() : child.getLeft();
            int end = vertical ? child.getBottom() : child.getRight();
            if (end > offset && start < offset + viewport) {
                return pos;
            }
        }
        return -1;
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrollStateChanged(this, state);
            }
        }
    }

    // Creates a holder for each new position (or a changed view type), binds every position, drops the extra ones.
    @SuppressWarnings("unchecked")
    private void bindAll() {
        mDataChanged = false;
        mDispatchScrolledAfterLayout = true;
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = mAdapter.getItemViewType(pos);
            ViewHolder holder = pos < mHolders.size() ? mHolders.get(pos) : null;
            if (holder == null || holder.mItemViewType != type) {
                if (holder != null) {
                    removeViewInLayout(holder.itemView);
                }
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
                if (pos < mHolders.size()) {
                    mHolders.set(pos, holder);
                } else {
                    mHolders.add(holder);
                }
                LayoutParams lp = holder.itemView.getLayoutParams();
                addViewInLayout(holder.itemView, pos, lp == null ? generateDefaultLayoutParams()
                        : checkLayoutParams(lp) ? lp : generateLayoutParams(lp), true);
                // Called once, when the holder's view is added here, whether or not the
                // RecyclerView is in a window; the library calls it each time the view is attached
                // to the window.
                mAdapter.onViewAttachedToWindow(holder);
            }
            mAdapter.onBindViewHolder(holder, pos);
        }
        while (mHolders.size() > count) {
            removeViewInLayout(mHolders.remove(mHolders.size() - 1).itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        if (mDataChanged) {
            bindAll();
        }
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int lanes = Math.max(1, mLayout.mSpanCount);
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        mLaneSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / lanes;
        int[] laneEnds = new int[lanes];
        int maxCross = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect insets = holder.mInsets;
            insets.setEmpty();
            Rect r = new Rect();
            for (ItemDecoration decor : mItemDecorations) {
                r.setEmpty();
                decor.getItemOffsets(r, child, this);
                insets.left += r.left;
                insets.top += r.top;
                insets.right += r.right;
                insets.bottom += r.bottom;
            }
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : null;
            int horizontal = insets.left + insets.right + (mlp == null ? 0 : mlp.leftMargin + mlp.rightMargin);
            int verticalUsed = insets.top + insets.bottom + (mlp == null ? 0 : mlp.topMargin + mlp.bottomMargin);
            int crossUsed = vertical ? horizontal : verticalUsed;
            int crossChildSpec = lanes == 1
                    ? getChildMeasureSpec(crossSpec, crossPadding + crossUsed, vertical ? lp.width : lp.height)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(mLaneSize, MeasureSpec.EXACTLY), crossUsed,
                    vertical ? lp.width : lp.height);
            int mainUsed = mainPadding + (vertical ? verticalUsed : horizontal);
            int mainDimension = vertical ? lp.height : lp.width;
            int mainChildSpec = mainDimension == LayoutParams.MATCH_PARENT
                    && MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(mainSpec) - mainUsed),
                    MeasureSpec.getMode(mainSpec))
                    : getChildMeasureSpec(unspecified, mainUsed, mainDimension);
            child.measure(vertical ? crossChildSpec : mainChildSpec, vertical ? mainChildSpec : crossChildSpec);
            int lane = 0;
            for (int i = 1; i < lanes; i++) {
                if (laneEnds[i] < laneEnds[lane]) {
                    lane = i;
                }
            }
            holder.mLane = lane;
            holder.mMainStart = laneEnds[lane];
            laneEnds[lane] += (vertical ? child.getMeasuredHeight() + verticalUsed
                    : child.getMeasuredWidth() + horizontal);
            maxCross = Math.max(maxCross, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossUsed);
        }
        int content = 0;
        for (int end : laneEnds) {
            content = Math.max(content, end);
        }
        mContentSize = content + mainPadding;
        int crossWanted = lanes == 1 ? maxCross + crossPadding : MeasureSpec.getSize(crossSpec);
        setMeasuredDimension(resolveSize(vertical ? crossWanted : mContentSize, widthSpec),
                resolveSize(vertical ? mContentSize : crossWanted, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = mLayout.mOrientation == VERTICAL;
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : null;
            int left = holder.mInsets.left + (mlp == null ? 0 : mlp.leftMargin);
            int top = holder.mInsets.top + (mlp == null ? 0 : mlp.topMargin);
            if (vertical) {
                left += getPaddingLeft() + holder.mLane * mLaneSize;
                top += getPaddingTop() + holder.mMainStart;
            } else {
                left += getPaddingLeft() + holder.mMainStart;
                top += getPaddingTop() + holder.mLane * mLaneSize;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int max = Math.max(0, mContentSize - (vertical ? b - t : r - l));
        if ((vertical ? getScrollY() : getScrollX()) > max) {
            super.scrollTo(vertical ? 0 : max, vertical ? max : 0);
        }
        if (mDispatchScrolledAfterLayout) {
            mDispatchScrolledAfterLayout = false;
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.mOrientation == VERTICAL ? mContentSize : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.mOrientation != VERTICAL ? mContentSize
                : super.computeHorizontalScrollRange();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams, unlike the library, whose layout manager supplies
        // RecyclerView.LayoutParams and which throws IllegalStateException when no layout manager
        // is set.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = e.getX();
            mLastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mScrollState != SCROLL_STATE_DRAGGING) {
            startDragIfMoved(e);
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = e.getX();
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    startDragIfMoved(e);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Unlike the library, a release never starts a fling from the finger's velocity;
                // the scroll stops where the drag left it and the state goes straight to idle.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    private void startDragIfMoved(MotionEvent e) {
        float d = mLayout == null ? 0 : mLayout.mOrientation == VERTICAL ? e.getY() - mLastY : e.getX() - mLastX;
        if (Math.abs(d) > mTouchSlop) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mObservers)) {
                rv.dataSetChanged();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int mItemViewType;
        int mLane;
        int mMainStart;
        final Rect mInsets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    // Orientation and lane count read by the RecyclerView's own layout.
    public static abstract class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;
        int mSpanCount = 1;
    }

    public static abstract class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static abstract class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
