// Stand-in for MPAndroidChart 3.0.x's IValueFormatter (com.github.mikephil.charting.formatter): the text drawn
// beside a value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
