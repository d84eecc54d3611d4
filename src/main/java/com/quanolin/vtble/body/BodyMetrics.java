/*
 * Computes body-composition estimates and classifications for one scale reading from the height,
 * weight, age, gender and BMI values held by the BodyCalculator base class, by overriding its hook
 * methods. Most estimates build on getDefaultBodyFat, which water, subcutaneous fat, BMR, muscle
 * mass, bone mass, target weight, body shape and health age call again rather than cache, so each
 * call recomputes from the current base state. Fat weight, muscle and water weight instead scale
 * weight by rates already held in the result object, so they follow that object's state and not
 * this class's formulas. A single shared instance is reached through getInstance.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleResult;

public class BodyMetrics extends BodyCalculator {
    /**
     * Shared instance, created on first use by getInstance; it is protected, so subclasses can
     * also reach it.
     */
    protected static BodyMetrics instance;

    /**
     * Builds the instance only when none exists and returns that same object on every later call.
     */
    public static BodyMetrics getInstance() {
        if (instance == null) {
            instance = new BodyMetrics();
            return instance;
        }
        return instance;
    }

    @Override
    protected double getInvalidImpedance() {
        // Exactly one ternary contributes, giving 24.2 for a female user and 20 otherwise; the
        // result is then scaled by height squared over 10000, e.g. a non-female user of height 170
        // gives 20 × 28900 / 10000 = 57.8.
        double result = (isFemale() ? 24.2f : 0)
                + (isFemale() ? 0 : 20);
        return ((result * height * height) / 10000.0);
    }

    @Override
    protected double getDefaultBodyFat() {
        // value1 is 30 for gender codes 0 and 1 and 45 for codes 2 and 3; any other code leaves it
        // at 0.
        int value1 = gender == 0 || gender == 1 ? 30 : 0;
        if (gender == 2 || gender == 3) {
            value1 = 45;
        }
        // value2 gives each gender code 0 to 3 its own offset (100, 1, 120, 45); other codes keep
        // 0.
        int value2 = 0;
        if (gender == 0) {
            value2 = 100;
        }
        if (gender == 1) {
            value2 = 1;
        }
        if (gender == 2) {
            value2 = 120;
        }
        if (gender == 3) {
            value2 = 45;
        }

        // Below tagLow the estimate is pulled further down by a share of its gap to tagLow: half
        // the gap for females, a quarter otherwise.
        double tagLow = isFemale() ? 22.5 : 32.5;
        double denominate = isFemale() ? 2 : 4;

        // Example with BMI 22, age 30 and gender code 0: (220 − 30) × 1.44 = 273.6, minus 100 is
        // 173.6, plus 5 is 178.6, over 11 is about 16.24.
        double fat2 = (getBmi() * 10 - value1) * 1.44f - value2 + Math.abs(age - 25);
        double fat = fat2 / 11.0;
        // Values of 50 or more become 50 and values of 4 or less become 4; only values strictly
        // between 4 and tagLow get the gap adjustment, which is floored at 2. Continuing the
        // example for a non-female user: 16.24 − (32.5 − 16.24) / 4 ≈ 12.17.
        if (fat >= 50) {
            fat = 50;
        } else if (fat <= 4) {
            fat = 4;
        } else if (fat < tagLow) {
            fat = fat - ((tagLow - fat) / denominate);
            if (fat <= 2) {
                fat = 2;
            }
        }
        // The 8% scale makes the example about 13.15. A NaN input fails every comparison above and
        // here, so it comes out as 0.
        fat = fat * 1.08;
        return fat > 0 ? fat : 0;
    }

    //体重*体脂率
    @Override
    protected double getFatWeight() {
        // Uses the fat rate stored in result rather than getDefaultBodyFat, e.g. weight 70 at rate
        // 20 gives 14.
        return weight * result.getFatRate() / 100.0;
    }

    @Override
    protected double getDefaultBodyWater() {
        // Base constant is 725 for females; the second ternary sets 772 for everyone else.
        int value = isFemale() ? 725 : 0;
        value = isFemale() ? value : 772;
        double bodyFat = getDefaultBodyFat();
        if (!(bodyFat > 0.01)) {
            bodyFat = getDefaultBodyFat();
        }
        // Example for a non-female user with BMI 22, age 30 and body fat 13.15: 772 + 0.289 × 190
        // ≈ 826.91, minus (30 + 30) / 2 = 796.91, over 10 is 79.69, minus 13.15 gives about 66.54.
        return ((value + 0.289f * (getBmi() * 10 - 30) - (30 + age) / 2) / 10) - bodyFat;
    }

    //体重*肌肉率
    @Override
    protected double getDefaultMuscle() {
        return weight * result.getMuscleRate() / 100.0;
    }

    // 骨量
    @Override
    protected double getDefaultBone() {
        // Females use 5 per year of age distance and subtract 320000; others use 8 and subtract
        // 290000.
        int constt = isFemale() ? 5 : 8;
        int value2 = isFemale() ? 320000 : 290000;
        double value1 = (1000 - (Math.abs(age - 30)) * constt) * 18800;
        // Example for a non-female user aged 30 with BMI 22 and weight 70: 18800000 + 190 × 1445 −
        // 290000 = 18784550, over 40000 is 469.61, times 70 over 10000 gives about 3.29.
        return ((value1 + (getBmi() * 10 - 30) * 1445 - value2) / 40000) * weight / 10000;
    }

    @Override
    protected double getDefaultWaterPercent() {
        // Any body-water estimate below 0.01, negative ones included, yields 0. The estimate is
        // recomputed for each use below, and every recomputation also recomputes body fat.
        if (getDefaultBodyWater() < 0.01) {
            return 0;
        }
        // Example with height 170 and weight 70: (22100 + 2800 − 14700) / 700 ≈ 14.57, so value2 ≈
        // 66.54 − 14.57 = 51.97.
        double value1 = (130.0 * height + 40.0 * weight - 14700.0) / (10.0 * weight);
        double value2 = getDefaultBodyWater() - value1;
        // The weight on the non-water share is 0.188 for females and 0.25 otherwise. In the
        // example, 51.97 / 1.05 − 33.46 × 0.25 gives about 41.13.
        double constValue = isFemale() ? 0.188f : 0f;
        constValue = isFemale() ?constValue : 0.25f;
        return value2 / 1.05f - (100 - getDefaultBodyWater()) * constValue;
    }

    //体重*水分率
    @Override
    protected double getWaterWeight() {
        return weight * result.getWaterRate() / 100.0;
    }

    @Override
    protected double getDefaultProteinPercent() {
        // Protein is 65% of the water percentage, e.g. 41.13 gives about 26.7.
        double protein_percent = getDefaultWaterPercent();
        protein_percent *= 0.65f;
        return protein_percent;
    }

    @Override
    protected double getDefaultVisceralFat() {
        // Returns the fixed value -10000 whatever the inputs; nothing is computed.
        return -10000;
    }

    @Override
    protected int getDefaultBodyAge() {
        int constantSexValue;
        int constantHeightValue;
        int constantAgeValue;
        int constantValue;
        // Picks four constants per sex from age bands ending at 17, 29 and 59; the divisor is 108
        // for females and 93 otherwise in every band.
        if (isFemale()) {
            if (age <= 17) {
                constantSexValue = 166;
                constantHeightValue = 77;
                constantAgeValue = 57200;
                constantValue = 108;
            } else if (age > 17 && age <= 29) {
                constantSexValue = 154;
                constantHeightValue = 27;
                constantAgeValue = 71700;
                constantValue = 108;
            } else if (age > 29 && age <= 59) {
                constantSexValue = 113;
                constantHeightValue = 16;
                constantAgeValue = 90100;
                constantValue = 108;
            } else {
                constantSexValue = 88;
                constantHeightValue = 1128;
                constantAgeValue = 107100;
                constantValue = 108;
            }
        } else {
            if (age <= 17) {
                constantSexValue = 74;
                constantHeightValue = 482;
                constantAgeValue = 21700;
                constantValue = 93;
            } else if (age > 17 && age <= 29) {
                constantSexValue = 133;
                constantHeightValue = 334;
                constantAgeValue = 3500;
                constantValue = 93;
            } else if (age > 29 && age <= 59) {
                constantSexValue = 87;
                constantHeightValue = 25;
                constantAgeValue = 86500;
                constantValue = 93;
            } else {
                constantSexValue = 92;
                constantHeightValue = 637;
                constantAgeValue = 30200;
                constantValue = 93;
            }
        }
        // Example for a non-female user aged 30 (constants 87, 25, 86500) with weight 70 and
        // height 170: 60900 + 4250 = 65150.
        double basicValue = (constantSexValue*10*weight) + (constantHeightValue * height);
        // Under 60 the age constant is added, from 60 on it is subtracted; the example gives
        // (65150 + 86500) / 93 ≈ 1630.6, which the int cast truncates to 1630.
        int bodyAge = (int) (((age) < 60 ? (basicValue + constantAgeValue) : (basicValue - constantAgeValue)) / constantValue);
        return bodyAge;
    }

    @Override
    protected int getDefaultSubcutaneousFat() {
        // valuesce is a power-law term in weight and height times a constant; bodyFatWeight is the
        // non-fat part of weight, weight × (1 − fat / 100).
        double valuesce = Math.pow(weight, 0.4440000057220459) * Math.pow(height, (double) 0.66300f) * 88.83000183105469 / 10000.0;
        double bodyFat = getDefaultBodyFat();
        double bodyFatWeight = (1f - (bodyFat / 100f)) * weight;
        // share of the estimate taken from the body values instead of the age
        double ratio = 0.10000000149011612;
        double val_y;
        double val_x;
        // Each sex measures the lean-weight ratio and the body fat against its own centre and
        // spread; females also raise the blend ratio to about 0.2 from the default of about 0.1.
        if (isFemale()) {
            val_y = (34.667999267578125 - (bodyFatWeight / valuesce)) / 0.10000000149011612;
            val_x = (bodyFat - 10.739999771118164) / 0.258899986743927;
            ratio = 0.20000000298023224;
        } else {
            val_y = (28.746000289916992 - (bodyFatWeight / valuesce)) / 0.03200000151991844;
            val_x = (bodyFat - 21.989999771118164) / 0.09700000286102295;
        }
        // The two body terms are averaged and blended with age, so age keeps most of the weight;
        // the int cast then truncates toward zero.
        return (int) ((1.0 - ratio) * age + ratio * (val_y + val_x) / 2.0);
    }

    @Override
    protected int getDefaultBmrValue() {
        // Females use 15 with an offset of 90000 subtracted; others use 18 with no offset.
        int offset = 0, constant = 0;

        if (isFemale()) {
            constant = 15;
            offset = 90000;
        } else {
            constant = 18;
            offset = 0;
        }

        double bmi = getBmi();
        // Example for a non-female user with BMI 22 and age 30: 100 × 484 × 18 = 871200, plus
        // 45000 is 916200.
        double ger = 100.0 * bmi * bmi * constant;
        int intger = (int) ger;
        ger = intger + age * 1500 - offset;
        // A negative sum becomes 0; otherwise it is scaled down, giving 9.162 in the example.
        ger = ger >= 0 ? ger / 100000 : 0;
        double tmpValue = getDefaultBodyFat()*10 - (ger*10);
        double fat = getDefaultBodyFat();
        // From body fat 25.6 upward the truncated ger is returned before tmpValue is checked.
        if (fat >= 25.6) {
            return (int) ger;
        }
        // When body fat is at most one unit above ger, one is taken off; the example has tmpValue
        // 131.5 − 91.62 ≈ 39.9, so it returns 9 from the next check.
        if (tmpValue >= 0.0 && tmpValue <= 10.0) {
            ger = ger - 1;
            return (int) ger;
        }
        if (tmpValue > 10.0) {
            return (int) ger;
        }
        // Reached when tmpValue is negative, i.e. ger exceeds body fat: the result becomes
        // floor(fat) − 1.
        ger = Math.floor(fat);
        ger = ger - 1;
        return (int) ger;
    }

    //肥胖程度
    @Override
    protected ScaleResult.ObesityLevel getObesityLevel() {
        // Percent excess of weight over getInvalidImpedance; with 57.8 and weight 70, (70 − 57.8)
        // / 57.8 × 100 ≈ 21.1, which is overweight.
        double ratio = (weight - getInvalidImpedance()) / getInvalidImpedance() * 100.0f;
        if (ratio <= 15.0) {
            return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (ratio <= 32.0) {
            return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (ratio <= 52.0) {
            return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (ratio <= 74.0) {
            return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (ratio <= 100.0) {
            return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else if(ratio>100.0){
            return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_MORBID;
        }
        return ScaleResult.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    protected double getDefaultMuscleMass() {
        // With BMR 9 and body fat 13.15: (1 − 0.2403) × 13.15 ≈ 9.99.
        return (1 - 0.0267f * getDefaultBmrValue()) * getDefaultBodyFat();
    }

    @Override
    protected double getDefaultBoneMass() {
        // Weight times the non-fat fraction: 70 at 13.15% fat gives about 60.8.
        return weight * (100.0 - getDefaultBodyFat()) / 100.0;
    }

    @Override
    protected double getDefaultBodyScore() {

        // Scales the water weight from result's water rate by 0.71; getDefaultBmi divides this by
        // weight.
        return getWaterWeight() * 0.71f;
    }

    @Override
    protected double getDefaultMetabolicAge() {
        // Difference between weight and getInvalidImpedance, e.g. 70 − 57.8 = 12.2; it is negative
        // when weight is below that value.
        return weight - getInvalidImpedance();
    }

    @Override
    protected double getDefaultIdealWeight() {
        // The reference fat percentage rises with age band; ages below 10 fall through to the last
        // band and take the oldest value.
        double fatpercent;
        if (isFemale()) {
            if (age >= 10 && age <= 17) {
                fatpercent = 17;
            } else if (age > 17 && age <= 30) {
                fatpercent = 18;
            } else if (age > 30 && age <= 40) {
                fatpercent = 18.4f;
            } else if (age > 40 && age <= 60) {
                fatpercent = 19;
            } else {
                fatpercent = 19.4f;
            }
        } else {

            if (age >= 10 && age <= 17) {
                fatpercent = 22;
            } else if (age > 17 && age <= 30) {
                fatpercent = 23;
            } else if (age > 30 && age <= 40) {
                fatpercent = 23.4f;
            } else if (age > 40 && age <= 60) {
                fatpercent = 24;
            } else {
                fatpercent = 24.4f;
            }
        }
        // Excess of result's fat weight over the reference, floored at 0: weight 70 at rate 20
        // gives 14 − 16.1 = −2.1, so 0.
        double fatWeight = weight * fatpercent / 100.0;
        if (getFatWeight() - fatWeight >= 0) {
            return getFatWeight() - fatWeight;
        } else {
            return 0;
        }
    }

    @Override
    protected double getDefaultTargetWeight() {
        double bodyFat = getDefaultBodyFat();
        double target = 0;
        // Only a NaN input makes getDefaultBodyFat return 0, since its clamps keep other results
        // above 2.
        if (bodyFat == 0) {
            return 0;
        }
        // The target share of weight is 0.25 for adult females and 0.3 under 18; for others it is
        // 0.2 for adults and 0.25 under 18.
        if (isFemale()) {
            if (age >= 18) {
                target = weight * 0.25;
            } else {
                target = 0.3 * weight;
            }
        } else {
            if (age >= 18) {
                target = 0.2 * weight;
            } else {
                target = weight * 0.25;
            }
        }
        // Returns the shortfall as a negative number, else 0; weight 70 at water rate 55 gives
        // 38.5 against 14, so 0.
        if (getWaterWeight() < target) {
            return getWaterWeight() - target;
        } else {
            return 0;
        }
    }

    @Override
    protected ScaleResult.BodyShape getBodyShape() {
        // bmiValue holds the body-fat estimate and bmrValue holds the water percentage; the two
        // levels below are graded from these.
        double bmiValue = getDefaultBodyFat();
        double bmrValue = getDefaultWaterPercent();
        int flevel;
        // Each fat band grades 1 below its low bound, 2 within the inclusive range and 3 above;
        // the age bands end at 18, 40 and 60.
        if (isFemale()) {
            if (age <= 18) {
                if (bmiValue < 9) {
                    flevel = 1;
                } else if (bmiValue >= 9 && bmiValue <= 21) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            } else if (age > 18 && age <= 40) {
                if (bmiValue < 10) {
                    flevel = 1;
                } else if (bmiValue >= 10 && bmiValue <= 21) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            } else if (age > 40 && age <= 60) {
                if (bmiValue < 11) {
                    flevel = 1;
                } else if (bmiValue >= 11 && bmiValue <= 22) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            } else {
                if (bmiValue < 13) {
                    flevel = 1;
                } else if (bmiValue >= 13 && bmiValue <= 24) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            }
        } else {
            if (age <= 18) {
                if (bmiValue < 19) {
                    flevel = 1;
                } else if (bmiValue >= 19 && bmiValue <= 33) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            } else if (age > 18 && age <= 40) {
                if (bmiValue < 20) {
                    flevel = 1;
                } else if (bmiValue >= 20 && bmiValue <= 34) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            } else if (age > 40 && age <= 60) {
                if (bmiValue < 21) {
                    flevel = 1;
                } else if (bmiValue >= 21 && bmiValue <= 35) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            } else {
                if (bmiValue < 22) {
                    flevel = 1;
                } else if (bmiValue >= 22 && bmiValue <= 36) {
                    flevel = 2;
                } else {
                    flevel = 3;
                }
            }
        }
        // The water-percentage bands split only at age 18.
        int blevel;
        if (isFemale()) {
            if (age <= 18) {
                if (bmrValue < 30) {
                    blevel = 1;
                } else if (bmrValue >= 30 && bmrValue <= 75) {
                    blevel = 2;
                } else {
                    blevel = 3;
                }
            } else {
                if (bmrValue < 25) {
                    blevel = 1;
                } else if (bmrValue >= 25 && bmrValue <= 55) {
                    blevel = 2;
                } else {
                    blevel = 3;
                }
            }
        } else {
            if (age <= 18) {
                if (bmrValue < 25) {
                    blevel = 1;
                } else if (bmrValue >= 25 && bmrValue <= 65) {
                    blevel = 2;
                } else {
                    blevel = 3;
                }
            } else {
                if (bmrValue < 20) {
                    blevel = 1;
                } else if (bmrValue >= 20 && bmrValue <= 55) {
                    blevel = 2;
                } else {
                    blevel = 3;
                }
            }
        }
        // The nine level pairs map one-to-one onto shapes. Example: an adult non-female user with
        // fat 13.15 (level 1) and water 41.13 (level 2) is lean.
        if ((flevel == 1) && (blevel == 1)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if ((flevel == 1) && (blevel == 2)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if ((flevel == 1) && (blevel == 3)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if ((flevel == 2) && (blevel == 1)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if ((flevel == 2) && (blevel == 2)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if ((flevel == 2) && (blevel == 3)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if ((flevel == 3) && (blevel == 1)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if ((flevel == 3) && (blevel == 2)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if ((flevel == 3) && (blevel == 3)) {
            return ScaleResult.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleResult.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    //营养状态
    @Override
    protected ScaleResult.NutritionState getNutritionState() {
        // BMI bands close at 16, 17.5, 18.5, 24 and 28; a NaN BMI fails every test and yields the
        // error state.
        double value = getBmi();
        if (value <= 16) {
            return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (value > 16 && value <= 17.5) {
            return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (value > 17.5 && value <= 18.5) {
            return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (value > 18.5 && value <= 24) {
            return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (value > 24 && value <= 28) {
            return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else if (value > 28) {
            return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
        return ScaleResult.NutritionState.VT_NUTRITRUE_STATE_ERROR;
    }

    //健康年龄
    @Override
    protected int getDefaultHealthAge() {
        double valueTag = getBmi();
        double tagStandard;
        double tagBound;
        double TagMinScore;
        double TagRoatScore;
        // score from the BMI, scaled by the distance to the standard value
        if (valueTag <= 18.5) {
            tagStandard = 18.5;
            tagBound = 0;
            TagMinScore = 50;
            TagRoatScore = 34;
        } else if (valueTag < 25) {
            tagStandard = 22;
            tagBound = 18.5;
            TagMinScore = 84;
            TagRoatScore = 16;
        } else {
            tagStandard = 25;
            tagBound = 0;
            TagMinScore = 30;
            TagRoatScore = 54;
        }
        double score2 = TagMinScore + (1 - Math.abs(tagStandard - valueTag) / Math.abs(tagStandard - tagBound)) * TagRoatScore;
        double bodyFat = getDefaultBodyFat();
        // These defaults apply unless a band overrides them; ages below 10 fall into the last
        // band.
        double tagMaxScore = 84;
        double trendScope = 34;
        double upperBound = 0;
        double bottomlBound;
        // score from the body fat, scaled the same way per age group
        if (age >= 10 && age <= 17) {
            if (bodyFat <= 12.1) {
                bottomlBound = 12.1f;
                tagMaxScore = 50;
            } else if (bodyFat < 17) {
                bottomlBound = 14.5;
                upperBound = 17;
                trendScope = 16;
            } else {
                tagMaxScore = 30;
                trendScope = 54;
                bottomlBound = 17;
            }
        } else if (age > 17 && age <= 30) {
            if (bodyFat <= 12.5) {
                tagMaxScore = 50;
                bottomlBound = 12.5;
            } else if (bodyFat < 18) {
                bottomlBound = 15;
                upperBound = 18;
                trendScope = 16;
            } else {
                tagMaxScore = 30;
                trendScope = 54;
                bottomlBound = 18;
            }
        } else if (age > 30 && age <= 40) {
            if (bodyFat <= 13.1) {
                bottomlBound = 13.1f;
                tagMaxScore = 50;
            } else if (bodyFat < 18.4) {
                bottomlBound = 15.5;
                upperBound = 18.4f;
                trendScope = 16;
            } else {
                tagMaxScore = 30;
                trendScope = 54;
                bottomlBound = 18.4f;
            }
        } else if (age > 40 && age <= 60) {
            if (bodyFat <= 13.5) {
                tagMaxScore = 50;
                bottomlBound = 13.5;
            } else if (bodyFat < 19) {
                upperBound = 19;
                bottomlBound = 16;
                trendScope = 16;
            } else {
                tagMaxScore = 30;
                trendScope = 54;
                bottomlBound = 19;
            }
        } else {
            if (bodyFat <= 14.1) {
                bottomlBound = 14.1f;
                tagMaxScore = 50;
            } else if (bodyFat < 19.4) {
                bottomlBound = 16.5;
                upperBound = 19.4f;
                trendScope = 16;
            } else {
                tagMaxScore = 30;
                trendScope = 54;
                bottomlBound = 19.4f;
            }
        }
        // Averages the BMI score and the fat score. Example: age 30 with fat 13.15 uses bounds 15
        // and 18, so 84 + (1 − 1.85 / 3) × 16 ≈ 90.13, and (100 + 90.13) / 2 truncates to 95.
        return (int) (score2 * 0.5 + (tagMaxScore + (1 - Math.abs(bottomlBound - bodyFat) / Math.abs(bottomlBound - upperBound)) * trendScope) * 0.5);
    }

    @Override
    protected double getDefaultBmi() {
        // Body score as a percent of weight: 38.5 × 0.71 / 70 × 100 ≈ 39.05. Zero weight gives an
        // infinite or NaN result rather than an exception.
        return getDefaultBodyScore() / weight * 100;
    }
}
