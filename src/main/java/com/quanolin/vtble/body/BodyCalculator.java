/*
 * Computes body-composition results for a scale reading. A factory picks a calculator by scale
 * type code. measure copies the user's height, age and gender, plus weight, resistance and
 * reactance, into instance fields, validates them, and fills a ScaleResult. The base class
 * supplies reference-range arrays built from age, gender, height and weight. For the measured
 * metrics it returns -10000 sentinels or INVALID enum values, which overriding classes can
 * replace. setRecord or setRawData must be called just before measure for measure to reuse the
 * result they prepare, because every measure call clears both flags.
 */
package com.quanolin.vtble.body;

import android.util.Log;

import com.quanolin.vtble.MathUtil;
import com.quanolin.vtble.Scale.ScaleResult;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * Base class to calculate body metrics
 */
public class BodyCalculator {
    /**
     * Base-class object returned for any type code that has no case in create; only the default
     * branch creates it, on first use.
     */
    protected static BodyCalculator instance;

    /**
     * These inputs are overwritten on every measure call and read by all the getters, so getters
     * give meaningful values only after measure has assigned them.
     */
    protected int age;
    protected int gender;
    protected double height;
    protected double weight;
    protected double resistance; //阻抗值
    protected double reactance ; //电抗值
    /**
     * The ScaleResult the current measure call fills and returns; measure replaces it unless
     * setRecord or setRawData prepared one just before.
     */
    protected ScaleResult result;
    /**
     * Set by setRecord. It makes measure keep the prepared result, skip the no-impedance check,
     * and take the early return at the status check when the result already has a nonzero status.
     */
    private boolean hasRecord = false;

    /**
     * Set by setRawData. Its only effect is that measure keeps the prepared result instead of
     * allocating a new one.
     */
    private boolean hasBytes = false;

    /**
     * Each listed code delegates to that class's getInstance. Any other code, for example 1010,
     * which has no case, gets the base instance, whose measured metrics stay at sentinel values.
     */
    public static BodyCalculator create(int type) {
        Log.d("0000calc",""+type);
        switch (type) {
            case 1000:
                return BodyCompositionCalculator.getInstance();
            case 1001:
                return ScaleType1001Calculator.getInstance();
            case 1002:
                return OppositeGenderCalculator.getInstance();
            case 1003:
                return ScaleType1003Calculator.getInstance();
            case 1004:
                return ScaleType1004Calculator.getInstance();
            case 1005:
                return ScaleType1005Calculator.getInstance();
            case 1006:
                return FormulaBodyCalculator.getInstance();
            case 1007:
                return BodyComposition.getInstance();
            case 1008:
                return ByteDataParser.getInstance();
            case 1009:
                return BodyMetricsCalculatorAlt.getInstance();
            case 1011:
                return  BodyCompositionCalculator2.getInstance();
            case 1012:
                return BodyMetricsCalculator.getInstance();
            case 1013:
                return BodyMetrics.getInstance();
            default:
                if (instance == null) {
                    instance = new BodyCalculator();
                }
                return instance;
        }
    }

    /**
     * For callers without a reactance reading; it passes 0.0 as the reactance.
     */
    public ScaleResult measureDefault(ScaleUserInfo userInfo, double weight, double resistance, int type) {

        return measure( userInfo, weight, resistance,0.0,type);
    }

