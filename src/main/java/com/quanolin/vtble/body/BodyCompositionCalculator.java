/*
 * Estimates body-composition figures from the height, weight, resistance, gender and age fields
 * inherited from BodyCalculator, by overriding its hook methods. Most percentages start from
 * estimateLeanMass, a linear formula over one row of the coefficient table. Body fat, body water
 * and muscle derive from that estimate. Water weight subtracts fat weight and bone from weight,
 * and it feeds protein, muscle mass, body score, target weight and body shape. The classification
 * methods sort these values, or the inherited BMI, into enum levels or scores. getInstance hands
 * out one shared object, so every reading reflects whatever input values that object currently
 * holds.
 */
package com.quanolin.vtble.body;

/**
 * 体脂秤
 */
public class BodyCompositionCalculator extends BodyCalculator {

    /**
     * Shared object returned by getInstance; it is created on the first call and kept from then
     * on.
     */
    protected static BodyCompositionCalculator instance;

    /**
     * Five rows of six coefficients, read by estimateLeanMass in column order: the constant, the
     * height-squared factor and the weight factor, then the factors subtracted for resistance,
     * gender and age.
     */
    private static double[][] coefficients = {
            {1.6619999408721924, 0.0008900000248104334, 0.38999998569488525, 0.0010000000474974513, 3.299999952316284, 0.08100000023841858},
            {2.877000093460083, 0.0008999999845400453, 0.3919999897480011, 0.0009500000160187483, 4.5, 0.0689999982714653},
            {4.826000213623047, 0.0009058000287041068, 0.38999998569488525, 0.0008999999845400453, 6.310999870300293, 0.044199999421834946},
            {6.770999908447266, 0.0009121000184677541, 0.3919999897480011, 0.0008299999753944576, 8.5, 0.01899999938905239},
            {10.659000396728516, 0.0009247999987564981, 0.38999998569488525, 0.0006900000153109431, 12.890000343322754, 0.009999999776482582},
    };

    /**
     * Row of the coefficient table that estimateLeanMass reads; 2 picks the third row, and nothing
     * in this class assigns it another value.
     */
    private int tableIndex = 2;

    /**
     * Linear estimate from the selected row. With row 2, height 170, weight 70, resistance 500,
     * gender 1 and age 30: 4.826 + 26.178 + 27.3 - 0.45 - 6.311 - 1.326 = 50.217. Body fat, body
     * water and muscle all derive from this value, so a table change shifts them together.
     */
    private double estimateLeanMass() {
        return coefficients[tableIndex][0]
                + coefficients[tableIndex][1] * this.height * this.height
                + coefficients[tableIndex][2] * this.weight
                - coefficients[tableIndex][3] * this.resistance
                - coefficients[tableIndex][4] * this.gender
                - coefficients[tableIndex][5] * age;
    }

    /**
     * Returns the same object on every call after the first, so all callers share its input
     * fields.
     */
    public static BodyCompositionCalculator getInstance(){
        if (instance == null) {
            instance = new BodyCompositionCalculator();
        }
        return instance;
    }

    @Override
    protected double[] getMusclePercentRange() {
        // Picks a bound pair by sex and age band (under 40, 40 to 59, 60 and over) and passes it
        // to buildRangeAlt. The female branch tests age >= 60 before the middle band and the other
        // branch tests age < 60, which yields the same three bands.
        return this.isFemale()
                ? this.age < 40
                ? this.buildRangeAlt(72.9000015258789D, 82.0D)
                : (this.age >= 60
                ? this.buildRangeAlt(66.9000015258789D, 77.0D)
                : this.buildRangeAlt(69.9000015258789D, 79.0D))
                : (this.age < 40
                ? this.buildRangeAlt(67.9000015258789D, 77.0D)
                : (this.age < 60
                ? this.buildRangeAlt(64.9000015258789D, 75.0D)
                : this.buildRangeAlt(61.900001525878906D, 72.0D)));
    }

