// Stand-in for MPAndroidChart 3.0.x's YAxis (com.github.mikephil.charting.components): a vertical axis at the left
// or the right of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