    public ScaleResult measure(ScaleUserInfo userInfo, double weight, double resistance,double reactance, int type) {

        // The flag is read before it is cleared below, because the status-check branch and the
        // impedance check still need it.
        boolean record = hasRecord;
        // A fresh result is allocated only when neither setter prepared one, so result is non-null
        // on every path below.
        if (!hasBytes && !hasRecord) {
            result = new ScaleResult();
        }
        // Clearing both flags makes a setRecord or setRawData call apply to exactly one measure
        // call.
        hasBytes = false;
        hasRecord = false;
        if (userInfo == null) {
            result.setStatus(ScaleResult.CODE_USER_INFO);
            return result;
        }
        height = userInfo.getHeight();
        age = userInfo.getAge();
        gender = userInfo.getGender();
        this.weight = weight;
        this.resistance = resistance;
        this.reactance = reactance;
        result.setWeight(weight);
        result.setScaleType(type);
        // Only heights from 50 to 226 are accepted. For 45 the call returns with just weight,
        // scale type and the error code set; BMI is never computed.
        if (height < 50.0 || height > 226.0) {
            result.setErrorCode(ScaleResult.CODE_USER_INFO);
            return result;
        }
        // BMI is set before the age and gender check, so it is present even when that check
        // rejects the user.
        result.setBmi(getBmi());


        // A recorded result that already has a nonzero status gets the reference ranges and is
        // returned before age and gender are validated.
        if (record && result.getStatus() != 0) {
            fillResult();
            return result;
        }
        // Age must be 0 to 100 and gender 0 to 3; outside either range, no ranges or metrics are
        // filled.
        if (age < 0 || age > 100 || gender > 3 || gender < 0) {
            result.setErrorCode(ScaleResult.CODE_USER_INFO);
            return result;
        }

        // Reference ranges are filled for every call that passes validation, including children,
        // before any impedance check.
        fillResult();
        // Ages 1 to 10 get only BMI and nutrition state with CODE_OK. Age 0 skips this branch and
        // continues down the full path.
        if (age > 0 && age <= 10) {//10岁以下 只算BMI
            result.setBmi(getBmi());
            result.setNutritionState(getNutritionState().value);
            result.setErrorCode(ScaleResult.CODE_OK);
            return result;
        }

        // Heart-rate zone and resistance are stored before the impedance check, so a no-impedance
        // result still carries them.
        result.setHeartRateZone(getHeartRateZone());
        result.setResistance(resistance);
        // 0 and 65535 mean no valid impedance was measured
        if (!record && (resistance == 0.0 || resistance == 65535.0)) {
            // Recorded measurements bypass this check, so a setRecord call with zero impedance
            // continues to the BMI check.
            result.setErrorCode(ScaleResult.CODE_NO_IMPEDANCE);
            return result;
        }
        // BMI must lie between 6 and 50. For example, 40 kg at 160 cm gives 400000 / 25600 = 15.6,
        // which passes.
        if (getBmi() > 50.0 || getBmi() < 6.0) {
            result.setErrorCode(ScaleResult.CODE_BMI);
            return result;
        }
        result.setImpedanceValue(getInvalidImpedance());
        result.setObesityLevel(getObesityLevel().value);
        // The base body fat is -10000, so the base class always returns here and never fills the
        // detailed metrics. The negated comparison also stops on NaN.
        if (result.getStatus() != 0 || !(getDefaultBodyFat() > 0.0)) {
            return result;
        }
        // Each getter is called afresh; getFatWeight calls getDefaultBodyFat again rather than
        // reusing the value set here.
        result.setBodyFat(getDefaultBodyFat());
        result.setFatWeight(getFatWeight());
        result.setBodyWater(getDefaultBodyWater());
        result.setMuscle(getDefaultMuscle());
        result.setBone(getDefaultBone());
        result.setWaterPercent(getDefaultWaterPercent());
        result.setWaterWeight(getWaterWeight());
        result.setVisceralFat(getDefaultVisceralFat());
        result.setProteinPercent(getDefaultProteinPercent());
        result.setBodyAge(getDefaultBodyAge());
        result.setSubcutaneousFat(getDefaultSubcutaneousFat());
        result.setBmr(getDefaultBmrValue());
        result.setMuscleMass(getDefaultMuscleMass());
        // By default this is getInvalidImpedance, through getDefaultValue.
        result.setDefaultValue(getDefaultValue());
        result.setBoneMass(getDefaultBoneMass());
        result.setBodyScore(getDefaultBodyScore());
        result.setMetabolicAge(getDefaultMetabolicAge());
        result.setIdealWeight(getDefaultIdealWeight());
        result.setTargetWeight(getDefaultTargetWeight());
        // This stores getDefaultBmi, not the computed getBmi.
        result.setExtraValue(getDefaultBmi());
        result.setBodyShape(getBodyShape().value);
        result.setNutritionState(getNutritionState().value);
        result.setHealthAge(getDefaultHealthAge());

        return result;
    }

