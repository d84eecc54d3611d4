/*
 * Lazily creates one shared ScaleType1005Calculator and returns it on every later call; the class
 * adds nothing to the BodyCalculator it extends.
 */
package com.quanolin.vtble.body;

/**
 * 秤型 1005：没有自己的公式，按基类计算（只给出体重、BMI 和标准范围）
 */
public class ScaleType1005Calculator extends BodyCalculator {

    protected static ScaleType1005Calculator instance;

    public static ScaleType1005Calculator getInstance() {
        if (instance == null) {
            instance = new ScaleType1005Calculator();
        }
        return instance;
    }
}
