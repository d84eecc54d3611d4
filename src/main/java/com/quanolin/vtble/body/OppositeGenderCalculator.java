/*
 * Derives body-composition figures and ratings from weight, height and age with the sex reversed:
 * isFemale() negates the base answer, and measure() runs the base measurement on a person whose
 * gender value is swapped, then puts it back. The methods named …Range, …Levels and …Standard
 * return boundary arrays built from age, height or weight tables, each ending with 1.5 times the
 * entry before it. The getDefault… estimators chain together: body fat feeds fat weight, which
 * feeds water weight and then the protein, visceral, bone-mass, score and BMI figures.
 * ObesityLevel, BodyShape and NutritionState are chosen by comparing those estimates with further
 * tables. Every method reads the height, weight, age and gender fields inherited from
 * BodyCalculator, so those must hold the current measurement before any getter runs.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleResult;
import com.quanolin.vtble.Scale.ScaleResult.BodyShape;
import com.quanolin.vtble.Scale.ScaleResult.NutritionState;
import com.quanolin.vtble.Scale.ScaleResult.ObesityLevel;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * Each protected override below replaces a BodyCalculator hook. Calls the base class makes on this
 * object reach these versions, including the inverted isFemale().
 */
public class OppositeGenderCalculator extends BodyCalculator {
    /**
     * Shared instance behind getInstance(). Being static, it is one object for the whole class, so
     * the inherited measurement fields on it are shared by every caller.
     */
    protected static OppositeGenderCalculator instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * null check and the assignment are two separate steps with no locking.
     */
    public static OppositeGenderCalculator getInstance() {
        if (instance == null) {
            instance = new OppositeGenderCalculator();
        }
        return instance;
    }

    @Override
    protected double[] getWeightRangeBmi24() {

        // Base weight is 0.7 × (height − 80) when isFemale() is true and 0.6 × (height − 70)
        // otherwise. The F-suffixed constants carry float precision, so results differ slightly
        // from exact decimals in the late digits.
        double weightRangeBmi24Std = this.isFemale()
                ? 0.7F * (super.height - 80.0F)
                : 0.6F * (super.height - 70.0F);
        // Boundaries are 0, −20 %, −10 %, +10 % and +20 % of the base weight, then 1.5 × the +20 %
        // value. Example: isFemale() true, height 170 → base 63 → {0, 50.4, 56.7, 69.3, 75.6,
        // 113.4}.
        return new double[]{0.0, weightRangeBmi24Std - 0.2F * weightRangeBmi24Std, weightRangeBmi24Std - 0.1F * weightRangeBmi24Std,
                weightRangeBmi24Std + 0.1F * weightRangeBmi24Std,
                weightRangeBmi24Std + 0.2F * weightRangeBmi24Std, 1.5F * (weightRangeBmi24Std + 0.2F * weightRangeBmi24Std)};

    }

    @Override
    protected double[] getWeightRangeBmi25() {
        // Returns the same figures as getWeightRangeBmi24, so both BMI-based variants share one
        // table.
        return this.getWeightRangeBmi24();
    }

    /**
     * Returns four body-fat percentage cut points for the current age, taking the first column
     * when isFemale() is true and the second otherwise. Both getFatRange and getFatWeightRange
     * build on this array.
     */
    protected double[] getBodyFatThresholds() {
        // Every branch below assigns all four levels, so the 0.0 start value for level4 never
        // reaches the result.
        double level1, level2, level3, level4 = 0.0;
        if (age <= 6) {
            level1 = isFemale() ? 7.0 : 8.0;
            level2 = isFemale() ? 16.0 : 16.0;
            level3 = isFemale() ? 25.0 : 25.0;
            level4 = isFemale() ? 30.0 : 29.0;
        } else if (age == 7) {
            level1 = isFemale() ? 7.0 : 9.0;
            level2 = isFemale() ? 16.0 : 17.0;
            level3 = isFemale() ? 25.0 : 25.0;
            level4 = isFemale() ? 30.0 : 30.0;
        } else if (age == 8) {
            level1 = isFemale() ? 7.0 : 10.0;
            level2 = isFemale() ? 16.0 : 18.0;
            level3 = isFemale() ? 26.0 : 26.0;
            level4 = isFemale() ? 30.0 : 31.0;
        } else if (age == 9) {
            level1 = isFemale() ? 7.0 : 10.0;
            level2 = isFemale() ? 16.0 : 19.0;
            level3 = isFemale() ? 26.0 : 28.0;
            level4 = isFemale() ? 30.0 : 32.0;
        } else if (age == 10) {
            level1 = isFemale() ? 7.0 : 11.0;
            level2 = isFemale() ? 16.0 : 20.0;
            level3 = isFemale() ? 26.0 : 29.0;
            level4 = isFemale() ? 30.0 : 33.0;
        } else if (age == 11) {
            level1 = isFemale() ? 7.0 : 13.0;
            level2 = isFemale() ? 16.0 : 22.0;
            level3 = isFemale() ? 26.0 : 31.0;
            level4 = isFemale() ? 30.0 : 35.0;
        } else if (age == 12) {
            level1 = isFemale() ? 7.0 : 14.0;
            level2 = isFemale() ? 16.0 : 23.0;
            level3 = isFemale() ? 25.0 : 32.0;
            level4 = isFemale() ? 30.0 : 36.0;
        } else if (age == 13) {
            level1 = isFemale() ? 7.0 : 15.0;
            level2 = isFemale() ? 16.0 : 25.0;
            level3 = isFemale() ? 25.0 : 34.0;
            level4 = isFemale() ? 30.0 : 38.0;
        } else if (age == 14) {
            level1 = isFemale() ? 7.0 : 17.0;
            level2 = isFemale() ? 15.0 : 26.0;
            level3 = isFemale() ? 25.0 : 35.0;
            level4 = isFemale() ? 29.0 : 39.0;
        } else if (age == 15) {
            level1 = isFemale() ? 8.0 : 18.0;
            level2 = isFemale() ? 15.0 : 27.0;
            level3 = isFemale() ? 24.0 : 36.0;
            level4 = isFemale() ? 29.0 : 40.0;
        } else if (age == 16) {
            level1 = isFemale() ? 8.0 : 19.0;
            level2 = isFemale() ? 16.0 : 28.0;
            level3 = isFemale() ? 24.0 : 37.0;
            level4 = isFemale() ? 28.0 : 41.0;
        } else if (age == 17) {
            level1 = isFemale() ? 9.0 : 20.0;
            level2 = isFemale() ? 16.0 : 28.0;
            level3 = isFemale() ? 23.0 : 37.0;
            level4 = isFemale() ? 28.0 : 41.0;
        } else if (age <= 39) {
            level1 = isFemale() ? 11.0 : 21.0;
            level2 = isFemale() ? 17.0 : 28.0;
            level3 = isFemale() ? 22.0 : 35.0;
            level4 = isFemale() ? 27.0 : 40.0;
        } else if (age > 59) {
            level1 = isFemale() ? 14.0 : 23.0;
            level2 = isFemale() ? 20.0 : 30.0;
            level3 = isFemale() ? 25.0 : 37.0;
            level4 = isFemale() ? 30.0 : 42.0;
        } else {
            level1 = isFemale() ? 12.0 : 22.0;
            level2 = isFemale() ? 18.0 : 29.0;
            level3 = isFemale() ? 23.0 : 36.0;
            level4 = isFemale() ? 28.0 : 41.0;
        }
        // Order is lowest to highest. Example: age 30 with isFemale() false gives {21, 28, 35,
        // 40}.
        return (new double[]{level1, level2, level3, level4});
    }

