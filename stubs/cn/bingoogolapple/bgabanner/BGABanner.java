// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): pages one view per model, each inflated from the layout
// given to setData (its root is the Adapter's view type) and filled by the Adapter. A tap on a page tells the
// Delegate; a horizontal swipe turns the page; when auto play is on it turns every 3 s (looping); the tip of the
// current page shows at the bottom. Pages turn without animation.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final int touchSlop;
    private final FrameLayout pageBox;
    private final TextView tipView;
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private int current;
    private float downX;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showPage(current + 1);
            postDelayed(this, 3000);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        // The attrs are only passed on, so this stub has a fixed 3000 ms interval and default
        // styling; the library reads its interval and styling from the layout's attributes.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pageBox = new FrameLayout(context);
        addView(pageBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only tip text is drawn in this stub, while the library also shows page indicator points
        // next to the tip by default.
        tipView = new TextView(context);
        tipView.setTextColor(0xffffffff);
        tipView.setBackgroundColor(0x44000000);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(tipView, tipParams);
        tipView.setVisibility(GONE);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        startAutoPlay();
    }

    @SuppressWarnings("unchecked")
    public void setData(int layoutResId, List<? extends Object> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        this.tips = tips;
        pageBox.removeAllViews();
        pages.clear();
        for (int i = 0; i < this.models.size(); i++) {
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, pageBox, false);
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, page, BGABanner.this.models.get(position), position);
                    }
                }
            });
            pageBox.addView(page);
            pages.add(page);
        }
        fillPages();
        showPage(0);
        startAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fillPages();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    private void fillPages() {
        if (adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                adapter.fillBannerItem(this, pages.get(i), models.get(i), i);
            }
        }
    }

    private void showPage(int page) {
        if (pages.isEmpty()) {
            tipView.setVisibility(GONE);
            return;
        }
        current = (page + pages.size()) % pages.size();
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        boolean hasTip = tips != null && current < tips.size() && tips.get(current) != null;
        tipView.setText(hasTip ? tips.get(current) : "");
        tipView.setVisibility(hasTip ? VISIBLE : GONE);
    }

    private void startAutoPlay() {
        removeCallbacks(turn);
        if (autoPlayAble && pages.size() > 1) {
            postDelayed(turn, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                removeCallbacks(turn);
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    showPage(dx < 0 ? current + 1 : current - 1);
                }
                startAutoPlay();
                return true;
            default:
                return true;
        }
    }
}
