// Stand-in for the Android support library (support-v4 core-ui): ViewPager. Keeps the current page and one page on
// each side instantiated, lays the pages side by side and scrolls to the current one; a horizontal swipe of a
// quarter of its width turns the page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewPager extends ViewGroup {
    private static final int OFFSCREEN_PAGES = 1;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private boolean mFirstLayout = true;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    private static class ItemInfo {
        Object object;
        int position;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            if (mFirstLayout) {
                requestLayout();
            } else {
                populate();
                relayout();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean dispatchSelected = item != mCurItem;
        mCurItem = item;
        if (dispatchSelected) {
            for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
                l.onPageSelected(item);
            }
        }
        // Unlike the library, which smooth-scrolls to the new page once the pager has been laid
        // out, this jumps straight to it.
        if (mFirstLayout) {
            requestLayout();
        } else {
            populate();
            relayout();
            dispatchPageScrolled();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    // Instantiates the pages around the current one and destroys the others.
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        // Unlike the library, startUpdate is never called on the adapter before items are
        // instantiated or destroyed; only finishUpdate follows.
        int start = Math.max(0, mCurItem - OFFSCREEN_PAGES);
        int end = Math.min(mAdapter.getCount() - 1, mCurItem + OFFSCREEN_PAGES);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                mAdapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        mAdapter.finishUpdate(this);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private void relayout() {
        if (getWidth() > 0) {
            forceLayout();  // else an unchanged size skips onLayout, which scrolls to the current page
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    private void dispatchPageScrolled() {
        // Only ever reports a zero offset for the current page, and onPageScrollStateChanged is
        // never called, unlike the library, which reports offsets while dragging and settling and
        // reports the idle, dragging and settling states.
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageScrolled(mCurItem, 0f, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        populate();
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = child.getVisibility() == GONE ? null : infoForChild(child);
            if (ii != null) {
                int left = getPaddingLeft() + width * ii.position;
                child.layout(left, getPaddingTop(), left + width, getPaddingTop() + height);
            }
        }
        scrollTo(width * mCurItem, 0);
        if (mFirstLayout) {
            mFirstLayout = false;
            dispatchPageScrolled();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - mDownX);
            return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || getWidth() == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Pages do not follow the finger and fling velocity is ignored; unlike the library,
            // only the distance between down and up decides whether the page turns.
            float dx = ev.getX() - mDownX;
            if (dx < -getWidth() / 4f) {
                setCurrentItem(mCurItem + 1);
            } else if (dx > getWidth() / 4f) {
                setCurrentItem(mCurItem - 1);
            }
        }
        return true;
    }
}