    @Override
    protected double[] getFatRange() {
        double[] result = getBodyFatThresholds();
        // Wraps the four cut points with a floor of 1 and a ceiling of 1.5 × the top one. Example:
        // age 30, isFemale() true → {1, 11, 17, 22, 27, 40.5}.
        return new double[]{1.0, result[0], result[1], result[2], result[3], 1.5 * result[3]};
    }

    @Override
    protected double[] getFatWeightRange() {
        double[] result = getBodyFatThresholds();
        // Converts each percentage into weight units by multiplying by weight / 100, with 1 % of
        // weight as the floor. Example: weight 70, age 30, isFemale() true → {0.7, 7.7, 11.9,
        // 15.4, 18.9, 28.35}.
        return new double[]{1.0 * super.weight / 100.0, result[0] * this.weight / 100.0,
                result[1] * this.weight / 100.0, result[2] * this.weight / 100.0, result[3] * this.weight / 100.0,
                1.5 * (result[3] * this.weight / 100.0)};
    }

    @Override
    protected double[] getWaterRange() {
        double waterStd1, waterStd2;
        // All three age branches assign the same pair, so the result depends only on isFemale():
        // 55/65 when true, 45/60 otherwise.
        if (this.age < 6) {
            waterStd1 = this.isFemale() ? 55.0 : 45.0;
            waterStd2 = this.isFemale() ? 65.0 : 60.0;
        } else if (this.age <= 80) {
            waterStd1 = this.isFemale() ? 55.0 : 45.0;
            waterStd2 = this.isFemale() ? 65.0 : 60.0;
        } else {
            waterStd1 = this.isFemale() ? 55.0 : 45.0;
            waterStd2 = this.isFemale() ? 65.0 : 60.0;
        }
        // Example: isFemale() true → {0, 55, 65, 97.5}.
        return new double[]{0.0, waterStd1, waterStd2, 1.5 * waterStd2};
    }

    @Override
    protected double[] getWaterWeightRange() {
        double waterStd1, waterStd2;
        if (this.age < 6) {
            waterStd1 = this.isFemale() ? 55.0 : 45.0;
            waterStd2 = this.isFemale() ? 65.0 : 60.0;
        } else if (this.age <= 80) {
            waterStd1 = this.isFemale() ? 55.0 : 45.0;
            waterStd2 = this.isFemale() ? 65.0 : 60.0;
        } else {
            waterStd1 = this.isFemale() ? 55.0 : 45.0;
            waterStd2 = this.isFemale() ? 65.0 : 60.0;
        }
        // Same percentages as getWaterRange, scaled by weight / 100. Example: weight 60,
        // isFemale() false → {0, 27, 36, 54}.
        return new double[]{0.0, waterStd1 * this.weight / 100.0, waterStd2 * this.weight / 100.0, 1.5 * (waterStd2 * this.weight / 100.0)};
    }

    @Override
    protected double[] getMusclePercentRange() {
        double muscle1, muscle2;
        // Picks a pair of muscle weights by height band. When isFemale() is true the bands are <
        // 160, < 170 and the rest; otherwise < 150, < 160 and the rest. Each boundary height
        // belongs to the higher band.
        if (this.isFemale()) {
            if (this.height < 160.0f) {
                muscle1 = 38.5F;
                muscle2 = 46.5F;
            } else if (this.height < 170.0f) {
                muscle1 = 44.0F;
                muscle2 = 52.4F;
            } else {
                muscle1 = 49.4F;
                muscle2 = 59.4F;
            }
        } else if (this.height < 150.0f) {
            muscle1 = 29.1F;
            muscle2 = 34.7F;
        } else if (this.height < 160.0f) {
            muscle1 = 32.9F;
            muscle2 = 37.5F;
        } else {
            muscle1 = 36.5F;
            muscle2 = 42.5F;
        }
        // Turns the band weights into a percentage of body weight. Example: isFemale() true,
        // height 165, weight 60 → {0, 73.33, 87.33, 131}. The dividend is a double, so a zero
        // weight gives Infinity rather than an exception.
        return new double[]{0.0, muscle1 / this.weight * 100.0, muscle2 / this.weight * 100.0, 1.5 * (muscle2 / this.weight * 100.0)};
    }

