/*
 * Estimates body composition for a scale reading and builds the reference ranges shown against
 * each estimate. The inputs are height, weight, age, sex and, for fat weight only, a resistance
 * value, all read from fields inherited from BodyCalculator, so they must be set before any method
 * is called. Most estimates are fixed-coefficient formulas in height, age, weight and their
 * ratios, with one set of coefficients per sex. Several results reuse others: percentages divide
 * another estimate by weight, and the two ideal-weight helpers feed the weight, muscle and protein
 * ranges and the body-shape and target calculations. Range methods return ascending boundary
 * arrays that start at 0.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleResult.BodyShape;
import com.quanolin.vtble.Scale.ScaleResult.NutritionState;
import com.quanolin.vtble.Scale.ScaleResult.ObesityLevel;

public class BodyMetricsCalculator extends BodyCalculator {

    /**
     * Shared instance handed out by getInstance; it stays null until the first call and is then
     * reused, so every caller works on the same inherited input fields.
     */
    protected static BodyMetricsCalculator instance = null;

    /**
     * Picks a lower reference BMI from the height band and converts it to kilograms as BMI times
     * height squared over 10000, which treats height as centimetres. Example: height 175 falls in
     * the 170 band, giving 19.4 * 175 * 175 / 10000 = 59.41 kg, or 59.51 kg for a female. Heights
     * below 120, including zero or negative values, take the last branch.
     */
    private double getLowerIdealWeight() {
        double bmiValue;
        if (height >= 220) {
            bmiValue = 22.9;
        } else if (height >= 210) {
            bmiValue = 22.3;
        } else if (height >= 200) {
            bmiValue = 21.6;
        } else if (height >= 190) {
            bmiValue = 20.9;
        } else if (height >= 180) {
            bmiValue = 20.2;
        } else if (height >= 170) {
            bmiValue = 19.4;
        } else if (height >= 160) {
            bmiValue = 18.7;
        } else if (height >= 150) {
            bmiValue = 17.9;
        } else if (height >= 140) {
            bmiValue = 17.1;
        } else if (height >= 130) {
            bmiValue = 16.3;
        } else if (height >= 120) {
            bmiValue = 15.6;
        } else {
            bmiValue = 15.1;
        }

        // Dividing by 10000 converts centimetres squared into square metres, so the product is a
        // weight in kilograms.
        double idealWeight = bmiValue * height * height / 10000;
        idealWeight = isFemale() ? idealWeight + 0.1 : idealWeight;
        return idealWeight;
    }

    /**
     * Same banding as getLowerIdealWeight but with the upper reference BMI. For height 175 this
     * gives 23.8 * 30625 / 10000 = 72.89 kg, with 0.1 kg added for a female; the pair forms the
     * ideal band used by the range and body-shape methods.
     */
    private double getUpperIdealWeight() {
        double bmiValue;
        if (height >= 220) {
            bmiValue = 28.0;
        } else if (height >= 210) {
            bmiValue = 27.2;
        } else if (height >= 200) {
            bmiValue = 26.4;
        } else if (height >= 190) {
            bmiValue = 25.6;
        } else if (height >= 180) {
            bmiValue = 24.7;
        } else if (height >= 170) {
            bmiValue = 23.8;
        } else if (height >= 160) {
            bmiValue = 22.8;
        } else if (height >= 150) {
            bmiValue = 21.8;
        } else if (height >= 140) {
            bmiValue = 20.9;
        } else if (height >= 130) {
            bmiValue = 19.9;
        } else if (height >= 120) {
            bmiValue = 19.1;
        } else {
            bmiValue = 18.4;
        }

        double idealWeight = bmiValue * height * height / 10000;
        idealWeight = isFemale() ? idealWeight + 0.1 : idealWeight;

        return idealWeight;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BodyMetricsCalculator getInstance() {
        if (instance == null) {
            instance = new BodyMetricsCalculator();
            return instance;
        }
        return instance;
    }

    @Override
    protected double[] getWeightRangeBmi24() {
        double lower = getLowerIdealWeight();
        double upper = getUpperIdealWeight();
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getFatRange() {
        double lower;
        double upper;
        if (isFemale()) {
            lower = 10;
            upper = 20;
        } else {
            lower = 18;
            upper = 28;
        }
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getFatWeightRange() {
        double lower, upper;
        if (isFemale()) {
            lower = weight * 0.1;
            upper = weight * 0.2;
        } else {
            lower = weight * 0.18;
            upper = weight * 0.28;
        }
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getWaterRange() {
        double lower = 54.1;
        double upper = 66.0;
        return new double[]{0, lower, upper, 99};
    }

    @Override
    protected double[] getWaterWeightRange() {
        double lower = weight * 0.541;
        double upper = weight * 0.66;
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getMusclePercentRange() {
        double upperWeight = getUpperIdealWeight();
        double lowerWeight = getLowerIdealWeight();
        double muscleRate;
        if (isFemale()) {
            muscleRate = 0.796;
        } else {
            muscleRate = 0.724;
        }
        double upper = upperWeight * muscleRate / weight * 100;
        double lower = lowerWeight * muscleRate / weight * 100;
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getMuscleWeightRange() {
        double upperWeight = getUpperIdealWeight();
        double lowerWeight = getLowerIdealWeight();
        double muscleRate;
        if (isFemale()) {
            muscleRate = 0.796;
        } else {
            muscleRate = 0.724;
        }
        double upper = upperWeight * muscleRate;
        double lower = lowerWeight * muscleRate;
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getBmiLevels() {
        // Fixed BMI boundaries that do not depend on sex or the current inputs.
        return new double[]{0, 18.5, 24, 36};
    }

    @Override
    protected double[] getVisceralFatLevels() {
        return new double[]{0, 10, 14, 21};
    }

    @Override
    protected double[] getWeightBasedFatLevels() {
        double upper;
        if (isFemale()) {
            upper = weight * 0.045;
        } else {
            upper = weight * 0.044;
        }
        return new double[]{0, upper, upper * 1.5};
    }

    @Override
    protected double[] getBonePercentRange() {
        return new double[]{0, 14, 17, 25.5};
    }

    @Override
    protected double[] getBoneWeightRange() {
        return new double[]{0, weight * 0.14, weight * 0.17, weight * 0.17 * 1.5};
    }

    @Override
    protected double[] getProteinLevels() {
        double lower, upper;
        if (isFemale()) {
            lower = 7;
            upper = 15;
        } else {
            lower = 11;
            upper = 17;
        }

        return new double[]{0, lower, upper, upper * 1.5};
    }

    /**
     * Works like getMusclePercentRange with a per-sex protein rate in place of the muscle rate.
     * For a 175 cm, 70 kg male: lower 59.41 * 0.543 / 70 * 100 = 46.09, upper 72.89 * 0.543 / 70 *
     * 100 = 56.54.
     */
    protected double[] getProteinPercentRange() {
        double upperWeight = getUpperIdealWeight();
        double lowerWeight = getLowerIdealWeight();
        double proteinRate;
        if (isFemale()) {
            proteinRate = 0.597;
        } else {
            proteinRate = 0.543;
        }
        double upper = upperWeight * proteinRate / weight * 100;
        double lower = lowerWeight * proteinRate / weight * 100;
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double[] getProteinWeightRange() {
        double upperWeight = getUpperIdealWeight();
        double lowerWeight = getLowerIdealWeight();
        double proteinRate;
        if (isFemale()) {
            proteinRate = 0.597;
        } else {
            proteinRate = 0.543;
        }
        double upper = upperWeight * proteinRate;
        double lower = lowerWeight * proteinRate;
        return new double[]{0, lower, upper, upper * 1.5};
    }

    @Override
    protected double getInvalidImpedance() {
        double value;
        if (!isFemale()) {
            value = -314.9836 + 2.6558 *  height - 0.3088 * age
                    - 0.6317 * weight - 0.5868 * height * height / weight
                    + 1.0275 * age * weight / height + 0.0259 * weight * weight / age
                    + (84.8258 * height / weight);
        } else {
            value = -168.364 + 1.4561 * height - 0.0286 * age
                    - 0.1315 * weight - 0.1655 * height * height / weight
                    + 0.0834 * age * weight / height + 0.0004 * weight * weight / age
                    + (25.0475 * height / weight);
        }

        // Any result above 150 is replaced by 130, not by 150, so outputs between 130 and 150 are
        // still returned as computed.
        return value > 150 ? 130 : value;
    }

    @Override
    protected double getDefaultBodyFat() {
        double value;
        if (isFemale()) {
            value = 132.775
                    + -0.9190 * height
                    + -0.0215 * age
                    + 0.4907 * weight
                    + 0.1785 * height * height / weight
                    + 0.3841 * age * weight / height
                    + 0.0173 * weight * weight / age
                    + (-29.0110 * height / weight);
        } else {
            value = 251.074
                    + -1.7124 * height
                    + 0.0071 * age
                    + 0.5211 * weight
                    + 0.4178 * height * height / weight
                    + 0.5979 * age * weight / height
                    + 0.0608 * weight * weight / age
                    + (-63.897 * height / weight);
        }
        return value;
    }

    @Override
    protected double getDefaultBodyWater() {
        double value;
        // Divides this class's fat weight estimate by weight and scales to a percentage; for
        // example 14 kg of fat at 70 kg gives 20.
        value = getFatWeight() / weight * 100;
        return value;
    }

    @Override
    protected double getFatWeight() {
        double value;
        if (isFemale()) {
            if (weight <= 100) {
                value = -46.3381
                        + 0.6130 * height
                        + 0.1642 * age
                        + 0.1288 * weight
                        + -0.11 * height * height / weight
                        + -0.6127 * age * weight / height
                        + -0.0175 * weight * weight / age
                        + (9.6722 * height / weight)
                        + 0.1517 * height / age
                        + 0.001 * resistance;
            } else {
                value = 413.0168
                        + -4.5986 * height
                        + 2.4216 * age
                        + 2.8999 * weight
                        + 2.0026 * height * height / weight
                        + -4.4406 * age * weight / height
                        + -0.0537 * weight * weight / age
                        + (-253.0163 * height / weight)
                        + 2.9252 * height / age
                        - 0.0215 * resistance;
            }
        } else {
            if (weight <= 100) {
                value = -82.7855
                        + 0.7528 * height
                        + 0.3714 * age
                        + 0.2286 * weight
                        + -0.1725 * height * height / weight
                        + -1.1214 * age * weight / height
                        + -0.0389 * weight * weight / age
                        + (20.8032 * height / weight)
                        + 0.9029 * height / age
                        - 0.0008 * resistance;
            } else {
                // This heavier male formula has a zero constant and a zero height-to-weight term,
                // so only the remaining terms contribute.
                value = 13.6694 * height
                        + 0.0000
                        + -33.7343 * age
                        + -13.0099 * weight
                        + -2.1709 * height * height / weight
                        + 44.0280 * age * weight / height
                        + 0.0651 * weight * weight / age
                        + 0.0000 * height / weight
                        - 26.2435 * height / age
                        + 0.0017 * resistance;
            }
        }
        return value;
    }

    @Override
    protected double getDefaultMuscle() {
        double value;
        if (isFemale()) {
            value = -1.2268
                    + 0.0190 * height
                    + 0.0122 * age
                    + 0.0346 * weight
                    + -0.0006 * height * height / weight
                    + -0.0476 * age * weight / height
                    + -0.0011 * weight * weight / age
                    + (-0.1220 * height / weight);
        } else {
            value = -3.2345
                    + 0.0644 * height
                    + -0.0030 * age
                    + (-0.0205 * weight)
                    + -0.0110 * height * height / weight
                    + -0.0209 * age * weight / height
                    + -0.0039 * weight * weight / age
                    + (0.8513 * height / weight);
        }

        return value;
    }

    @Override
    protected double getDefaultBone() {
        double value;
        // Expresses the water weight estimate as a percentage of body weight; getBodyShape
        // compares this value against muscle-based percentage bounds.
        value = getWaterWeight() / weight * 100;
        return value;
    }

    @Override
    protected double getWaterWeight() {
        double value;
        if (isFemale()) {
            value = -87.7510
                    + 1.0340 * height
                    + 0.0197 * age
                    + -0.0210 * weight
                    + -0.2204 * height * height / weight
                    + -0.2418 * age * weight / height
                    + -0.0099 * weight * weight / age
                    + 24.8320 * height / weight;
        } else {
            value = -80.7920
                    + 1.1404 * height
                    + -0.0382 * age
                    + (-0.2818 * weight)
                    + -0.2089 * height * height / weight
                    + -0.2069 * age * weight / height
                    + -0.0335 * weight * weight / age
                    + 19.1188 * height / weight;
        }
        return value;
    }

    @Override
    protected double getDefaultWaterPercent() {
        // Divides the protein formula's result by weight and scales by 100, so it follows that
        // formula's sign and magnitude.
        double value = getDefaultProteinPercent() / weight * 100;
        return value;
    }

    @Override
    protected double getDefaultProteinPercent() {
        double value;
        if (isFemale()) {
            value = -19.8458
                    + 0.2262 * height
                    + 0.0120 * age
                    + +0.0001 * weight
                    + -0.0493 * height * height / weight
                    + -0.0735 * age * weight / height
                    + -0.0021 * weight * weight / age
                    + 5.6398 * height / weight;
        } else {
            value = -19.2090
                    + 0.2473 * height
                    + -0.0049 * age
                    + (-0.0506 * weight)
                    + -0.0461 * height * height / weight
                    + -0.0625 * age * weight / height
                    + -0.0081 * weight * weight / age
                    + 4.3494 * height / weight;
        }
        return value;
    }

    @Override
    protected double getDefaultVisceralFat() {
        double value;
        if (isFemale()) {
            value = (+6.7260
                    - 4.9984 * age
                    + 6.2422 * height
                    + +10.0129 * weight
                    - 370.0371 * weight / height / height);
        } else {
            value = (-159.2842
                    + -4.9984 * age
                    + 6.2422 * height
                    + +10.0129 * weight
                    - 403.6723 * weight / height / height);
        }

        // The int cast truncates toward zero before the value is widened back to double, so 7.9
        // becomes 7 and -3.7 becomes -3.
        return (int) value;
    }

    @Override
    protected int getDefaultSubcutaneousFat() {
        double value;
        if (isFemale()) {
            value = +15.8345
                    + 0.1289 * height
                    + 0.9466 * age
                    + -0.1704 * weight
                    + -0.0737 * height * height / weight
                    + 0.1198 * age * weight / height
                    + 0.0090 * weight * weight / age
                    + +1.3441 * height / weight;
        } else {
            value = +105.3378
                    - 0.5262 * height
                    + +1.1125 * age
                    - 0.2055 * weight
                    + 0.1777 * height * height / weight
                    - 0.1343 * age * weight / height
                    + 0.0351 * weight * weight / age
                    - 33.5685 * height / weight;
        }

        // Values above 90 are capped at 90; others are floored, so 45.8 gives 45 and -2.3 gives
        // -3.
        return (value > 90 ? 90 : (int) (Math.floor(value)));
    }

    @Override
    protected int getDefaultBmrValue() {
        double value;
        if (isFemale()) {
            value = (+250.7286
                    - 1.2975 * height
                    + 0.1631 * age
                    + +0.0114 * weight
                    + 0.4436 * height * height / weight
                    - 0.3007 * weight * age / height
                    + 0.0082 * weight * weight / age
                    - 85.5984 * height / weight);
        } else {
            value = (+158.6793
                    - 0.9336 * height
                    - 0.4336 * age
                    + +0.4263 * weight
                    + 0.2650 * height * height / weight
                    + 0.7336 * weight * age / height
                    - 0.0786 * weight * weight / age
                    - 45.2435 * height / weight);
        }
        // Values above 50 are replaced by 45 rather than 50, so 50.2 gives 45 while 49.9 gives 49.
        return (value > 50 ? 45 : (int) (Math.floor(value)));
    }

    @Override
    protected ObesityLevel getObesityLevel() {
        double bmi = getBmi();
        if (!isFemale()) {
            // 男性肥胖等级判定标准
            if (bmi > 42.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_MORBID;
            } else if (bmi > 35.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
            } else if (bmi > 30.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            } else if (bmi > 28.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_MILD;
            } else if (bmi > 24.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            } else {
                return ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
            }
        } else {
            // 女性肥胖等级判定标准
            if (bmi > 40.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_MORBID;
            } else if (bmi > 35.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
            } else if (bmi > 30.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            } else if (bmi > 28.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_MILD;
            } else if (bmi > 24.0) {
                return ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            } else {
                return ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
            }
        }

    }

    @Override
    protected double getDefaultMuscleMass() {
        double d = getDefaultBodyFat();
        // A result of exactly -1 is passed through unscaled, so callers can still recognise it;
        // scaling would have turned it into -0.72 or -0.6.
        if (d == -1) {
            return -1;
        }
        d = d * (isFemale() ? 0.72 : 0.6);
        return d;
    }

    @Override
    protected double getDefaultBoneMass() {
        // 瘦体重：体重减去脂肪重量
        double d = weight - super.getFatWeight();
        // Calls the superclass getFatWeight, not the override in this class, so the regression
        // above does not feed this result.
        return d;
    }

    @Override
    protected double getDefaultBodyScore() {
        double value;
        if (isFemale()) {
            value = (-64.3308
                    + 0.7621 * height
                    + 0.0146 * age
                    + -0.0330 * weight
                    + -0.1634 * height * height / weight
                    + -0.1713 * age * weight / height
                    + -0.0070 * weight * weight / age
                    + +18.2628 * height / weight);
        } else {
            value = (-56.6950
                    + 0.8047 * height
                    + -0.0217 * age
                    + (-0.1947 * weight)
                    + -0.1476 * height * height / weight
                    + -0.1646 * age * weight / height
                    + -0.0240 * weight * weight / age
                    + 13.4531 * height / weight);
        }
        return value;
    }

    @Override
    protected double getDefaultMetabolicAge() {
        // Subtracts the capped value from getInvalidImpedance from the current weight; the
        // 150-to-130 replacement there carries through here.
        return weight - getInvalidImpedance();
    }

    @Override
    protected double getDefaultIdealWeight() {
        // 超出标准脂肪上限的脂肪重量，未超出时为 0
        double lowerWeight = isFemale() ? weight * 0.2 : weight * 0.28;
        // Uses the superclass fat weight, as getDefaultBoneMass does. Example for a 70 kg male:
        // the limit is 19.6 kg, so a fat weight of 22 gives 2.4 and a fat weight of 18 gives 0.
        double fatWeight = super.getFatWeight();
        double idealWeight = fatWeight > lowerWeight ? fatWeight - lowerWeight : 0.0;
        return idealWeight;
    }

    @Override
    protected double getDefaultTargetWeight() {
        // 目标标重
        double lowerWeight = getLowerIdealWeight();
        getUpperIdealWeight();
        double muscleRate;
        if (isFemale()) {
            muscleRate = 0.796;
        } else {
            muscleRate = 0.724;
        }
        double muscleLowerWeight = lowerWeight * muscleRate;

        double waterWeight = getWaterWeight();
        double waterLowerWeight = muscleLowerWeight;
        double upperTargetWeight = 0;
        // The result is the negative shortfall when water weight is below that floor, and 0
        // otherwise, so it is never positive. Example for a 175 cm male: floor 43.01, water 40,
        // result -3.01.
        if (waterWeight < waterLowerWeight) {
            upperTargetWeight = waterWeight - waterLowerWeight;
        }

        return upperTargetWeight;
    }

    @Override
    protected BodyShape getBodyShape() {
        // 身型：由体脂率等级与含水量评级组合判定
        // 体脂率等级
        // 男性：≥28%，18%~28%，<18%
        // 女性：≥20%，10%~20%，<10%
        int rateType = 0;

        double rate = getDefaultBodyFat();
        if (isFemale()) {
            if (rate >= 20) {
                rateType = 3;
            } else if (rate >= 10) {
                rateType = 2;
            } else {
                rateType = 1;
            }
        } else {
            if (rate >= 28) {
                rateType = 3;
            } else if (rate >= 18) {
                rateType = 2;
            } else {
                rateType = 1;
            }
        }


        double lowerWeight = getLowerIdealWeight();
        double upperWeight = getUpperIdealWeight();
        double muscleRate;
        if (isFemale()) {
            muscleRate = 0.796;
        } else {
            muscleRate = 0.724;
        }
        double muscleLowerWeight = lowerWeight * muscleRate;
        double muscleUpperWeight = upperWeight * muscleRate;

        // The water percentage from getDefaultBone is compared against the muscle band expressed
        // as percentages of the current weight, as in getMusclePercentRange.
        double weightRate = getDefaultBone();
        double weightLowerRate = muscleLowerWeight / weight * 100;
        double weightUpperRate = muscleUpperWeight / weight * 100;
        // 总体含水量评级
        int rateCount = 0;
        // A value equal to the upper bound counts as high, but a value equal to the lower bound
        // counts as low, because the middle test is strict.
        if (weightRate >= weightUpperRate) {
            rateCount = 3;
        } else if (weightRate > weightLowerRate) {
            rateCount = 2;
        } else {
            rateCount = 1;
        }

        // Rows follow the fat rating and columns the water rating. For example, fat 2 with water 3
        // gives ATHLETIC, and fat 3 with water 1 gives HIDDEN_FAT.
        if (rateType == 1 && rateCount == 1) {
            return BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (rateType == 1 && rateCount == 2) {
            return BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (rateType == 1 && rateCount == 3) {
            return BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (rateType == 2 && rateCount == 1) {
            return BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (rateType == 2 && rateCount == 2) {
            return BodyShape.VT_BODY_SHAPE_FIT;
        } else if (rateType == 2 && rateCount == 3) {
            return BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (rateType == 3 && rateCount == 1) {
            return BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (rateType == 3 && rateCount == 2) {
            return BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (rateType == 3 && rateCount == 3) {
            return BodyShape.VT_BODY_SHAPE_BEEFY;
        } else {
            return BodyShape.VT_BODY_SHAPE_INVALID;
        }
    }

    @Override
    protected NutritionState getNutritionState() {
        // 按 BMI 判定营养状态
        double bmi = getBmi();
        // Uses inclusive upper bounds, unlike getObesityLevel, so a BMI of exactly 18.5 is
        // malnutrition and exactly 24 is normal.
        if (bmi <= 16.0) {
            return NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5) {
            return NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            return NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24) {
            return NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            return NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    protected int getDefaultHealthAge() {
        double value;
        if (isFemale()) {
            value = -167.5780;
            value += 1.3266 * height;
            value += +0.0045 * age;
            value += -0.3181 * weight;
            value += -0.2659 * height * height / weight;
            value += -0.1536 * age * weight / height;
            value += -0.0374 * weight * weight / age;
            value += +64.7653 * height / weight;
        } else {
            value = -468.0200;
            value += 3.1640 * height;
            value += +0.5228 * age;
            value += 0.4896 * weight;
            value += -0.9829 * height * height / weight;
            value += -2.3712 * age * weight / height;
            value += -0.1629 * weight * weight / age;
            value += 168.6020 * height / weight;
        }

        // Values below 10 become 10 and values above 100 become 99, and then the ceiling is taken.
        // So 99.5 becomes 100 while 100.5 becomes 99, and the result always lies between 10 and
        // 100.
        if (value < 10.0) {
            value = 10.0;
        } else if (value > 100.0) {
            value = 99.0;
        }
        return (int) (Math.ceil(value));
    }

    @Override
    protected double getDefaultBmi() {
        // Expresses the getDefaultBodyScore estimate as a percentage of weight; for example 45 at
        // 70 kg gives 64.29.
        return getDefaultBodyScore() / weight * 100;
    }
}
