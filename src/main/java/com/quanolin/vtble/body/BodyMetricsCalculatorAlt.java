/*
 * Gives alternative estimates on top of BodyCompositionCalculator. Body fat, water, muscle, the
 * getDefaultBone value and visceral fat come from sex-specific regressions over height, age,
 * weight and resistance divided by 1000. All but visceral fat also use the reciprocal of the
 * inherited getBmi() result. getInstance lazily creates one shared instance.
 */
package com.quanolin.vtble.body;

public class BodyMetricsCalculatorAlt extends BodyCompositionCalculator {

    protected static BodyMetricsCalculatorAlt instance = null;


    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static BodyMetricsCalculatorAlt getInstance() {
        if (instance == null) {
            instance = new BodyMetricsCalculatorAlt();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * A BMI of 0 makes the last term -Infinity.
     */
    @Override
    protected double getDefaultBodyFat() {
        double bmi = getBmi();
        double bodyFat;
        if (isFemale()) {
            bodyFat = 74.2077
                    - 0.1130 * height
                    + 0.1204 * age
                    + 0.0113 * weight
                    + 0.0191 * resistance / 1000.0
                    - 664.217 / bmi;
        } else {
            bodyFat = 88.1858
                    - 0.201 * height
                    + 0.1515 * age
                    + 0.0061 * weight
                    + 0.0232 * resistance / 1000.0
                    - 551.2267 / bmi;
        }
        // Negative results and -Infinity are clamped to 0, while NaN also fails the > test and
        // returns 0.
        return bodyFat > 0.0 ? bodyFat : 0.0;
    }

    /**
     * Same inputs as getDefaultBodyFat, but the result is not clamped.
     */
    @Override
    protected double getDefaultBodyWater() {
        double bmi = getBmi();
        double bodyWater;
        if (isFemale()) {
            bodyWater = 19.0424
                    + 0.0835 * height
                    - 0.0888 * age
                    - 0.0086 * weight
                    - 0.0141 * resistance / 1000.0
                    + 491.1694 / bmi;
        } else {
            bodyWater = 8.6017
                    + 0.1492 * height
                    - 0.1118 * age
                    - 0.0045 * weight
                    - 0.0170 * resistance / 1000.0
                    + 406.9141 / bmi;
        }
        return bodyWater;
    }

    @Override
    protected double getDefaultMuscle() {
        // 男性：0.8935+ 0.0320×身高(cm)-0.0064×年龄(岁)+0.0445×体重(kg） -0.0029×阻抗值/1000- 17.9950/BMI
        // 女性：1.5458+ 0.0245×身高(cm)-0.0063×年龄(岁)+0.0644×体重(kg） -0.0002×阻抗值/1000+ 1.2573/BMI
        double bmi = getBmi();
        return isFemale() ? (1.5458 + 0.0245 * height - 0.0063 * age + 0.0644 * weight - 0.0002 * resistance / 1000 + 1.2573 / bmi) :
                (0.8935 + 0.0320 * height - 0.0064 * age + 0.0445 * weight - 0.0029 * resistance / 1000 - 17.9950 / bmi);
    }


    /**
     * Regression with its own coefficients, returned unclamped.
     */
    @Override
    protected double getDefaultBone() {
        double bmi = getBmi();
        double percentBodyWater;
        if (isFemale()) {
            percentBodyWater = 49.7124
                    - 0.1129 * height
                    - 0.1403 * age
                    - 0.0112 * weight
                    + 0.0007 * resistance / 1000.0
                    + 439.5602 / bmi;
        } else {
            percentBodyWater = 28.4579
                    + 0.0723 * height
                    - 0.1798 * age
                    - 0.0624 * weight
                    - 0.0154 * resistance / 1000.0
                    + 108.6855 / bmi;
        }
        return percentBodyWater;
    }


    /**
     * The local age shadows the field, so the field is read as this.age. The int cast truncates:
     * 12.8 → 12.
     */
    @Override
    protected double getDefaultVisceralFat() {
        double age;
        if (isFemale()) {
            age = 75.0176
                    + 5.7460 * height
                    - 7.8251 * this.age
                    + 15.7620 * weight;
        } else {
            age = 889.2632
                    + 2.3919 * height
                    - 6.3097 * this.age
                    + +12.9041 * weight;
        }

        return (int) age;
    }
}