    @Override
    protected double[] getMuscleWeightRange() {
        double muscle1, muscle2;
        if (this.isFemale()) {
            if (this.height < 160.0f) {
                muscle1 = 38.5;
                muscle2 = 46.5;
            } else if (this.height < 170.0f) {
                muscle1 = 44.0;
                // Same bands and thresholds as getMusclePercentRange, but written as double
                // literals. Values such as 49.4 therefore differ in the low digits from the float
                // 49.4F used there.
                muscle2 = 52.400000000000006;
            } else {
                muscle1 = 49.4;
                muscle2 = 59.4;
            }
        } else if (this.height < 150.0f) {
            muscle1 = 29.099999999999998;
            muscle2 = 34.699999999999996;
        } else if (this.height < 160.0f) {
            muscle1 = 32.900000000000006;
            muscle2 = 37.5;
        } else {
            muscle1 = 36.5;
            muscle2 = 42.5;
        }
        // Returns the band weights themselves, unscaled. Example: isFemale() false, height 155 →
        // {0, 32.9, 37.5, 56.25}.
        return new double[]{0.0, muscle1, muscle2, 1.5 * muscle2};
    }

    @Override
    protected double[] getBmiLevels() {
        // Fixed BMI boundaries; 45 is 1.5 × 30, matching the pattern of the other range arrays.
        return (new double[]{0, 18.5, 25, 30, 45});
    }

    @Override
    protected double[] getBmiLevelsAlt() {
        // Delegates to getBmiLevels, which builds a new array on each call, so callers never share
        // one array instance.
        return this.getBmiLevels();
    }

    @Override
    protected double[] getVisceralFatLevels() {
        // Fixed, independent of age, sex and weight; the last value 22.5 is 1.5 × 15.
        return new double[]{1.0, 5.0, 10.0, 15.0, 22.5};
    }

    @Override
    protected double[] getWeightBasedFatLevels() {
        double fat1, fat2;
        if (this.isFemale()) {
            // Weight bands are < 60, 60–75 inclusive, and > 75 when isFemale() is true, or < 45,
            // 45–60 inclusive, and > 60 otherwise. Example: isFemale() true, weight 75 → middle
            // band → {0, 2.7, 3.1, 4.65}.
            if (this.weight < 60.0F) {
                fat1 = 2.3;
                fat2 = 2.7;
            } else if (this.weight <= 75.0F) {
                fat1 = 2.6999999999999997;
                fat2 = 3.1;
            } else {
                fat1 = 3.0;
                fat2 = 3.4000000000000004;
            }
        } else if (this.weight < 45.0F) {
            fat1 = 1.6;
            fat2 = 2.0;
        } else if (this.weight <= 60.0F) {
            fat1 = 2.0;
            fat2 = 2.4000000000000004;
        } else {
            fat1 = 2.3;
            fat2 = 2.7;
        }
        return new double[]{0.0, fat1, fat2, 1.5 * fat2};
    }

    @Override
    protected double[] getBmrStandard() {
        double bmrStd;
        // Multiplies weight by a per-kilogram factor chosen by age bracket and sex. The ≥ 70
        // branch repeats the 50–69 factors. Example: age 25, isFemale() false, weight 70 → 23.6 ×
        // 70 ≈ 1652 → {0, 1652, 2478}.
        if (this.age < 18) {
            bmrStd = this.isFemale() ? 26.0F * this.weight : 25.6F * this.weight;
        } else if (this.age < 30) {
            bmrStd = this.isFemale() ? 24.0F * this.weight : 23.6F * this.weight;
        } else if (this.age < 50) {
            bmrStd = this.isFemale() ? 22.3F * this.weight : 21.7F * this.weight;
        } else if (this.age < 70) {
            bmrStd = this.isFemale() ? 21.5F * this.weight : 20.7F * this.weight;
        } else {
            bmrStd = this.isFemale() ? 21.5F * this.weight : 20.7F * this.weight;
        }
        return new double[]{0.0, bmrStd, 1.5 * bmrStd};
    }

    @Override
    protected double[] getBonePercentRange() {
        double bone1, bone2;
        if (this.isFemale()) {
            // Fixed percentages by sex: 16–18 when isFemale() is true, 14–16 otherwise.
            bone1 = 16.0F;
            bone2 = 18.0F;
        } else {
            bone1 = 14.0F;
            bone2 = 16.0F;
        }
        return new double[]{0.0, bone1, bone2, 1.5 * bone2};
    }

    @Override
    protected double[] getBoneWeightRange() {
        double bone1, bone2;
        if (this.isFemale()) {
            // Same percentages as getBonePercentRange applied to weight. Example: weight 50,
            // isFemale() true → {0, 8, 9, 13.5}.
            bone1 = 0.16 * this.weight;
            bone2 = 0.18 * this.weight;
        } else {
            bone1 = 0.14 * this.weight;
            bone2 = 0.16 * this.weight;
        }
        return new double[]{0.0, bone1, bone2, 1.5 * bone2};
    }

    @Override
    protected double[] getProteinLevels() {
        double protein1, protein2;
        if (this.isFemale()) {
            // Fixed pair chosen only by sex, ending in 1.5 × the upper value (e.g. 25.05 when
            // isFemale() is true).
            protein1 = 8.6;
            protein2 = 16.7;
        } else {
            protein1 = 18.5;
            protein2 = 26.7;
        }
        return new double[]{0.0, protein1, protein2, 1.5 * protein2};
    }

    protected double[] getProteinPercentRange() {
        double protein1, protein2;
        if (this.isFemale()) {
            protein1 = 49.0F;
            protein2 = 59.0F;
        } else {
            protein1 = 40.0F;
            protein2 = 50.0F;
        }
        return new double[]{0.0, protein1, protein2, 1.5 * protein2};
    }

