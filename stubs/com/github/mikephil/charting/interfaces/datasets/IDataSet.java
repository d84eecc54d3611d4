// Stand-in for MPAndroidChart 3.0.x's IDataSet (com.github.mikephil.charting.interfaces.datasets): what a chart
// reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The color of the entry at index (colors repeat). */
    int getColor(int index);

    /** May be null: the chart then prints the number. */
    IValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
