/*
 * Row of equal-width text tabs in a GridView that stays in step with a ViewPager. setFilters loads
 * the labels with one column per label, and setVp attaches the pager. A tap on a tab selects it
 * and moves the pager, and a page change from swiping selects the matching tab. Both paths go
 * through setOnViewChang, which stores the index and redraws every row. FilterViewHolder then
 * colors the row at the stored index with the selected colors and all other rows with the normal
 * ones.
 */
package valsaria.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valsaria.R;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class FilterView extends LinearLayout implements CommonBaseAdapter.CommonBaseAdaperInterface {
    private ViewPager vp;
    private GridView gridview;
    private Context mContext;
    private CommonBaseAdapter commonBaseAdapter;
    /**
     * Index of the highlighted tab; it starts at 0, so the first tab shows as selected before any
     * page change.
     */
    private int selectPosition;
    /**
     * Labels from the last setFilters call; still null until then.
     */
    private List<String> tests;
    private int selectColor;
    private int normalColor;
    private int selectBgColor;
    private int normalBgColor;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int textSize;

    private void init(final Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.filter_layout_view, this);
        gridview = (GridView) view.findViewById(R.id.gridview);
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        gridview.setAdapter(commonBaseAdapter);
        selectColor = ContextCompat.getColor(mContext, R.color.b5);
        selectBgColor = ContextCompat.getColor(mContext, R.color.b5);
        normalColor = ContextCompat.getColor(mContext, R.color.gray_74);
        normalBgColor = ContextCompat.getColor(mContext, R.color.white);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Taps are ignored until a pager is attached, and positions beyond the label list
                // are skipped.
                if (vp != null && tests.size() > position) {
                    setOnViewChang(position);
                    vp.setCurrentItem(position);
                }
            }
        });
    }

    public void setFilters(final String[] trs) {
        // Null or empty arrays leave the current labels and columns untouched.
        if (trs != null && trs.length > 0) {
            tests = Arrays.asList(trs);
            // One column per label keeps every tab on a single row; for example, three labels give
            // three columns.
            gridview.setNumColumns(tests.size());
            commonBaseAdapter.replaceAll(tests);
        }
    }

    public ViewPager getVp() {
        return vp;
    }

    public void setVp(ViewPager vp) {
        this.vp = vp;
        // Each call adds another page listener to the given pager, and none is removed.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setOnViewChang(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * All rows are redrawn because both the old tab and the new tab change color.
     */
    private void setOnViewChang(int position) {
        selectPosition = position;
        commonBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(mContext).inflate(R.layout.item_filter, null);
    }

    @Override
    public ViewHolder createItemHolder(View itemView) {

        return new FilterViewHolder(itemView);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int viewType) {
        // Any recycled view is reused, since every row shares one layout.
        return convertView == null;
    }

    class FilterViewHolder extends ViewHolder {
        FrameLayout layout_bg;
        TextView tv;

        public FilterViewHolder(View itemView) {
            super(itemView);
            layout_bg = (FrameLayout) itemView.findViewById(R.id.layout_bg);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override
        public void updateView(Object data, int position) {
            tv.setText((String) data);
            if (position == selectPosition) {
                tv.setTextColor(selectColor);
                layout_bg.setBackgroundColor(selectBgColor);
            } else {
                tv.setTextColor(normalColor);
                layout_bg.setBackgroundColor(normalBgColor);
            }
        }
    }
}