    /**
     * None of these arrays depends on impedance or measured metrics, only on age, gender, height
     * and weight, which is why measure can fill them before the impedance and BMI checks.
     */
    private void fillResult() {
        result.setWeightRangeBmi24(getWeightRangeBmi24());
        result.setWeightRangeBmi25(getWeightRangeBmi25());
        result.setBmiLevels(getBmiLevels());
        result.setBmiLevelsAlt(getBmiLevelsAlt());
        result.setFatRange(getFatRange());
        result.setFatWeightRange(getFatWeightRange());
        result.setWaterRange(getWaterRange());
        result.setWaterWeightRange(getWaterWeightRange());
        result.setMusclePercentRange(getMusclePercentRange());
        result.setMuscleWeightRange(getMuscleWeightRange());
        result.setBonePercentRange(getBonePercentRange());
        result.setBoneWeightRange(getBoneWeightRange());
        result.setWeightBasedFatLevels(getWeightBasedFatLevels());
        result.setVisceralFatLevels(getVisceralFatLevels());
        result.setProteinLevels(getProteinLevels());
        result.setHeartRateZoneBounds(getHeartRateZoneBounds());
        result.setProteinWeightRange(getProteinWeightRange());
        result.setBmrStandard(getBmrStandard());
        result.setBodyWaterLevels(getBodyWaterLevels());
        result.setSkeletonLevels(getSkeletonLevels());
        result.setScoreLevels(getScoreLevels());
    }
    /**
     * Layout is [0, base, mid, high, high × 1.5], each non-zero entry passed through
     * MathUtil.round with 1. For a 60 kg woman aged 25, water levels arrive as about 46.2, 49.2
     * and 52.56, and 78.84 for the last entry.
     */
    public double[] buildRangeTriple(double base, double mid, double high) {
        return new double[]{0, MathUtil.round(base, 1), MathUtil.round(mid, 1), MathUtil.round(high, 1), MathUtil.round(high * 1.5, 1)};
    }
    // Only the upper bound scaled by 1.5 is rounded here
    public double[] buildRange(double min, double step) {
        // Float arguments such as 1.8f arrive widened to double, which is not exactly 1.8 but
        // about 1.7999999523.
        return new double[]{0, min, step, MathUtil.round(step * 1.5, 1)};
    }
    /**
     * Layout is [0, min, step, step × 1.5]; buildRangeBase has the same body.
     */
    public double[] buildRangeAlt(double min, double step) {
        return new double[]{0, MathUtil.round(min, 1), MathUtil.round(step, 1), MathUtil.round(step * 1.5, 1)};
    }
    public double[] buildRangeBase(double min, double step) {
        return new double[]{0, MathUtil.round(min, 1), MathUtil.round(step, 1), MathUtil.round(step * 1.5, 1)};
    }
    /**
     * Weight in kilograms over the square of the height in metres, with height given in
     * centimetres. For 70 kg at 175 cm: 700000 / 30625 ≈ 22.86. If it is called before measure has
     * set height, double division by zero gives Infinity, or NaN when weight is also 0.
     */
    public double getBmi() {
        return (weight * 10000.0) / (height * height);
    }

    /**
     * Overriding getInvalidImpedance changes this value too.
     */
    protected double getDefaultValue() {
        return getInvalidImpedance();
    }

    //====Fat calculations

    protected double getDefaultBodyFat() { return -10000.0; }

    /**
     * A percentage of body weight; for example, 25% body fat at 80 kg gives 20 kg.
     */
    protected double getFatWeight() {
        return (getDefaultBodyFat() * weight) / 100.0;
    }

//==== Water calculations
    protected ScaleResult.NutritionState getNutritionState() {
        // The base returns the invalid state, and measure still stores it for children aged 1 to
        // 10.
        return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_INVALID;
    }

    /**
     * -10000 marks a value that is not computed. The base class never stores these, because
     * measure returns at the body-fat check first.
     */
    protected double getDefaultBodyWater() { return -10000.0; }
    protected double getDefaultMuscle() {return -10000.0;}
    protected double getDefaultBone() {return -10000.0;}
    protected double getDefaultWaterPercent() {
        return -10000.0;
    }

