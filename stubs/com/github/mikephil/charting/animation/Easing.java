// Stand-in for MPAndroidChart 3.0.x's Easing (com.github.mikephil.charting.animation): the easing names the app
// passes to animateY. The stand-in charts draw at once, without animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
