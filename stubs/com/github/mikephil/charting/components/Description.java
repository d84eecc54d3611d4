// Stand-in for MPAndroidChart 3.0.x's Description (com.github.mikephil.charting.components): the chart's caption;
// the stand-in has no text to draw, so only the switch the app turns off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