    @Override
    protected double[] getMuscleWeightRange() {
        // Bound pair picked by height band: female bands split at 160 and 170, the others at 150
        // and 160. getDefaultTargetWeight and getBodyShape repeat these numbers, so a change here
        // needs matching edits there.
        return this.isFemale()
                ? (this.height < 160.0D
                ? this.buildRangeAlt(38.5D, 46.5D)
                : (this.height < 170.0D
                ? this.buildRangeAlt(44.0D, 52.400001525878906D)
                : this.buildRangeAlt(49.400001525878906D, 59.400001525878906D)))
                : (this.height < 150.0D
                ? this.buildRangeAlt(21.899999618530273D, 34.70000076293945D)
                : (this.height < 160.0D
                ? this.buildRangeAlt(32.900001525878906D, 37.5D)
                : this.buildRangeAlt(36.5D, 42.5D)));
    }

    @Override
    protected double getInvalidImpedance() {
        // Reference weight from height alone: height minus 100, times 0.9 for female and 0.8
        // otherwise, so 170 cm non-female gives 56. getObesityLevel and getDefaultMetabolicAge use
        // it as their baseline.
        return this.isFemale() ? (this.height - 100.0D) * 0.8999999761581421D : (this.height - 100.0D) * 0.800000011920929D;
    }


    @Override
    protected double getDefaultBodyFat() {
        // Share of weight not explained by the lean estimate; in the estimateLeanMass example,
        // 19.783 * 100 / 70 = 28.26.
        double result = (this.weight - this.estimateLeanMass()) * 100.0D / this.weight;
        // Results below 5 are reported as 0. A weight of 0 yields an infinite or NaN value, which
        // also fails the comparison and returns 0.
        return result >= 5.0D ? result : 0.0D;
    }

    @Override
    protected double getDefaultBodyWater() {
        // Takes 73% of the lean estimate as water, as a percentage of weight: 50.217 * 0.73 / 70 *
        // 100 = 52.37.
        return this.estimateLeanMass() * 0.73D / this.weight * 100.0D;
    }

    @Override
    protected double getDefaultMuscle() {
        // Converting the percentage back to kilograms cancels the weight, so this equals 0.73
        // times the lean estimate (36.66 in the running example).
        return this.weight * this.getDefaultBodyWater() / 100.0D;
    }

    @Override
    protected double getDefaultBone() {
        // A small term from the water percentage, minus twice the gender value, plus an age term
        // that rises up to 35 and falls after it. At age 30 with water 52.37 and gender 1: 0.094 -
        // 2 + 150 / 35 = 2.38. At 35 both branches give an age term of 5 (9 - 4), so the switch is
        // continuous.
        double result = this.age <= 35
                ? this.getDefaultBodyWater() / 100.0D * 0.18000000715255737D - 2 * this.gender + this.age * 5 / 35.0F
                : this.getDefaultBodyWater() / 100.0D * 0.18000000715255737D - 2 * this.gender + 9.0D - this.age * 4 / 35.0F;
        // Floors the estimate at 2, which also absorbs negative values caused by the gender term.
        return result < 2.0D ? 2.0D : result;
    }

    @Override
    protected double getDefaultWaterPercent() {
        // Water weight as a percentage of body weight; it depends on getFatWeight and
        // getDefaultBone through getWaterWeight.
        return this.getWaterWeight() * 100.0D / this.weight;
    }

    @Override
    protected double getWaterWeight() {
        // Weight left after removing the inherited fat weight and the bone estimate. Water
        // percent, muscle mass, body score, target weight and body shape all build on this value.
        return this.weight - this.getFatWeight() - this.getDefaultBone();
    }

    @Override
    protected double getDefaultProteinPercent() {
        // getDefaultMuscleMass expressed as a percentage of weight.
        return this.getDefaultMuscleMass() * 100.0D / this.weight;
    }