    /**
     * For example, 55% water at 70 kg gives 38.5 kg.
     */
    protected double getWaterWeight() {
        return (getDefaultWaterPercent() * weight) / 100.0;
    }

    /**
     * Age bands are under 19, 19–30, 31–40, 41–60 and 61 or over. The float factors widen to
     * double with small binary errors before rounding. Any gender other than 0 or 2 takes the male
     * branch.
     */
    protected double[] getBodyWaterLevels() {
        double high, mid, base;
        if (isFemale()) {
            if (age < 19) {
                high = weight * 0.88f;
                mid  = weight * 0.83f;
                base = weight * 0.78f;
            } else if (age < 31) {
                high = weight * 0.876f;
                mid  = weight * 0.82f;
                base = weight * 0.77f;
            } else if (age < 41) {
                high = weight * 0.87f;
                mid  = weight * 0.816f;
                base = weight * 0.77f;
            } else if (age < 61) {
                high = weight * 0.866f;
                mid  = weight * 0.81f;
                base = weight * 0.766f;
            } else {
                high = weight * 0.86f;
                mid  = weight * 0.806f;
                base = weight * 0.76f;
            }
        } else {
            if (age < 19) {
                high = weight * 0.85f;
                mid  = weight * 0.78f;
                base = weight * 0.736f;
            } else if (age < 31) {
                high = weight * 0.846f;
                mid  = weight * 0.77f;
                base = weight * 0.73f;
            } else if (age < 41) {
                high = weight * 0.84f;
                mid  = weight * 0.766f;
                base = weight * 0.726f;
            } else if (age < 61) {
                high = weight * 0.836f;
                mid  = weight * 0.76f;
                base = weight * 0.72f;
            } else {
                high = weight * 0.83f;
                mid  = weight * 0.756f;
                base = weight * 0.716f;
            }
        }
        return buildRangeTriple(base, mid, high);
    }

//=== Protein calculations

    protected double getDefaultProteinPercent() {
        return -10000.0;
    }

    protected double getDefaultVisceralFat() {
        return -10000.0;
    }

    /**
     * These thresholds are fixed and do not depend on the user.
     */
    protected double[] getVisceralFatLevels() {
        return new double[]{0, 10.0, 15.0, 23.0};
    }

    /**
     * Bands are chosen by weight alone, not age. For example, a male at 50 kg gets
     * buildRange(1.8f, 4.2f), giving an upper bound of about 6.3.
     */
    protected double[] getWeightBasedFatLevels() {
        if (isFemale()) {
            if (weight < 60.0) return buildRange(0.5, 4.5);
            if (weight < 75.0) return buildRange(2.0, 6.0);
            return buildRange(2.5, 7.5);
        }
        if (weight < 45.0) return buildRange(0.5, 3.0);
        if (weight < 60.0) return buildRange(1.8f, 4.2f);
        return buildRange(2.0, 6.5);
    }