    @Override
    protected double[] getProteinWeightRange() {
        double protein1, protein2;
        if (this.isFemale()) {
            // Example: weight 60, isFemale() false → 24, 30 and a ceiling of 45.
            protein1 = 49.0F * (this.weight / 100.0);
            protein2 = 59.0F * (this.weight / 100.0);
        } else {
            protein1 = 40.0F * (this.weight / 100.0);
            protein2 = 50.0F * (this.weight / 100.0);
        }
        return new double[]{0.0, protein1, protein2, 1.5 * protein2};
    }

    // Flips the user's gender before running the base measurement.
    @Override
    public ScaleResult measure(ScaleUserInfo person, double weight, double impedance, double impedance2, int energy) {
        // The gender is swapped with (g + 1) % 2, so 0 becomes 1 and 1 becomes 0. It is restored
        // from the saved value once super.measure returns.
        int gender = person.getGender();
        person.setGender(((gender + 1) % 2));
        // There is no try/finally here: if super.measure throws, the person object keeps the
        // swapped gender.
        ScaleResult fillModel = super.measure(person, weight, impedance, impedance2, energy);
        person.setGender(gender);
        return fillModel;
    }

    @Override
    protected double getInvalidImpedance() {
        // Depends only on height: 22 × height² / 10000. Example: height 170 → 63.58.
        // getDefaultMetabolicAge subtracts this from weight.
        return (22.0F * super.height * super.height / 10000.0);
    }

    @Override
    protected double getDefaultBodyFat() {
        // Linear in BMI and age. It reads the gender field directly instead of calling isFemale(),
        // so the inversion in isFemale() does not apply here. Example: BMI 22, age 30, gender 1 →
        // 26.4 + 6.9 − 10.8 − 5.4 = 17.1.
        return (1.2F * this.getBmi() + 0.23 * this.age - 10.8 * this.gender - 5.4);
    }

    @Override
    protected double getFatWeight() {
        // Body-fat percentage turned into weight units. Example: 17.1 % of 70 → 11.97. Several
        // later estimators start from this value.
        return (this.getDefaultBodyFat() * this.weight / 100.0);
    }

    @Override
    protected double getDefaultBodyWater() {
        // Example: height 170, weight 70, age 30 → 1.396 + 50.745 + 6.93 − 0.27 ≈ 58.80.
        return (1.396 + 0.597 * super.height / 2.0 + 0.099 * this.weight - 0.009 * this.age);
    }

    @Override
    protected double getDefaultMuscle() {
        // Applies the water estimate as a percentage of weight. Example: 70 × 58.80 / 100 ≈ 41.16.
        return (this.weight * this.getDefaultBodyWater() / 100.0);
    }

    @Override
    protected double getDefaultBone() {
        double aa;
        double bb;
        if (this.isFemale()) {
            // The age slope (aa) and offset (bb) are chosen by sex. The result grows with BMI and
            // weight and falls with age for ages over 30.
            aa = 5.0F;
            bb = 320000;
        } else {
            aa = 8.0F;
            bb = 290000;
        }
        // Example: isFemale() false, BMI 22, age 30, weight 70 → (190 × 1445 + 1000 × 18800 −
        // 290000) / 40000 ≈ 469.6, then × 70 / 11000 ≈ 2.99.
        return (((10.0F * this.getBmi() - 30.0F) * 1445.0F + (1000.0F - aa * (this.age - 30.0F)) * 18800 - bb) / 40000.0F * this.weight / 11000.0);
    }

    @Override
    protected double getDefaultWaterPercent() {
        // Always returns the constant −10000, whatever the inputs.
        return (-10000.0F);
    }

    @Override
    protected double getWaterWeight() {
        // Weight minus fat weight minus the bone estimate. Example from the figures above: 70 −
        // 11.97 − 2.99 ≈ 55.04. Protein, visceral fat, bone mass, body score, BMI, target weight
        // and body shape all derive from this value.
        return (this.weight - this.weight * this.getDefaultBodyFat() / 100.0F - this.getDefaultBone());
    }

    @Override
    protected double getDefaultProteinPercent() {
        // 35 % of the water weight. Example: 55.04 × 0.35 ≈ 19.26.
        return (this.getWaterWeight() * 0.35F);
    }

    @Override
    protected double getDefaultVisceralFat() {
        // Scales the protein figure by weight / 100. Example: 19.26 × 0.70 ≈ 13.48.
        return (this.getDefaultProteinPercent() * this.weight / 100.0F);
    }

    @Override
    protected int getDefaultBodyAge() {
        double aa;
        double bb;
        if (this.isFemale()) {
            aa = 6.8;
            // The weight and height coefficients and the age slope are chosen by sex.
            bb = 66.0 + 13.7 * this.weight + 5.0 * super.height;
        } else {
            aa = 4.7;
            bb = 655.0 + 9.6 * this.weight + 1.7 * super.height;
        }
        // The cast truncates toward zero. Example: isFemale() false, weight 70, height 170, age 30
        // → 655 + 672 + 289 − 141 = 1475.
        return (int) (bb - aa * this.age);
    }

    @Override
    protected int getDefaultSubcutaneousFat() {
        // Product of weight and height with fixed factors. Example: weight 70, height 170 → about
        // 31.12.
        double visceralArea = weight * 0.444 * super.height * 0.663 * 88.83 / 10000.0;

        // The local named percent holds getFatWeight(), which is in weight units, not a
        // percentage.
        double percent = this.getFatWeight();
        double lean_body_mass = (1 - percent / 80) * weight;
        // 0.2f is a float constant, so this divisor is not exactly 0.2 and the quotient carries
        // that rounding.
        double tissueDepth = percent / 0.2f;
        double deepValue = lean_body_mass / visceralArea;
        double value = 0.3 * (deepValue + tissueDepth) / 2;
        // Example: fat weight 11.97, weight 70, height 170, age 30 → lean mass 59.53, depth 59.85,
        // deep value 1.91, value ≈ 9.26, and (int)(21 + 9.26) = 30.
        return (int) (0.7 * age + value);
    }

