/*
 * Supplies body-composition figures from the inherited height, weight, age, sex and resistance
 * inputs: reference ranges, regression estimates, and classifications built on them. Each range
 * comes back as an array running from 0 through a lower and an upper normal bound to 1.5 times the
 * upper bound, so every band edge sits at a fixed index. Most estimates are linear regressions
 * with a male coefficient set that is replaced wholesale when isFemale() holds, and several
 * percentages divide one estimate by weight. Two ideal-weight helpers, driven by a height-banded
 * table, feed the weight, muscle and protein ranges, the target-weight figure and the body-shape
 * grid. Apart from one lazily created shared instance, nothing is cached, so every result is
 * recomputed from the current inputs at call time.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleResult.BodyShape;
import com.quanolin.vtble.Scale.ScaleResult.NutritionState;
import com.quanolin.vtble.Scale.ScaleResult.ObesityLevel;

public class BodyCompositionCalculator2 extends BodyCalculator{

    /**
     * Shared instance handed out by getInstance; stays null until the first call.
     */
    protected static BodyCompositionCalculator2 instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BodyCompositionCalculator2 getInstance(){
        if(instance==null){
            instance = new BodyCompositionCalculator2();
            return instance;
        }
        return instance;
    }

    /**
     * Lower ideal weight: a height-band coefficient times height squared over 10000. Example:
     * height 175 falls in the 170 band, so the rate is 19.4 and the result is 19.4 * 30625 / 10000
     * = 59.4125, or 59.5125 for a female.
     */
    private double lowerIdealWeight(){

        // Default rate for any height below 120, including zero or negative heights, which then
        // give a result of 0 or near it before the female offset.
        double rate = 15.1;
        // Bands are checked from the top down, so each height lands in the highest band whose
        // floor it reaches, and a band boundary such as 180 belongs to the upper band.
        if (height >= 220) {
            rate = 22.9;
        } else if (height >= 210) {
            rate = 22.3;
        } else if (height >= 200) {
            rate = 21.6;
        } else if (height >= 190) {
            rate = 20.9;
        } else if (height >= 180) {
            rate = 20.2;
        } else if (height >= 170) {
            rate = 19.4;
        } else if (height >= 160) {
            rate = 18.7;
        } else if (height >= 150) {
            rate = 17.9;
        } else if (height >= 140) {
            rate = 17.1;
        } else if (height >= 130) {
            rate = 16.3;
        } else if (height >= 120) {
            rate = 15.6;
        }

        double result = rate * height * height / 10000.0;
        // The female offset is a flat 0.1 added after scaling, not a change of rate.
        if (isFemale()) {
            result += 0.1;
        }
        return result;

    }
    /**
     * Upper ideal weight, built the same way as lowerIdealWeight but with higher rates. Example:
     * height 175 gives 23.8 * 30625 / 10000 = 72.8875.
     */
    private double upperIdealWeight(){

        double rate = 18.4;
        if (height >= 220) {
            rate = 28;
        } else if (height >= 210) {
            rate = 27.2;
        } else if (height >= 200) {
            rate = 26.4;
        } else if (height >= 190) {
            rate = 25.6;
        } else if (height >= 180) {
            rate = 24.7;
        } else if (height >= 170) {
            rate = 23.8;
        } else if (height >= 160) {
            rate = 22.8;
        } else if (height >= 150) {
            rate = 21.8;
        } else if (height >= 140) {
            rate = 20.9;
        } else if (height >= 130) {
            rate = 19.9;
        } else if (height >= 120) {
            rate = 19.1;
        }

        double result = rate * height * height / 10000.0;
        if (isFemale()) {
            result += 0.1;
        }
        return result;
    }
    /**
     * Weight bands from the two ideal weights. Example: height 175, male, gives [0, 59.4125,
     * 72.8875, 109.33125].
     */
    @Override
    protected double[] getWeightRangeBmi24() {
        double[] range = new double[4];
        double idealWeightLower = lowerIdealWeight();
        double idealWeightUpper = upperIdealWeight();
        range[0] = 0;
        range[1] = idealWeightLower;
        range[2] = idealWeightUpper;
        range[3] = idealWeightUpper * 1.5;
        return range;
    }

    /**
     * Body-fat percent bands. Male gives [0, 18, 28, 42]; female gives [0, 10, 20, 30].
     */
    @Override
    protected double[] getFatRange() {
        double[] range = new double[4];
        double lower = 18;
        double upper = 28;
        if (isFemale()) {
            lower = 10;
            upper = 20;
        }
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Same cutoffs as getFatRange turned into mass by multiplying by weight. Example: male at
     * weight 70 gives [0, 12.6, 19.6, 29.4].
     */
    @Override
    protected double[] getFatWeightRange() {
        double[] range = new double[4];
        double lower = 0.18 * weight;
        double upper = 0.28 * weight;
        if (isFemale()) {
            lower = 0.10 * weight;
            upper = 0.20 * weight;
        }
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Water percent bands, the same for both sexes: [0, 54.1, 66, 99].
     */
    @Override
    protected double[] getWaterRange() {
        double[] range = new double[4];
        double lower = 54.1;
        double upper = 66;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * getWaterRange's 54.1 and 66 percent applied to weight; weight 70 gives [0, 37.87, 46.2,
     * 69.3].
     */
    @Override
    protected double[] getWaterWeightRange() {
        double[] range = new double[4];
        double lower = 0.541 * weight;
        double upper = 0.66 * weight;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Muscle percent bands: each ideal weight times a sex ratio, taken as a percent of current
     * weight. Example: male, height 175, weight 70 gives 59.4125 * 0.724 / 70 * 100 = 61.45 and
     * 72.8875 * 0.724 / 70 * 100 = 75.39; a weight of zero makes the double division give
     * infinity.
     */
    @Override
    protected double[] getMusclePercentRange() {
        double[] range = new double[4];
        double weightRatio = 0.724;
        if (isFemale()) {
            weightRatio = 0.796;
        }
        double lower = lowerIdealWeight() * weightRatio / weight * 100;
        double upper = upperIdealWeight() * weightRatio / weight * 100;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * The same products as getMusclePercentRange without the division by weight, so they do not
     * depend on current weight; male height 175 gives about 43.01 and 52.77.
     */
    @Override
    protected double[] getMuscleWeightRange() {
        double[] range = new double[4];
        double weightRatio = 0.724;
        if (isFemale()) {
            weightRatio = 0.796;
        }
        double lower = lowerIdealWeight() * weightRatio;
        double upper = upperIdealWeight() * weightRatio;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * BMI bands are fixed: [0, 18.5, 24, 36].
     */
    @Override
    protected double[] getBmiLevels() {
        double[] range = new double[4];
        double lower = 18.5;
        double upper = 24.0;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = 1.5 * upper;
        return range;
    }

    /**
     * Visceral fat bands are fixed: [0, 10, 14, 21].
     */
    @Override
    protected double[] getVisceralFatLevels() {
        double[] range = new double[4];
        double lower = 10;
        double upper = 14;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Only three entries: 0, a single upper cutoff and 1.5 times it. Example: male at weight 70
     * gives [0, 3.08, 4.62].
     */
    @Override
    protected double[] getWeightBasedFatLevels() {
        double[] range = new double[3];
        double upper = 0.044 * weight;
        if (isFemale()) {
            upper = 0.045 * weight;
        }
        range[0] = 0;
        range[1] = upper;
        range[2] = upper * 1.5;
        return range;
    }

    /**
     * Bone percent bands are fixed: [0, 14, 17, 25.5].
     */
    @Override
    protected double[] getBonePercentRange() {
        double[] range = new double[4];
        double upper = 17;
        double lower = 14;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Bone percent cutoffs applied to weight; weight 70 gives [0, 9.8, 11.9, 17.85].
     */
    @Override
    protected double[] getBoneWeightRange() {
        double[] range = new double[4];
        double upper = 0.17 * weight;
        double lower = 0.14 * weight;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Protein bands by sex. Male gives [0, 11, 17, 25.5]; female gives [0, 7, 15, 22.5].
     */
    @Override
    protected double[] getProteinLevels() {
        double[] range = new double[4];
        double lower = 11;
        double upper = 17;
        if (isFemale()) {
            lower = 7;
            upper = 15;
        }
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Built like getMusclePercentRange but with the protein ratios 0.543 and 0.597; male, height
     * 175, weight 70 gives a lower bound of about 46.08.
     */
    protected double[] getProteinPercentRange() {
        double[] range = new double[4];
        double weightRatio = 0.543;
        if (isFemale()) {
            weightRatio = 0.597;
        }
        double lower = lowerIdealWeight() * weightRatio / weight * 100;
        double upper = upperIdealWeight() * weightRatio / weight * 100;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Protein mass bands: ideal weights times the protein ratio, independent of current weight.
     */
    @Override
    protected double[] getProteinWeightRange() {
        double[] range = new double[4];
        double weightRatio = 0.543;
        if (isFemale()) {
            weightRatio = 0.597;
        }
        double lower = lowerIdealWeight() * weightRatio;
        double upper = upperIdealWeight() * weightRatio;
        range[0] = 0;
        range[1] = lower;
        range[2] = upper;
        range[3] = upper * 1.5;
        return range;
    }

    /**
     * Regression on height, age, weight and their ratios, with a separate female set. Any result
     * above 150 is replaced by 130, while results from 130 up to 150 pass through unchanged.
     */
    @Override
    protected double getInvalidImpedance() {
        double result = -314.9836 + 2.6558 * height - 0.3088 * age - 0.6317 * weight - 0.5868 * height * height / weight + 1.0275 * age * weight / height + 0.0259 * weight * weight / age + 84.8258 * height / weight;
        if (isFemale()) {
            result = -168.364 + 1.4561 * height - 0.0286 * age - 0.1315 * weight - 0.1655 * height * height / weight + 0.0834 * age * weight / height + 0.0004 * weight * weight / age + 25.0475 * height / weight;
        }
        if (result > 150) {
            result = 130;
        }
        return result;
    }

    /**
     * Body-fat estimate from a regression whose female coefficient set replaces the male one; no
     * clamp is applied, so extreme inputs can give values outside 0 to 100.
     */
    @Override
    protected double getDefaultBodyFat() {
        double result = 251.074 + -1.7124 * height + 0.0071 * age + 0.5211 * weight + 0.4178 * height * height / weight + 0.5979 * age * weight / height + 0.0608 * weight * weight / age + -63.897 * height / weight;
        if (isFemale()) {
            result = 132.775 + -0.919 * height + -0.0215 * age + 0.4907 * weight + 0.1785 * height * height / weight + 0.3841 * age * weight / height + 0.0173 * weight * weight / age + -29.011 * height / weight;
        }
        return result;
    }

    /**
     * Expresses the getDefaultMuscle estimate as a percentage of weight.
     */
    @Override
    protected double getDefaultBodyWater() {
        return (getDefaultMuscle() / weight) * 100;
    }

    /**
     * The only regression here that reads resistance. The male or female set is chosen first, then
     * overridden below for weights above 100.
     */
    @Override
    protected double getDefaultMuscle() {
        double result = -82.7855 + 0.7528 * height + 0.3714 * age + 0.2286 * weight + -0.1725 * height * height / weight + -1.1214 * age * weight / height + -0.0389 * weight * weight / age + 20.8032 * height / weight + 0.9029 * height / age + -0.0008 * resistance;
        if (isFemale()) {
            result = -46.3381 + 0.613 * height + 0.1642 * age + 0.1288 * weight + -0.11 * height * height / weight + -0.6127 * age * weight / height + -0.0175 * weight * weight / age + 9.6722 * height / weight + 0.1517 * height / age + 0.001 * resistance;
        }
        // Above a weight of 100 a third or fourth coefficient set replaces the earlier result
        // entirely; a weight of exactly 100 still uses the first pair. The male heavy set has no
        // constant term.
        if (isFemale() && weight > 100) {
            result = 413.0168 + -4.5986 * height + 2.4216 * age + 2.8999 * weight + 2.0026 * height * height / weight + -4.4406 * age * weight / height + -0.0537 * weight * weight / age + -253.0163 * height / weight + 2.9252 * height / age + -0.0215 * resistance;
        } else if (!isFemale() && weight > 100) {
            result = 13.6694 * height + 0 + -33.7343 * age + -13.0099 * weight + -2.1709 * height * height / weight + 44.028 * age * weight / height + 0.0651 * weight * weight / age + 0 * height / weight + -26.2435 * height / age + 0.0017 * resistance;
        }

        return result;
    }

    /**
     * Bone estimate from a sex-specific regression, returned unclamped.
     */
    @Override
    protected double getDefaultBone() {

        double result = -3.2345 + 0.0644 * height + -0.0030 * age + -0.0205 * weight + -0.0110 * height * height / weight + -0.0209 * age * weight / height + -0.0039 * weight * weight / age + 0.8513 * height / weight;
        if (isFemale()) {
            result = -1.2268 + 0.0190 * height + 0.0122 * age + 0.0346 * weight + -0.0006 * height * height / weight + -0.0476 * age * weight / height + -0.0011 * weight * weight / age + -0.1220 * height / weight;
        }
        return result;
    }

    /**
     * Water weight from getWaterWeight as a percent of body weight.
     */
    @Override
    protected double getDefaultWaterPercent() {
        return (getWaterWeight() / weight) * 100.0;
    }

    /**
     * Water mass from a sex-specific regression; getDefaultWaterPercent and getDefaultTargetWeight
     * both build on it.
     */
    @Override
    protected double getWaterWeight() {
        double result = -80.7920 + 1.1404 * height - 0.0382 * age - 0.2818 * weight - 0.2089 * height * height / weight - 0.2069 * age * weight / height - 0.0335 * weight * weight / age + 19.1188 * height / weight;
        if (isFemale()) {
            result = -87.7510 + 1.0340 * height + 0.0197 * age + -0.0210 * weight + -0.2204 * height * height / weight + -0.2418 * age * weight / height + -0.0099 * weight * weight / age + 24.8320 * height / weight;
        }
        return result;
    }

    /**
     * Expresses the getDefaultVisceralFat estimate as a percentage of weight.
     */
    @Override
    protected double getDefaultProteinPercent() {
        return getDefaultVisceralFat() / weight * 100;
    }

    /**
     * Sex-specific regression; getDefaultProteinPercent divides this by weight.
     */
    @Override
    protected double getDefaultVisceralFat() {
        double result = -19.2090 + 0.2473 * height - 0.0049 * age - 0.0506 * weight - 0.0461 * height * height / weight - 0.0625 * age * weight / height - 0.0081 * weight * weight / age + 4.3494 * height / weight;
        if (isFemale()) {
            result = -19.8458 + 0.2262 * height + 0.0120 * age + 0.0001 * weight + -0.0493 * height * height / weight + -0.0735 * age * weight / height + -0.0021 * weight * weight / age + 5.6398 * height / weight;
        }
        return result;
    }

    /**
     * The cast truncates toward zero, so 34.9 becomes 34 and -2.5 becomes -2.
     */
    @Override
    protected int getDefaultBodyAge() {
        double result = -159.2842 + -4.9984 * age + 6.2422 * height + 10.0129 * weight - 403.6723 * weight / height / height;
        if (isFemale()) {
            result = 6.7260 + -4.9984 * age + 6.2422 * height + 10.0129 * weight - 370.0371 * weight / height / height;
        }
        return (int) result;
    }

    /**
     * Maps the getDefaultBodyFat estimate to an age offset through paired tables: the first index
     * whose fat cutoff exceeds the estimate selects the offset, which is added from index 13 on
     * and subtracted below it.
     */
    protected int getBodyFatAge() {
        // Kept when the index is below 13 and age is smaller than the offset, so a young user can
        // get 10.
        int level = 10;
        int[] male_bf = {3, 6, 9, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 33, 35, 37, 39, 41, 44, 47, 50};
        int[] fl_male_age = {13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        int[] female_bf = {3, 6, 9, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 33, 35, 37, 39, 41, 44, 47, 50};
        int[] fl_female_age = {12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

        // Example: male fat 20 stops at index 11 (20 is not below 20 but is below 21), offset 2,
        // so age 30 gives 28; fat 25 stops at index 16, offset 3, giving 33.
        double result = getDefaultBodyFat();

        int i = 0;
        if (!isFemale()) {
            // The limit of 29 caps the index at the last table entry, so any fat of 50 or more
            // uses the final offset.
            while (i < 29 && !(result < male_bf[i])) {
                i++;
            }
            if (i >= 13) {
                level = age + fl_male_age[i];
            } else if (age >= fl_male_age[i]) {
                level = age - fl_male_age[i];
            }
        } else {
            // Female example: fat 22 stops at index 13, offset 1, so age 30 gives 31; index 12 has
            // offset 0 and goes through the subtracting branch unchanged.
            while (i < 29 && !(result < female_bf[i])) {
                i++;
            }
            if (i >= 13) {
                level = age + fl_female_age[i];
            } else if (age >= fl_female_age[i]) {
                level = age - fl_female_age[i];
            }
        }

        // Ages above 80 are damped by half the excess with integer division: 90 becomes 85 and 81
        // stays 81.
        if (level > 80) {
            level = level - (level - 80) / 2;
        }
        return level;
    }

    /**
     * Subcutaneous fat regression with a separate female set, then clamped and rounded down.
     */
    @Override
    protected int getDefaultSubcutaneousFat() {
        double result = 158.6793 + -0.9336 * height - 0.4336 * age + 0.4263 * weight + 0.2650 * height * height / weight + 0.7336 * weight * age / height + -0.0786 * weight * weight / age - 45.2435 * height / weight;
        if (isFemale()) {
            result = 250.7286 + -1.2975 * height + 0.1631 * age + 0.0114 * weight + 0.4436 * height * height / weight + -0.3007 * weight * age / height + 0.0082 * weight * weight / age - 85.5984 * height / weight;
        }
        // Any value above 50 is reported as 45; otherwise floor rounds down, so 12.8 gives 12 and
        // -0.5 gives -1.
        if (result > 50) return 45;
        return (int) Math.floor(result);
    }

    /**
     * Classifies getBmi with strict greater-than cutoffs, so a BMI of exactly 24 is normal and
     * 24.1 is overweight.
     */
    @Override
    protected ObesityLevel getObesityLevel() {
        ObesityLevel result = ObesityLevel.VT_OBESITY_LEVEL_NORMAL;

        double bmi = getBmi();

        if (!isFemale()) {
            // Only the morbid cutoff differs by sex: 42 for males, 40 for females.
            if (bmi > 42) {
                result = ObesityLevel.VT_OBESITY_LEVEL_MORBID;
            } else if (bmi > 35) {
                result = ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
            } else if (bmi > 30) {
                result = ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            } else if (bmi > 28) {
                result = ObesityLevel.VT_OBESITY_LEVEL_MILD;
            } else if (bmi > 24) {
                result = ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            } else {
                result = ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
            }
        } else {
            if (bmi > 40) {
                result = ObesityLevel.VT_OBESITY_LEVEL_MORBID;
            } else if (bmi > 35) {
                result = ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
            } else if (bmi > 30) {
                result = ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            } else if (bmi > 28) {
                result = ObesityLevel.VT_OBESITY_LEVEL_MILD;
            } else if (bmi > 24) {
                result = ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            } else {
                result = ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
            }
        }
        return result;
    }

    /**
     * Scales the getDefaultBodyFat estimate by a sex ratio; 25 gives 15 for a male and 18 for a
     * female.
     */
    @Override
    protected double getDefaultMuscleMass() {
        double result = -1;
        double muscle = getDefaultBodyFat();
        // A value of exactly -1 is treated as a no-result marker and passed straight back.
        if (muscle == -1) return result;
        double ratio = 0.6; //男
        if (isFemale()) {
            ratio = 0.72;
        }

        result = muscle * ratio;
        return result;
    }

    /**
     * Weight minus getFatWeight.
     */
    @Override
    protected double getDefaultBoneMass() {
        return weight - getFatWeight();
    }

    /**
     * Sex-specific regression; getDefaultBmi divides this by weight.
     */
    @Override
    protected double getDefaultBodyScore() {
        double result = -56.6950 + 0.8047 * height + -0.0217 * age + -0.1947 * weight + -0.1476 * height * height / weight + -0.1646 * age * weight / height + -0.0240 * weight * weight / age + 13.4531 * height / weight;
        if (isFemale()) {
            result = -64.3308 + 0.7621 * height + 0.0146 * age + -0.0330 * weight + -0.1634 * height * height / weight + -0.1713 * age * weight / height + -0.0070 * weight * weight / age + 18.2628 * height / weight;
        }
        return result;
    }

    /**
     * Weight minus the getInvalidImpedance result, so it inherits that method's clamp.
     */
    @Override
    protected double getDefaultMetabolicAge() {
        return weight - getInvalidImpedance();
    }

    /**
     * Fat mass above the upper fat cutoff of weight, else 0. Example: male at weight 80 has a line
     * of 22.4, so a fat weight of 25 gives 2.6 and 20 gives 0.
     */
    @Override
    protected double getDefaultIdealWeight() {
        double result = 0;
        double ratio = 0.28;
        if (isFemale()) {
            ratio = 0.20;
        }
        double line = ratio * weight;
        double fat = getFatWeight();
        if (fat > line) {
            result = fat - line;
        }
        return result;
    }

    /**
     * Returns the shortfall of water weight below lower ideal weight times the muscle ratio as a
     * negative number, or 0 when there is none.
     */
    @Override
    protected double getDefaultTargetWeight() {
        double result = 0;
        double ratio = 0.724;
        if (isFemale()) {
            ratio = 0.796;
        }
        double idealWeightLower = lowerIdealWeight();
        upperIdealWeight();

        double lower = idealWeightLower * ratio;

        double water = getWaterWeight();

        // Example: male at height 175 gives a line of 43.01; a water weight of 40 returns -3.01.
        if (water < lower) {
            result = water - lower;
        }
        return result;
    }

    /**
     * Sorts fat and water into three tiers each and maps the pair onto a three-by-three grid of
     * shapes.
     */
    @Override
    protected BodyShape getBodyShape() {
        BodyShape result = BodyShape.VT_BODY_SHAPE_INVALID;

        double bodyFat = getDefaultBodyFat();
        double bodyWater = getDefaultWaterPercent();

        // Fat tiers reuse getFatRange's cutoffs; reaching a cutoff exactly moves into the higher
        // tier, so a male at 28 is tier 3.
        int fat = 0;
        if (!isFemale()) {
            if (bodyFat >= 28) {
                fat = 3;
            } else if (bodyFat >= 18) {
                fat = 2;
            } else {
                fat = 1;
            }
        } else {
            if (bodyFat >= 20) {
                fat = 3;
            } else if (bodyFat >= 10) {
                fat = 2;
            } else {
                fat = 1;
            }
        }

        // Water percent is compared with the same bounds getMusclePercentRange computes; the upper
        // bound is inclusive and the lower one strict, so a value equal to the lower bound is tier
        // 1.
        int muscle = 0;

        double idealWeightLower = lowerIdealWeight();
        double idealWeightUpper = upperIdealWeight();

        if (!isFemale()) {
            double lower = idealWeightLower * 0.724 / weight * 100;
            double upper = idealWeightUpper * 0.724 / weight * 100;
            if (bodyWater >= upper) {
                muscle = 3;
            } else if (bodyWater > lower) {
                muscle = 2;
            } else {
                muscle = 1;
            }
        } else {
            double lower = idealWeightLower * 0.796 / weight * 100;
            double upper = idealWeightUpper * 0.796 / weight * 100;
            if (bodyWater >= upper) {
                muscle = 3;
            } else if (bodyWater > lower) {
                muscle = 2;
            } else {
                muscle = 1;
            }
        }
        // Both tiers are always 1 to 3, so one of the nine branches always replaces the initial
        // invalid value.
        if (fat == 1 && muscle == 1) {
            result = BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (fat == 1 && muscle == 2) {
            result = BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (fat == 1 && muscle == 3) {
            result = BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (fat == 2 && muscle == 1) {
            result = BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (fat == 2 && muscle == 2) {
            result = BodyShape.VT_BODY_SHAPE_FIT;
        } else if (fat == 2 && muscle == 3) {
            result = BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (fat == 3 && muscle == 1) {
            result = BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (fat == 3 && muscle == 2) {
            result = BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (fat == 3 && muscle == 3) {
            result = BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return result;
    }

    /**
     * Classifies getBmi with inclusive upper cutoffs: 18.5 is still malnutrition and 24 is still
     * normal.
     */
    @Override
    protected NutritionState getNutritionState() {
        NutritionState result = NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        double bmi = getBmi();
        if (bmi <= 16) {
            result = NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5) {
            result = NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            result = NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24) {
            result = NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            result = NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            result = NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
        return result;
    }

    /**
     * Sex-specific regression for health age, clamped and then rounded up.
     */
    @Override
    protected int getDefaultHealthAge() {
        double result = -468.0200 + 3.1640 * height + 0.5228 * age + 0.4896 * weight + -0.9829 * height * height / weight + -2.3712 * age * weight / height + -0.1629 * weight * weight / age + 168.6020 * height / weight;
        if (isFemale()) {
            result = -167.5780 + 1.3266 * height + 0.0045 * age + -0.3181 * weight + -0.2659 * height * height / weight + -0.1536 * age * weight / height + -0.0374 * weight * weight / age + 64.7653 * height / weight;
        }
        // Below 10 becomes 10 and above 100 becomes 99; values between 99 and 100 are kept and
        // round up to 100, so 99.3 gives 100.
        if (result < 10) {
            result = 10;
        } else if (result > 100) {
            result = 99;
        }

        return (int) Math.ceil(result);
    }

    /**
     * Expresses the getDefaultBodyScore estimate as a percentage of weight.
     */
    @Override
    protected double getDefaultBmi() {
        return getDefaultBodyScore()/weight*100;
    }
}
