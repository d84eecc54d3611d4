package com.quanolin.vtble.body;

/**
 * 秤型 1003：没有自己的公式，按基类计算（只给出体重、BMI 和标准范围）
 */
public class ScaleType1003Calculator extends BodyCalculator {

    protected static ScaleType1003Calculator instance1003;

    public static ScaleType1003Calculator getInstance() {
        if (instance1003 == null) {
            instance1003 = new ScaleType1003Calculator();
        }
        return instance1003;
    }
}