    @Override
    protected int getDefaultBmrValue() {
        double bmr;
        int aa;
        int bb;
        if (this.isFemale()) {
            aa = 10;
            bb = 60000;
        } else {
            aa = 7;
            bb = 80000;
        }
        // Example: isFemale() false (aa 7, bb 80000), BMI 22, fat 17.1, age 30 → 263340 + 45000 −
        // 80000 = 228340. That is non-negative, so it becomes 2.2834.
        bmr = 100.0 * this.getBmi() * this.getDefaultBodyFat() * aa + 1500 * this.age - bb;
        // Negative raw values are clamped to 0 instead of being scaled.
        if (bmr >= 0.0F) {
            bmr /= 100000.0F;
        } else {
            bmr = 0.0F;
        }
        // At or below 25.6 % fat the value is kept. Above it, with d = 10 × (fat − bmr): a d from
        // 0 to 10 subtracts 1, a d above 10 keeps the value, and a negative d (bmr above fat)
        // resets bmr to fat − 1.
        if (this.getDefaultBodyFat() <= 25.6) {
            ;
        } else if (10.0F * this.getDefaultBodyFat() - 10.0F * bmr >= 0.0F && 10.0F * this.getDefaultBodyFat() - 10.0F * bmr <= 10.0F) {
            bmr -= 1.0F;
        } else if (10.0F * this.getDefaultBodyFat() - 10.0F * bmr > 10.0F) {
            ;
        } else {
            bmr = this.getDefaultBodyFat() - 1.0F;
        }
        // Math.round on a double returns a long, so the cast narrows it. 2.2834 becomes 2, and
        // 28.5 rounds up to 29.
        return (int) Math.round(bmr);
    }

