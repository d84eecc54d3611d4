// Stand-in for MPAndroidChart 3.0.x's BarEntry (com.github.mikephil.charting.data): one bar, at x, of height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
