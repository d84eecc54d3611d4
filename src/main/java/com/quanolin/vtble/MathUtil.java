/*
 * Static helper for decimal rounding; the private constructor prevents instances.
 */
package com.quanolin.vtble;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MathUtil {

    private MathUtil() {
    }

    /**
     * 四舍五入保留 digits 位小数
     */
    public static double round(double v, int digits) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so round(2.675, 2) gives
        // 2.68 under half-up rather than the 2.67 that scaling the raw binary double would give.
        return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }
}