    @Override
    protected double getDefaultMuscleMass() {
        // Water weight minus the kilogram figure from getDefaultMuscle; it turns negative whenever
        // the latter is larger.
        return this.getWaterWeight() - this.getDefaultMuscle();
    }

    // sentinel: this calculator provides no value here
    protected double getUnsupportedValue() {
        return -10000D;
    }


    @Override
    protected double getDefaultBoneMass() {
        // Weight minus fat weight, with no bone term, unlike getWaterWeight.
        return this.weight - this.getFatWeight();
    }

    @Override
    protected double getDefaultBodyScore() {
        // Water weight scaled by 0.71.
        return this.getWaterWeight() * 0.7099999785423279D;
    }

    @Override
    protected int getDefaultBodyAge() {
        // Two linear formulas in weight, height and age, chosen by sex; the int cast truncates
        // toward zero. For non-female, 70 kg, 170 cm and age 30: 672 + 306 - 141 + 655 = 1492.
        return this.isFemale()
                ? (int) (13.7D * this.weight + 5.0D * this.height - 6.8D * this.age + 66.0D)
                : (int) (9.6D * this.weight + 1.8D * this.height - 4.7D * this.age + 655.0D);
    }

    @Override
    protected double getDefaultMetabolicAge() {
        // Weight minus the height-based reference: 70 kg at 170 cm non-female gives 70 - 56 = 14.
        return this.weight  - this.getInvalidImpedance();
    }

    @Override
    protected int getDefaultSubcutaneousFat() {
        double bodyFatPercentage = this.getDefaultBodyFat();
        // k is a power product of weight and height; for 70 kg and 170 cm it is about 1.76.
        double k = Math.pow(this.weight, 0.4440000057220459D) * Math.pow(this.height, 0.6629999876022339D) * 88.83000183105469D / 10000.0D;
        // Fat-free weight implied by the body-fat percentage; when that percentage was floored to
        // 0, v equals the full weight.
        double v = (1.0D - bodyFatPercentage / 100.0D) * this.weight;
        // lw comes from the ratio v / k and lb from the fat percentage, each with an offset and
        // divisor that depend on sex.
        double lw = this.isFemale() ? (34.667999267578125D - v / k) / 0.10000000149011612D : (28.746000289916992D - v / k) / 0.03200000151991844D;
        double lb = this.isFemale() ? (bodyFatPercentage - 10.739999771118164D) / 0.258899986743927D : (bodyFatPercentage - 21.989999771118164D) / 0.09700000286102295D;
        // In the running non-female example, lw is about 8.6 and lb about 64.6, so their mean is
        // about 36.6.
        double lbw = (lw + lb) / 2.0D;
        double weighting = this.isFemale() ? 0.20000000298023224D : 0.10000000149011612D;
        // Blends age with that mean, 80/20 for female and 90/10 otherwise, then truncates: 0.9 *
        // 30 + 0.1 * 36.6 = 30.66 becomes 30.
        return (int) ((1.0D - weighting) * this.age + weighting * lbw);
    }


    @Override
    protected int getDefaultBmrValue() {
        // Linear formula in height, age, weight and resistance, chosen by sex and truncated to
        // int. Resistance enters directly only here and in estimateLeanMass.
        return this.isFemale()
                ? (int) (17.0282D - 0.237D * this.height + 0.1259D * this.age + 0.377D * this.weight + 0.00139999995008111D * this.resistance)
                : (int) (0.3857D * this.weight - 0.0671D * this.height - 0.2806D * this.age + 0.00430000014603138D * this.resistance - 1.976D);
    }