    @Override
    protected ObesityLevel getObesityLevel() {

        double obesityLevel1;
        double obesityLevel2;
        double obesityLevel3;

        // Builds three fat-weight limits as percentages of weight, chosen by age bracket and sex.
        // When isFemale() is true, ages 8–11 and 12–13 are grouped; otherwise each age from 7 to
        // 17 has its own row.
        if (this.isFemale()) {
            if (this.age <= 7) {
                obesityLevel1 = this.weight * 15.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            } else if (this.age <= 11) {
                obesityLevel1 = this.weight * 15.9F / 100.0;
                obesityLevel2 = this.weight * 25.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            } else if (this.age <= 13) {
                obesityLevel1 = this.weight * 15.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            } else if (this.age == 14) {
                obesityLevel1 = this.weight * 12.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 28.9F / 100.0;
            } else if (this.age == 15) {
                obesityLevel1 = this.weight * 14.9F / 100.0;
                obesityLevel2 = this.weight * 23.9F / 100.0;
                obesityLevel3 = this.weight * 28.9F / 100.0;
            } else if (this.age == 16) {
                obesityLevel1 = this.weight * 15.9F / 100.0;
                obesityLevel2 = this.weight * 23.9F / 100.0;
                obesityLevel3 = this.weight * 27.9F / 100.0;
            } else if (this.age == 17) {
                obesityLevel1 = this.weight * 15.9F / 100.0;
                obesityLevel2 = this.weight * 22.9F / 100.0;
                obesityLevel3 = this.weight * 27.9F / 100.0;
            } else if (this.age <= 39) {
                obesityLevel1 = this.weight * 16.9F / 100.0;
                obesityLevel2 = this.weight * 21.9F / 100.0;
                obesityLevel3 = this.weight * 26.9F / 100.0;
            } else if (this.age <= 59) {
                obesityLevel1 = this.weight * 17.9F / 100.0;
                obesityLevel2 = this.weight * 22.9F / 100.0;
                obesityLevel3 = this.weight * 27.9F / 100.0;
            } else {
                obesityLevel1 = this.weight * 19.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            }
        } else {
            if (this.age <= 6) {
                obesityLevel1 = this.weight * 15.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 28.9F / 100.0;
            } else if (this.age == 7) {
                obesityLevel1 = this.weight * 16.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            } else if (this.age == 8) {
                obesityLevel1 = this.weight * 17.9F / 100.0;
                obesityLevel2 = this.weight * 25.9F / 100.0;
                obesityLevel3 = this.weight * 30.9F / 100.0;
            } else if (this.age == 9) {
                obesityLevel1 = this.weight * 18.9F / 100.0;
                obesityLevel2 = this.weight * 27.9F / 100.0;
                obesityLevel3 = this.weight * 31.9F / 100.0;
            } else if (this.age == 10) {
                obesityLevel1 = this.weight * 19.9F / 100.0;
                obesityLevel2 = this.weight * 30.9F / 100.0;
                obesityLevel3 = this.weight * 34.9F / 100.0;
            } else if (this.age == 11) {
                obesityLevel1 = this.weight * 21.9F / 100.0;
                obesityLevel2 = this.weight * 30.9F / 100.0;
                obesityLevel3 = this.weight * 34.9F / 100.0;
            } else if (this.age == 12) {
                obesityLevel1 = this.weight * 19.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            } else if (this.age == 13) {
                obesityLevel1 = this.weight * 22.9F / 100.0;
                obesityLevel2 = this.weight * 31.9F / 100.0;
                obesityLevel3 = this.weight * 35.9F / 100.0;
            } else if (this.age == 14) {
                obesityLevel1 = this.weight * 19.9F / 100.0;
                obesityLevel2 = this.weight * 24.9F / 100.0;
                obesityLevel3 = this.weight * 29.9F / 100.0;
            } else if (this.age == 15) {
                obesityLevel1 = this.weight * 25.9F / 100.0;
                obesityLevel2 = this.weight * 34.9F / 100.0;
                obesityLevel3 = this.weight * 38.9F / 100.0;
            } else if (this.age == 16) {
                obesityLevel1 = this.weight * 27.9F / 100.0;
                obesityLevel2 = this.weight * 36.9F / 100.0;
                obesityLevel3 = this.weight * 40.9F / 100.0;
            } else if (this.age == 17) {
                obesityLevel1 = this.weight * 27.9F / 100.0;
                obesityLevel2 = this.weight * 36.9F / 100.0;
                obesityLevel3 = this.weight * 40.9F / 100.0;
            } else if (this.age <= 39) {
                obesityLevel1 = this.weight * 27.9F / 100.0;
                obesityLevel2 = this.weight * 34.9F / 100.0;
                obesityLevel3 = this.weight * 39.9F / 100.0;
            } else if (this.age <= 59) {
                obesityLevel1 = this.weight * 28.9F / 100.0;
                obesityLevel2 = this.weight * 35.9F / 100.0;
                obesityLevel3 = this.weight * 40.9F / 100.0;
            } else {
                obesityLevel1 = this.weight * 29.9F / 100.0;
                obesityLevel2 = this.weight * 36.9F / 100.0;
                obesityLevel3 = this.weight * 41.9F / 100.0;
            }
        }

        // Compared in weight units against the limits above. Example: isFemale() true, age 30,
        // weight 70 → limits 11.83, 15.33, 18.83. A fat weight of 11.97 yields OVERWEIGHT.
        double fatWeight = this.getFatWeight();

        if (fatWeight <= obesityLevel1) {
            return ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (fatWeight <= obesityLevel2) {
            return ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (fatWeight <= obesityLevel3) {
            return ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (fatWeight > obesityLevel3) {
            return ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        // Each limit test uses ≤ and the last uses >, so only a NaN fat weight, which fails every
        // comparison, gets here.
        return ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    protected double getDefaultMuscleMass() {
        // Body-fat percentage minus 0.4 × getDefaultBmrValue(). Example: 17.1 − 0.4 × 2 = 16.3.
        return this.getDefaultBodyFat() - this.getDefaultBmrValue() * 0.4F;
    }

    @Override
    protected double getDefaultBoneMass() {
        // Water weight plus the bone estimate. Example: 55.04 + 2.99 ≈ 58.03.
        return (this.getWaterWeight() + this.getDefaultBone());
    }

    @Override
    protected double getDefaultBodyScore() {
        // Example: 55.04 × 0.68 ≈ 37.43.
        return (this.getWaterWeight() * 0.68F);
    }

    @Override
    protected double getDefaultMetabolicAge() {
        // Weight minus the height-only value from getInvalidImpedance. Example: 70 − 63.58 = 6.42.
        // A taller user or a lower weight makes it negative.
        return (this.weight - this.getInvalidImpedance());
    }

    @Override
    protected double getDefaultIdealWeight() {
        double fatPercent;
        if (this.isFemale()) {
            // Reference fat weight by age bracket and sex. When isFemale() is true, every age up
            // to 13 shares one row; otherwise each age from 7 to 17 has its own.
            if (this.age <= 13) {
                fatPercent = this.weight * 15.9F / 100.0;
            } else if (this.age == 14) {
                fatPercent = this.weight * 14.9F / 100.0;
            } else if (this.age == 15) {
                fatPercent = this.weight * 14.9F / 100.0;
            } else if (this.age == 16) {
                fatPercent = this.weight * 15.9F / 100.0;
            } else if (this.age == 17) {
                fatPercent = this.weight * 15.9F / 100.0;
            } else if (this.age <= 39) {
                fatPercent = this.weight * 16.9F / 100.0;
            } else if (this.age <= 59) {
                fatPercent = this.weight * 17.9F / 100.0;
            } else {
                fatPercent = this.weight * 19.9F / 100.0;
            }
        } else {
            if (this.age <= 6) {
                fatPercent = this.weight * 15.9F / 100.0;
            } else if (this.age == 7) {
                fatPercent = this.weight * 16.9F / 100.0;
            } else if (this.age == 8) {
                fatPercent = this.weight * 17.9F / 100.0;
            } else if (this.age == 9) {
                fatPercent = this.weight * 18.9F / 100.0;
            } else if (this.age == 10) {
                fatPercent = this.weight * 19.9F / 100.0;
            } else if (this.age == 11) {
                fatPercent = this.weight * 21.9F / 100.0;
            } else if (this.age == 12) {
                fatPercent = this.weight * 22.9F / 100.0;
            } else if (this.age == 13) {
                fatPercent = this.weight * 24.9F / 100.0;
            } else if (this.age == 14) {
                fatPercent = this.weight * 25.9F / 100.0;
            } else if (this.age == 15) {
                fatPercent = this.weight * 26.9F / 100.0;
            } else if (this.age == 16) {
                fatPercent = this.weight * 27.9F / 100.0;
            } else if (this.age == 17) {
                fatPercent = this.weight * 25.9F / 100.0;
            } else if (this.age <= 39) {
                fatPercent = this.weight * 27.9F / 100.0;
            } else if (this.age <= 59) {
                fatPercent = this.weight * 28.9F / 100.0;
            } else {
                fatPercent = this.weight * 29.9F / 100.0;
            }
        }
        // Excess of the actual fat weight over the reference, floored at 0. Example: isFemale()
        // true, age 30, weight 70 → reference 11.83, and 11.97 − 11.83 = 0.14.
        fatPercent = this.getFatWeight() - fatPercent;
        if (fatPercent < 0) {
            fatPercent = 0.0F;
        }
        return fatPercent;
    }

    @Override
    protected double getDefaultTargetWeight() {
        // Exact comparison: only a body-fat estimate of exactly zero short-circuits to 0.
        if (this.getDefaultBodyFat() == 0.0F) return 0.0F;

        double idealFatPercent;
        if (this.isFemale()) {
            // These height bands are inclusive (≤ 160, ≤ 169), unlike the strict < 160, < 170
            // bands in getMusclePercentRange. A height such as 169.5 lands in different bands in
            // the two methods.
            if (super.height <= 160.0f) {
                idealFatPercent = this.weight * 38.5F / 100.0;
            } else if (super.height <= 169.0f) {
                idealFatPercent = this.weight * 44.0F / 100.0;
            } else {
                idealFatPercent = this.weight * 49.4F / 100.0;
            }
        } else {
            if (super.height <= 150.0f) {
                idealFatPercent = this.weight * 29.1F / 100.0;
            } else if (super.height <= 159.0f) {
                idealFatPercent = this.weight * 32.9F / 100.0;
            } else {
                idealFatPercent = this.weight * 36.5F / 100.0;
            }
        }

        // Water weight minus the reference weight, capped at 0, so the result is never positive.
        // Example: isFemale() false, height 170, weight 70 → 55.04 − 25.55 = 29.49 → 0.
        idealFatPercent = this.getWaterWeight() - idealFatPercent;
        if (idealFatPercent > 0) {
            idealFatPercent = 0.0F;
        }
        return idealFatPercent;
    }

    @Override
    protected BodyShape getBodyShape() {
        int bodyFatLevel;
        // The fat level uses strict < cut points: below the first gives 1, below the second gives
        // 2, otherwise 3.
        double fatPercent = this.getDefaultBodyFat();
        // The local named fatWeight holds getWaterWeight(), which is compared below with the same
        // height-banded weights as getMuscleWeightRange.
        double fatWeight = this.getWaterWeight();
        if (this.isFemale()) {
            if (this.age <= 7) {
                if (fatPercent < 7.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 25.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age <= 11) {
                if (fatPercent < 7.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 26.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age <= 14) {
                if (fatPercent < 7.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 25.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age <= 16) {
                if (fatPercent < 8.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 24.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age <= 17) {
                if (fatPercent < 9.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 23.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age < 40) {
                if (fatPercent < 11.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 22.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age < 60) {
                if (fatPercent < 12.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 23.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else {
                if (fatPercent < 14.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 25.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            }
        } else {
            if (this.age <= 6) {
                if (fatPercent < 8.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 25.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 7) {
                if (fatPercent < 9.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 25.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 8) {
                if (fatPercent < 10.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 26.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 9) {
                if (fatPercent < 10.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 28.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 10) {

                if (fatPercent < 11.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 29.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 11) {
                if (fatPercent < 13.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 31.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }

            } else if (this.age == 12) {
                if (fatPercent < 14.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 32.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 13) {
                if (fatPercent < 15.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 34.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 14) {
                if (fatPercent < 17.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 35.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 15) {
                if (fatPercent < 18.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 36.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 16) {
                if (fatPercent < 19.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 37.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age == 17) {
                if (fatPercent < 20.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 37.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (this.age > 18 && this.age <= 39) {
                if (fatPercent < 21.0F) {
                    bodyFatLevel = 1;
                } else if (fatPercent < 35.0F) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else {
                if (this.age <= 59) {
                    if (fatPercent < 22.0F) {
                        bodyFatLevel = 1;
                    } else if (fatPercent < 36.0F) {
                        bodyFatLevel = 2;
                    } else {
                        bodyFatLevel = 3;
                    }
                } else {
                    if (fatPercent < 23.0F) {
                        bodyFatLevel = 1;
                    } else if (fatPercent < 37.0F) {
                        bodyFatLevel = 2;
                    } else {
                        bodyFatLevel = 3;
                    }
                }
            }
        }

        int bodyWaterLevel;
        if (this.isFemale()) {
            // Here the lower bound is strict and the upper bound inclusive: below the lower value
            // gives 1, up to and including the upper gives 2, above gives 3.
            if (super.height <= 160.0F) {
                if (fatWeight < 38.5) {
                    bodyWaterLevel = 1;
                } else if (fatWeight <= 46.5) {
                    bodyWaterLevel = 2;
                } else {
                    bodyWaterLevel = 3;
                }
            } else if (super.height <= 169.0F) {
                if (fatWeight < 44.0) {
                    bodyWaterLevel = 1;
                } else if (fatWeight <= 52.400000000000006) {
                    bodyWaterLevel = 2;
                } else {
                    bodyWaterLevel = 3;
                }
            } else {
                if (fatWeight < 49.4) {
                    bodyWaterLevel = 1;
                } else if (fatWeight <= 59.4) {
                    bodyWaterLevel = 2;
                } else {
                    bodyWaterLevel = 3;
                }
            }
        } else {

            if (super.height <= 150.0F) {
                if (fatWeight < 29.099999999999998) {
                    bodyWaterLevel = 1;
                } else if (fatWeight <= 34.699999999999996) {
                    bodyWaterLevel = 2;
                } else {
                    bodyWaterLevel = 3;
                }
            } else if (super.height <= 159.0F) {
                if (fatWeight < 32.900000000000006) {
                    bodyWaterLevel = 1;
                } else if (fatWeight <= 37.5) {
                    bodyWaterLevel = 2;
                } else {
                    bodyWaterLevel = 3;
                }
            } else {
                if (fatWeight < 36.5) {
                    bodyWaterLevel = 1;
                } else if (fatWeight <= 42.5) {
                    bodyWaterLevel = 2;
                } else {
                    bodyWaterLevel = 3;
                }
            }
        }

        // The fat level picks the row and the water-weight level picks the column. Example:
        // isFemale() false, age 30, fat 17.1 → level 1; height 170 with water weight 55.04 → level
        // 3 → WELL_BUILT.
        if (bodyFatLevel == 1 && bodyWaterLevel == 1) {
            return BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (bodyFatLevel == 1 && bodyWaterLevel == 2) {
            return BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (bodyFatLevel == 1 && bodyWaterLevel == 3) {
            return BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (bodyFatLevel == 2 && bodyWaterLevel == 1) {
            return BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (bodyFatLevel == 2 && bodyWaterLevel == 2) {
            return BodyShape.VT_BODY_SHAPE_FIT;
        } else if (bodyFatLevel == 2 && bodyWaterLevel == 3) {
            return BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (bodyFatLevel == 3 && bodyWaterLevel == 1) {
            return BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (bodyFatLevel == 3 && bodyWaterLevel == 2) {
            return BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (bodyFatLevel == 3 && bodyWaterLevel == 3) {
            return BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    protected NutritionState getNutritionState() {
        double bmi = this.getBmi();
        // Each cut point is an inclusive upper bound. For example, a BMI of exactly 24.0 is NORMAL
        // and 24.01 is OVERNUTRITION.
        if (bmi <= 16.0F) {
            return NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5F) {
            return NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5F) {
            return NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24.0F) {
            return NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28.0F) {
            return NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    protected int getDefaultHealthAge() {
        double bmiMin;
        double bmiMax;
        double min;
        double max;
        double bmi = getBmi();
        // Chooses the anchor, the far reference, the base score and the span for the BMI band. In
        // the lowest band the far reference is the age itself.
        if (bmi <= 18.5) {
            bmiMin = 18.5;
            bmiMax = this.age;
            min = 50;
            max = 34;
        } else if (bmi < 25.0) {
            bmiMin = 22.0;
            bmiMax = 18.5;
            min = 84;
            max = 16;
        } else {
            bmiMin = 25.0;
            bmiMax = 0.0;
            min = 30;
            max = 54;
        }

        double standardValue;
        // Linear score: base plus span × (1 − distance from the anchor / anchor-to-reference
        // distance). Example: BMI 22 sits at the anchor of the middle band → 84 + 16 = 100.
        standardValue = (1.0 - (Math.abs(bmiMin - bmi) / Math.abs(bmiMin - bmiMax))) * (max) + min;

        double weigthIdxMin;
        double weigthIdxMax;
        double weight2Min;
        double weight2Max;

        double bodyFat = this.getDefaultBodyFat();
        // Body-fat bands per age bracket follow the same pattern as the BMI bands. Ages below 10
        // fail every bracket test and share the final branch with ages above 60.
        if (this.age >= 10 && this.age <= 17) {
            if (bodyFat <= 12.1) {
                weight2Min = 12.1F;
                weight2Max = this.age;
                weigthIdxMin = 50;
                weigthIdxMax = 34;
            } else if (bodyFat < 17.0) {
                weight2Min = 14.5;
                weight2Max = 17.0;
                weigthIdxMin = 84;
                weigthIdxMax = 16;
            } else {
                weight2Min = 17.0;
                weight2Max = 0.0;
                weigthIdxMin = 30;
                weigthIdxMax = 54;
            }
        } else if (this.age > 17 && this.age <= 30) {
            if (bodyFat <= 12.5) {
                weight2Min = 12.5;
                weight2Max = this.age;
                weigthIdxMin = 50;
                weigthIdxMax = 34;
            } else if (bodyFat < 18.0) {
                weight2Min = 15.0;
                weight2Max = 18.0;
                weigthIdxMin = 84;
                weigthIdxMax = 16;
            } else {
                weight2Min = 18.0;
                weight2Max = 0.0;
                weigthIdxMin = 30;
                weigthIdxMax = 54;
            }
        } else if (this.age > 30 && this.age <= 40) {
            if (bodyFat <= 13.1) {
                weight2Min = 13.1F;
                weight2Max = this.age;
                weigthIdxMin = 50;
                weigthIdxMax = 34;
            } else if (bodyFat < 18.4) {
                weight2Min = 15.5;
                weight2Max = 18.4F;
                weigthIdxMin = 84;
                weigthIdxMax = 16;
            } else {
                weight2Min = 18.4F;
                weight2Max = 0.0;
                weigthIdxMin = 30;
                weigthIdxMax = 54;
            }
        } else if (this.age > 40 && this.age <= 60) {
            if (bodyFat <= 13.5) {
                weight2Min = 13.5;
                weight2Max = this.age;
                weigthIdxMin = 50;
                weigthIdxMax = 34;
            } else if (bodyFat < 19.0) {
                weight2Min = 16.0;
                weight2Max = 19.0;
                weigthIdxMin = 84;
                weigthIdxMax = 16;
            } else {
                weight2Min = 19.0;
                weight2Max = 0.0;
                weigthIdxMin = 30;
                weigthIdxMax = 54;
            }
        } else {
            if (bodyFat <= 14.1) {
                weight2Min = 14.1F;
                weight2Max = this.age;
                weigthIdxMin = 50;
                weigthIdxMax = 34;
            } else if (bodyFat < 19.4) {
                weight2Min = 16.5F;
                weight2Max = 19.4F;
                weigthIdxMin = 84;
                weigthIdxMax = 16;
            } else {
                weight2Min = 19.4F;
                weight2Max = 0.0;
                weigthIdxMin = 30;
                weigthIdxMax = 54;
            }
        }


        double weightIndexValue;
        // Same interpolation applied to body fat. Example: age 30, fat 17.1 → anchor 15, reference
        // 18 → 1 − 2.1/3 = 0.3 → 84 + 4.8 = 88.8.
        weightIndexValue = (1.0 - (Math.abs(weight2Min - bodyFat) / Math.abs(weight2Min - weight2Max))) * weigthIdxMax + weigthIdxMin;

        // Average of the two scores, rounded. Example: round(0.5 × 100 + 0.5 × 88.8) = round(94.4)
        // = 94.
        int age1 = (int) Math.round(0.5 * standardValue + 0.5 * (weightIndexValue));

        return age1;
    }

    // Inverts the gender used by all calculations of the base class.
    @Override
    protected boolean isFemale() {
        // Every isFemale() test in this class takes its opposite branch as a result, including the
        // table columns, height bands and coefficient choices above.
        return !super.isFemale();
    }

    @Override
    protected double getDefaultBmi() {
        // Built from the water weight, not from getBmi(). Example: 55.04 / 70 × 100 × 0.68 ≈
        // 53.47.
        return (this.getWaterWeight() / this.weight * 100.0F * 0.68F);
    }
}
