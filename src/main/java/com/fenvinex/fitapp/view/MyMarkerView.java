/*
 * Chart marker that shows the highlighted entry's Y value followed by a unit suffix; setUnit
 * changes the suffix used on the next refresh.
 */
package com.fenvinex.fitapp.view;

import android.content.Context;
import android.widget.TextView;

import com.fenvinex.fitapp.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 图表选中点上显示的数值（带单位）
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;
    /**
     * Starts empty, so the marker shows the bare number until setUnit is called.
     */
    private String unit = "";

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Float-to-string concatenation, so 65.5 with unit "kg" reads "65.5kg"; the text is set
        // before super so the marker is laid out with the new content.
        tvContent.setText(e.getY() + unit);
        super.refreshContent(e, highlight);
    }
}