    @Override
    protected com.quanolin.vtble.Scale.ScaleResult.ObesityLevel getObesityLevel() {
        // Percentage by which weight exceeds the height-based reference. 70 kg at 170 cm
        // non-female gives (70 - 56) / 56 * 100 = 25, which lands in the overweight band. At
        // height 100 the reference is 0, so a positive weight gives an infinite rate and the
        // morbid level.
        double weightChangeRate = ((this.weight - this.getInvalidImpedance()) / this.getInvalidImpedance()) * 100D;
        // Upper bounds are inclusive, and the checks must stay in ascending order because each one
        // relies on the earlier ones having failed.
        if (weightChangeRate <= 15D) {
            return com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (weightChangeRate <= 32D) {
            return com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (weightChangeRate <= 52D) {
            return com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (weightChangeRate <= 74D) {
            return com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (weightChangeRate <= 100D) {
            return com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            return com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_MORBID;
        }
    }

    @Override
    protected double getDefaultIdealWeight() {
        // Factor by sex and age band. An age under 10 fails the first test and falls into the
        // 30-and-under band, so it gets 18 or 23.
        double factor = this.isFemale() ? (this.age >= 10 && this.age <= 17 ? 17.0D : (this.age <= 30 ? 18.0D : (this.age <= 40 ? 18.399999618530273D : (this.age <= 60 ? 19.0D : 19.399999618530273D)))) : (this.age >= 10 && this.age <= 17 ? 22.0D : (this.age <= 30 ? 23.0D : (this.age <= 40 ? 23.399999618530273D : (this.age <= 60 ? 24.0D : 24.399999618530273D))));
        // Allowance as a percentage of weight; non-female at age 30 and 70 kg gives 23 * 70 / 100
        // = 16.1.
        double idealWeight = factor * this.weight / 100.0D;
        // Fat weight above the allowance; a negative difference is returned as 0.
        double d = this.getFatWeight() - idealWeight;
        return d < 0.0D ? 0.0D : d;
    }

    @Override
    protected double getDefaultTargetWeight() {
        double[] bwRange;
        double bw, result;
        bw = this.getWaterWeight();
        // Same height bands and bounds as getMuscleWeightRange, built here as plain arrays.
        bwRange = this.isFemale() ? (this.height < 160.0D ? new double[]{38.5D, 46.5D} : (this.height < 170.0D ? new double[]{44.0D, 52.400001525878906D} : new double[]{49.400001525878906D, 59.400001525878906D})) : (this.height < 150.0D ? new double[]{21.899999618530273D, 34.70000076293945D} : (this.height < 160.0D ? new double[]{32.900001525878906D, 37.5D} : new double[]{36.5D, 42.5D}));
        result = 0.0D;
        // Only a shortfall below the lower bound is reported, as a negative number: water weight
        // 40 against a bound of 44 gives -4. Anything at or above the lower bound gives 0, even
        // above the upper bound.
        if (bw < bwRange[0]) {
            result = bw - bwRange[0];
        }
        return result;
    }

    @Override
    protected com.quanolin.vtble.Scale.ScaleResult.BodyShape getBodyShape() {
        double fatPercent, waterPercent;
        int fatLevel, waterLevel;
        fatPercent = this.getDefaultBodyFat();
        // Holds getWaterWeight in kilograms and is compared with the kilogram bounds of
        // getMuscleWeightRange.
        waterPercent = this.getWaterWeight();
        fatLevel = 0;
        // Fat level is 1 below the band's lower bound, 2 inside it with both ends inclusive, and 3
        // above it; the age bands end at 18, 40 and 60 inclusive.
        if (this.isFemale()) {
            if (this.age <= 18) {
                fatLevel = (fatPercent < 9.0D) ? 1 : ((fatPercent <= 21.0D) ? 2 : 3);
            } else if (this.age <= 40) {
                fatLevel = (fatPercent < 10.0D) ? 1
                        : ((fatPercent <= 21.0D) ? 2 : 3);
            } else if (this.age <= 60) {
                fatLevel = (fatPercent < 11.0D) ? 1
                        : ((fatPercent <= 22.0D) ? 2 : 3);
            } else {
                fatLevel = (fatPercent < 13.0D) ? 1
                        : ((fatPercent <= 24.0D) ? 2 : 3);
            }
        } else {
            if (this.age <= 18) {
                fatLevel = (fatPercent < 19.0D) ? 1
                        : ((fatPercent <= 33.0D) ? 2 : 3);
            } else if (this.age <= 40) {
                fatLevel = (fatPercent < 20.0D) ? 1
                        : ((fatPercent <= 34.0D) ? 2 : 3);
            } else if (this.age <= 60) {
                fatLevel = (fatPercent < 21.0D) ? 1
                        : ((fatPercent <= 35.0D) ? 2 : 3);
            } else {
                fatLevel = (fatPercent < 22.0D) ? 1
                        : ((fatPercent <= 36.0D) ? 2 : 3);
            }
        }

        // Water level uses the bounds of getMuscleWeightRange, but the middle-band tests here are
        // inclusive (<= 170 female, <= 160 otherwise). So a height of exactly 170 or 160 gets the
        // middle band's bounds here.
        waterLevel = 0;
        if (this.isFemale()) {
            if (this.height < 160.0D) {
                waterLevel = (waterPercent < 38.5D) ? 1
                        : ((waterPercent <= 46.5D) ? 2 : 3);
            } else {
                if (this.height <= 170.0D) {
                    waterLevel = (waterPercent < 44.0D) ? 1
                            : ((waterPercent <= 52.400001525878906D) ? 2
                            : 3);
                } else {
                    waterLevel = (waterPercent < 49.400001525878906D) ? 1
                            : ((waterPercent <= 59.400001525878906D) ? 2
                            : 3);
                }
            }
        } else {
            if (this.height < 150.0D) {
                waterLevel = (waterPercent < 21.899999618530273D) ? 1
                        : ((waterPercent <= 34.70000076293945D) ? 2
                        : 3);
            } else {
                if (this.height <= 160.0D) {
                    waterLevel = (waterPercent < 32.900001525878906D) ? 1
                            : ((waterPercent <= 37.5D) ? 2 : 3);
                } else {
                    waterLevel = (waterPercent < 36.5D) ? 1
                            : ((waterPercent <= 42.5D) ? 2 : 3);
                }
            }
        }
        // Maps fat level (rows) and water level (columns) onto a 3x3 grid of shapes; for example,
        // fat 2 with water 3 gives ATHLETIC, and fat 3 with water 1 gives HIDDEN_FAT.
        if (fatLevel == 1) {
            if (waterLevel == 1)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_SLENDER;
            if (waterLevel == 2)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_LEAN;
            if (waterLevel == 3)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (fatLevel == 2) {
            if (waterLevel == 1)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_SLIM;
            if (waterLevel == 2)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_FIT;
            if (waterLevel == 3)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (fatLevel == 3) {
            if (waterLevel == 1)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
            if (waterLevel == 2)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_CHUBBY;
            if (waterLevel == 3)
                return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return com.quanolin.vtble.Scale.ScaleResult.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    protected com.quanolin.vtble.Scale.ScaleResult.NutritionState getNutritionState() {
        // Classifies the inherited BMI with inclusive upper bounds of 16, 17.5, 18.5, 24 and 28; a
        // BMI of exactly 24 is still normal.
        double bmi = getBmi();
        if (bmi <= 16.0D) {
            return com.quanolin.vtble.Scale.ScaleResult.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5D) {
            return com.quanolin.vtble.Scale.ScaleResult.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5D) {
            return com.quanolin.vtble.Scale.ScaleResult.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24.0D) {
            return com.quanolin.vtble.Scale.ScaleResult.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (bmi <= 28.0D) {
            return com.quanolin.vtble.Scale.ScaleResult.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return com.quanolin.vtble.Scale.ScaleResult.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    protected int getDefaultHealthAge() {
        // Each BMI band sets a target a, a reference b, a base c and a span t for the score c + t
        // * (1 - |a - bmi| / |a - b|). The underweight band rises from 50 at BMI 0 to 84 at 18.5.
        // The normal band peaks at 100 for BMI 22. Above 25 the score starts at 84 and drops by
        // 2.16 per BMI unit.
        double bmi = getBmi();
        double t = 0;
        double a = 0;
        double b = 0;
        double c = 0;
        if (bmi <= 18.5D) { // 偏瘦
            a = 18.5D;
            b = 0D;
            c = 50D;
            t = 34D;
        } else if (bmi < 25.0) { // 正常
            a = 22D;
            b = 18.5D;
            c = 84D;
            t = 16D;
        } else { // 偏胖、超重、肥胖
            a = 25D;
            b = 0D;
            c = 30D;
            t = 54D;
        }

        double d = 0;
        double e = 0;
        double f = 0;
        double g = 0;
        // The fat score follows the same pattern, with d, e, f and g chosen by age band and
        // body-fat percentage; as in getDefaultIdealWeight, ages under 10 fall into the
        // 30-and-under band.
        double mfatPercent = this.getDefaultBodyFat();
        if (age >= 10 && age <= 17) {
            if (mfatPercent <= 12.1D) {
                d = 12.100000381469727D;
                e = 0D;
                f = 50D;
                g = 34D;
            } else if (mfatPercent < 17.0D) {
                d = 14.5D;
                e = 17D;
                f = 84D;
                g = 16D;
            } else {
                d = 17D;
                e = 0D;
                f = 30D;
                g = 54D;
            }
        } else if (age <= 30) {
            if (mfatPercent <= 12.5D) {
                d = 12.5D;
                e = 0D;
                f = 50D;
                g = 34D;
            } else if (mfatPercent < 18D) {
                d = 15D;
                e = 18D;
                f = 84D;
                g = 16D;
            } else {
                d = 18D;
                e = 0D;
                f = 30D;
                g = 54D;
            }
        } else if (age <= 40) {
            if (mfatPercent <= 13.1D) {
                d = 13.100000381469727D;
                e = 0D;
                f = 50D;
                g = 34D;
            } else if (mfatPercent < 18.4D) {
                d = 15.5D;
                e = 18.399999618530273D;
                f = 84D;
                g = 16D;
            } else {
                d = 18.399999618530273D;
                e = 0D;
                f = 30D;
                g = 54D;
            }
        } else if (age <= 60) {
            if (mfatPercent <= 13.5D) {
                d = 13.5D;
                e = 0D;
                f = 50D;
                g = 34D;
            } else if (mfatPercent < 19D) {
                d = 16D;
                e = 19D;
                f = 84D;
                g = 16D;
            } else {
                d = 19D;
                e = 0D;
                f = 30D;
                g = 54D;
            }
        } else {
            if (mfatPercent <= 14.1D) {
                d = 14.100000381469727D;
                e = 0D;
                f = 50D;
                g = 34D;
            } else if (mfatPercent < 19.4D) {
                d = 16.5D;
                e = 19.399999618530273D;
                f = 84D;
                g = 16D;
            } else {
                d = 19.399999618530273D;
                e = 0D;
                f = 30D;
                g = 54D;
            }
        }
        // Nothing bounds this from below: in the top band, BMI 55 gives 30 + 54 * (1 - 30 / 25) =
        // 19.2.
        double bmiScore = c + t * (1 - Math.abs(a - bmi) / Math.abs(a - b));
        double fatScore = f + g * (1 - Math.abs(d - mfatPercent) / Math.abs(d - e));
        // Equal-weight average, rounded half up. BMI 22 scores 100, and 28.26% fat at age 30
        // scores 30 + 54 * (1 - 10.26 / 18) = 53.2; together they give 76.6, returned as 77.
        return (int) Math.round(0.5d * fatScore + 0.5d * bmiScore);
    }
}
