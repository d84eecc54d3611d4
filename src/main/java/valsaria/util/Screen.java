/*
 * Process-wide static screen size, density and keyboard height values; each reads as zero until
 * assigned, since nothing here computes them.
 */
package valsaria.util;

/**
 * 屏幕基本属性
 */

public class Screen {
    /**
     * 宽
     */
    public static int width;
    /**
     * 高
     */
    public static int height;
    /**
     * 密度
     */
    public static float density;
    /**
     * 字体的缩放
     */
    public static float scaledDensity;
    public static int keyboardHeight = 0;
    public static int hideKeyBoardHeight;

}