    protected ScaleResult.ObesityLevel getObesityLevel() {
        return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    /**
     * The double and int getters below use the same -10000 sentinel, which measure stores only
     * when a subclass yields positive body fat.
     */
    protected double getDefaultBodyScore() {
        return -10000.0;
    }

    protected double getDefaultMetabolicAge() {
        return -10000.0;
    }

    protected double getDefaultIdealWeight() {
        return -10000.0;
    }

    protected ScaleResult.BodyShape getBodyShape() {
        return ScaleResult.BodyShape.VT_BODY_SHAPE_INVALID;
    }

    protected double getDefaultTargetWeight() {
        return -10000.0;
    }

    protected int getDefaultHealthAge() {
        return -10000;
    }

    protected int getDefaultBodyAge() {
        return -10000;
    }

    protected int getDefaultSubcutaneousFat() {
        return -10000;
    }

    protected int getDefaultBmrValue() {
        return -10000;
    }

    protected double getDefaultMuscleMass() {
        return -10000.0;
    }

    protected double getDefaultBoneMass() {
        return -10000.0;
    }

    protected double getDefaultBmi() {
        return -10000.0;
    }

    protected double getInvalidImpedance() {
        return -10000.0;
    }

//  SCORE calculations

    protected int[] getScoreLevels() {
        // Fixed score bands: 0, then 60 to 100 in steps of 10.
        return new int[]{0, 60, 70, 80, 90, 100};
    }

    /**
     * Weights giving BMI 18.5 and 24 at the user's height. At 170 cm, hm² = 2.89, giving 53.465,
     * 69.36 and 104.04 before rounding.
     */
    protected double[] getWeightRangeBmi24() {
        double hm = height / 100.0;
        double min = 18.5 * Math.pow(hm, 2.0);
        double step = 24.0 * Math.pow(hm, 2.0);
        return new double[]{0, MathUtil.round(min, 1), MathUtil.round(step, 1),
                MathUtil.round(step * 1.5, 1)};
    }

    /**
     * Same as the BMI-24 version but with 25 as the middle cut. At 170 cm this gives 72.25 and
     * 108.375 before rounding.
     */
    protected double[] getWeightRangeBmi25() {
        double hm = height / 100.0;
        double min = 18.5 * Math.pow(hm, 2.0);
        double step = 25.0 * Math.pow(hm, 2.0);
        return new double[]{0, MathUtil.round(min, 1), MathUtil.round(step, 1),
                MathUtil.round(step * 1.5, 1)};
    }

    /**
     * Fixed BMI cut points; getBmiLevelsAlt below uses 25 and 30 in place of 24 and 28.
     */
    protected double[] getBmiLevels() {
        return new double[]{0, 18.5, 24, 28, 42};
    }

    protected double[] getBmiLevelsAlt() {
        return new double[]{0, 18.5, 25, 30, 45};
    }

    /**
     * Body-fat percentages by age band: under 19, 19–40, 41–60, 61 or over. The last entry is big
     * × 1.5, unrounded. For a woman aged 30 the result is [0, 10, 21, 26, 39].
     */
    protected double[] getFatRange() {
        double min, step, big;
        if (isFemale()) {
            if (age < 19) {
                min = 9.0;
                step = 20.0;
                big = 25.0;
            } else if (age < 41) {
                min = 10.0;
                step = 21.0;
                big = 26.0;
            } else if (age < 61) {
                min = 11.0;
                step = 22.0;
                big = 27.0;
            } else {
                min = 13.0;
                step = 24.0;
                big = 29.0;
            }
        } else {
            if (age < 19) {
                min = 19.0;
                step = 33.0;
                big = 38.0;
            } else if (age < 41) {
                min = 20.0;
                step = 34.0;
                big = 39.0;
            } else if (age < 61) {
                min = 21.0;
                step = 35.0;
                big = 40.0;
            } else {
                min = 22.0;
                step = 36.0;
                big = 41.0;
            }
        }
        return new double[]{0, min, step, big, big * 1.5};
    }

    /**
     * Same age bands scaled by weight, then rounded. For a man aged 35 weighing 80 kg, the values
     * are about 16, 27.2, 31.2 and 46.8 before rounding.
     */
    protected double[] getFatWeightRange() {
        double min, step, big;
        if (isFemale()) {
            if (age < 19) {
                min = weight * 0.09f;
                step = weight * 0.2f;
                big = weight * 0.25f;
            } else if (age < 41) {
                min = weight * 0.1f;
                step = weight * 0.21f;
                big = weight * 0.26f;
            } else if (age < 61) {
                min = weight * 0.11f;
                step = weight * 0.22f;
                big = weight * 0.27f;
            } else {
                min = weight * 0.13f;
                step = weight * 0.23f;
                big = weight * 0.29f;
            }
        } else {
            if (age < 19) {
                min = weight * 0.19f;
                step = weight * 0.33f;
                big = weight * 0.38f;
            } else if (age < 41) {
                min = weight * 0.2f;
                step = weight * 0.34f;
                big = weight * 0.39f;
            } else if (age < 61) {
                min = weight * 0.21f;
                step = weight * 0.35f;
                big = weight * 0.4f;
            } else {
                min = weight * 0.22f;
                step = weight * 0.36f;
                big = weight * 0.41f;
            }
        }
        return new double[]{0, MathUtil.round(min, 1), MathUtil.round(step, 1),
                MathUtil.round(big, 1), MathUtil.round(big * 1.5, 1)};
    }

    /**
     * Water percentage bounds fall by 0.5 for each later age band, using the same five bands as
     * getBodyWaterLevels.
     */
    protected double[] getWaterRange() {
        double min, step;
        if (isFemale()) {
            if (age < 19) {
                min = 57.0;
                step = 62.0;
            } else if (age < 31) {
                min = 56.5;
                step = 61.5;
            } else if (age < 41) {
                min = 56.0;
                step = 61.0;
            } else if (age < 61) {
                min = 55.5;
                step = 60.5;
            } else {
                min = 55.0;
                step = 60.0;
            }
        } else {
            if (age < 19) {
                min = 54.0;
                step = 60.0;
            } else if (age < 31) {
                min = 53.5;
                step = 59.5;
            } else if (age < 41) {
                min = 53.0;
                step = 59.0;
            } else if (age < 61) {
                min = 52.5;
                step = 58.5;
            } else {
                min = 52.0;
                step = 58.0;
            }
        }
        return buildRangeBase(min, step);
    }

    /**
     * The water percentages as fractions of the current weight, passed to buildRangeBase for
     * rounding and the 1.5 upper bound.
     */
    protected double[] getWaterWeightRange() {
        double min, step;
        if (isFemale()) {
            if (age < 19) {
                min = weight * 0.57f;
                step = weight * 0.62f;
            } else if (age < 31) {
                min = weight * 0.565f;
                step = weight * 0.615f;
            } else if (age < 41) {
                min = weight * 0.56f;
                step = weight * 0.61f;
            } else if (age < 61) {
                min = weight * 0.555f;
                step = weight * 0.605f;
            } else {
                min = weight * 0.55f;
                step = weight * 0.6f;
            }
        } else {
            if (age < 19) {
                min = weight * 0.54f;
                step = weight * 0.6f;
            } else if (age < 31) {
                min = weight * 0.535f;
                step = weight * 0.595f;
            } else if (age < 41) {
                min = weight * 0.53f;
                step = weight * 0.59f;
            } else if (age < 61) {
                min = weight * 0.525f;
                step = weight * 0.585f;
            } else {
                min = weight * 0.52f;
                step = weight * 0.58f;
            }
        }
        return buildRangeBase(min, step);
    }

    /**
     * Only two age bands, under 19 or not. For an adult woman buildRangeAlt yields [0, 25, 55,
     * 82.5].
     */
    protected double[] getMusclePercentRange() {
        double min, big;
        if (isFemale()) {
            if (age < 19) {
                min = 30.0;
                big = 75.0;
            } else {
                min = 25.0;
                big = 55.0;
            }
        } else {
            if (age < 19) {
                min = 25.0;
                big = 65.0;
            } else {
                min = 20.0;
                big = 55.0;
            }
        }
        return buildRangeAlt(min, big);
    }

    /**
     * The muscle percentages applied to weight. For example, a 70 kg adult man gets about 14 and
     * 38.5 before rounding.
     */
    protected double[] getMuscleWeightRange() {
        double min, big;
        if (isFemale()) {
            if (age < 19) {
                min = weight * 0.3f;
                big = weight * 0.75f;
            } else {
                min = weight * 0.25f;
                big = weight * 0.55f;
            }
        } else {
            if (age < 19) {
                min = weight * 0.25f;
                big = weight * 0.65f;
            } else {
                min = weight * 0.2f;
                big = weight * 0.55f;
            }
        }
        return buildRangeAlt(min, big);
    }

    /**
     * Two age bands, as for muscle; the result has the same four-entry layout.
     */
    protected double[] getBonePercentRange() {
        double min, big;
        if (isFemale()) {
            if (age < 19) {
                min = 10.75;
                big = 46.875;
            } else {
                min = 15.625;
                big = 34.375;
            }
        } else {
            if (age < 19) {
                min = 15.625;
                big = 40.625;
            } else {
                min = 12.5;
                big = 34.375;
            }
        }
        return buildRangeAlt(min, big);
    }

    /**
     * The bone percentages as weight fractions. For example, at 60 kg an adult man gets 7.5 and
     * about 20.6 before rounding.
     */
    protected double[] getBoneWeightRange() {
        double min, big;
        if (isFemale()) {
            if (age < 19) {
                min = weight * 0.1075f;
                big = weight * 0.46875f;
            } else {
                min = weight * 0.15625f;
                big = weight * 0.34375f;
            }
        } else {
            if (age < 19) {
                min = weight * 0.15625f;
                big = weight * 0.40625f;
            } else {
                min = weight * 0.125f;
                big = weight * 0.34375f;
            }
        }
        return buildRangeAlt(min, big);
    }

    /**
     * Built from age alone. For example, age 40 gives [0, 40, 60].
     */
    protected double[] getSkeletonLevels() {
        return new double[]{0, age, age * 1.5};
    }

    /**
     * Breakpoints are ages 19, 30, 50 and 70. For example, a man aged 45 gets 1302, giving [0,
     * 1302, 1953].
     */
    protected double[] getBmrStandard() {
        int min;
        if (isFemale()) {
            min = age < 19 ? 1620 : age < 30 ? 1560 : age < 50 ? 1561 : age < 70 ? 1501 : 1398;
        } else {
             min = age < 19 ? 1265 : age < 30 ? 1298 : age < 50 ? 1302 : age < 70 ? 1242 : 1035;
        }
        return new double[]{0, min, min * 1.5};
    }

    /**
     * Fixed protein thresholds, the same for every user.
     */
    protected double[] getProteinLevels() {
        return new double[]{0, 10, 15, 22.5};
    }

    /**
     * Two age bands by gender, applied to weight. For example, a 60 kg adult woman gets about
     * 10.65 and 23.43 before rounding.
     */
    protected double[] getProteinWeightRange() {
        double min, big;
        if (isFemale()) {
            if (age < 19) {
                min = weight * 0.213f;
                big = weight * 0.5325f;
            } else {
                min = weight * 0.1775f;
                big = weight * 0.3905f;
            }
        } else {
            if (age < 19) {
                min = weight * 0.1775f;
                big = weight * 0.4615f;
            } else {
                min = weight * 0.142f;
                big = weight * 0.3905f;
            }
        }
        return buildRangeAlt(min, big);
    }

    protected HeartRateZone getHeartRateZone() {
        // The zone is 60% to 80% of 220 minus age, truncated to int. Age 30 gives 190, so 114 to
        // 152.
        return new HeartRateZone((int) ((220 - age) * 0.6), (int) ((220 - age) * 0.8));
    }

    /**
     * Fixed bounds that depend only on gender.
     */
    protected double[] getHeartRateZoneBounds() {
        if (isFemale()) {
            return new double[]{0, 49.0, 59.0, 88.5};
        }
        return new double[]{0, 40.0, 50.0, 75.0};
    }

    /**
     * None of the parameters is read here. It only prepares a fresh result and sets the flag, and
     * returns this so a caller can chain measure, which takes its inputs from its own arguments.
     */
    public BodyCalculator setRecord(ScaleUserInfo userInfo, double weight, int impedance, int wt, int wt2, int wt3, int bmi, int lbs, boolean isAfterExe) {
        result = new ScaleResult();
        hasRecord = true;
        return this;
    }

    /**
     * The user info and bytes are not read. It only prepares a result for the next measure call
     * and returns this.
     */
    public BodyCalculator setRawData(ScaleUserInfo userInfo, byte[] data) {
        result = new ScaleResult();
        hasBytes = true;
        return this;
    }

    /**
     * Gender 0 or 2 counts as female; 1, 3 and any other value take the male branches everywhere.
     */
    protected boolean isFemale() {
        return (gender == 0 || gender == 2);
    }

    /**
     * An immutable pair of lower and upper beats-per-minute bounds, produced by getHeartRateZone.
     */
    public static class HeartRateZone {
        private int lower;
        private int upper;

        public HeartRateZone(int lower, int upper) {
            this.lower = lower;
            this.upper = upper;
        }

        public int getLower() {
            return lower;
        }

        public int getUpper() {
            return upper;
        }
    }
}
