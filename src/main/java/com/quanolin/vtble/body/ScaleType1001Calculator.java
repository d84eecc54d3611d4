/*
 * Gives one shared calculator for this scale type, created on the first getInstance call; all
 * computation is inherited from BodyCalculator.
 */
package com.quanolin.vtble.body;

/**
 * 秤型 1001：没有自己的公式，按基类计算（只给出体重、BMI 和标准范围）
 */
public class ScaleType1001Calculator extends BodyCalculator {

    protected static ScaleType1001Calculator instance;

    public static ScaleType1001Calculator getInstance() {
        if (instance == null) {
            instance = new ScaleType1001Calculator();
        }
        return instance;
    }
}
