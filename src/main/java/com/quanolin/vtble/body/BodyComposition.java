/*
 * Turns a scale's raw measurement packet into body-composition figures for one user. parseBytes,
 * also reached through setRawData, copies the packet into unsigned ints and passes it to the
 * superclass. It marks the reading invalid when byte 6 or 7 is 0xff. The overridden getters read
 * big-endian byte pairs in tenths from that shared array and return 0 while invalid; others
 * combine them with the inherited weight, height, age and sex into ratings and scores. parseBytes
 * must run before any getter, since rawData stays null until then.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleResult;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.Scale.ScaleResult.BodyShape;
import com.quanolin.vtble.Scale.ScaleResult.NutritionState;
import com.quanolin.vtble.Scale.ScaleResult.ObesityLevel;

import static com.quanolin.vtble.Scale.ScaleResult.BodyShape.*;
import static com.quanolin.vtble.Scale.ScaleResult.NutritionState.*;
import static com.quanolin.vtble.Scale.ScaleResult.ObesityLevel.*;

public class BodyComposition extends BodyCalculator {

    /**
     * Created on the first getInstance call; later calls return this same object, so its parsed
     * state is shared by every caller.
     */
    protected static BodyComposition instance;

    /**
     * Reset by each parseBytes call; while true, the byte-decoding getters return 0 instead of the
     * decoded value.
     */
    private boolean invalid = false;

    /**
     * Unsigned copy of the last packet, one int from 0 to 255 per byte; indices 6 to 16 are read,
     * so every getter needs a packet of at least 17 bytes.
     */
    private int[] rawData;

    /**
     * Lazily creates the shared instance on first use; both branches return the same field.
     */
    public static BodyComposition getInstance() {
        if (instance == null) {
            instance = new BodyComposition();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Blends age with a sex-specific estimate taken from a body-fat percentage. L is the weight
     * not counted as fat; bmd comes from L over body surface area, bma from the percentage, bmc is
     * their mean, and the result is (1 - factor) * age + factor * bmc. Any gender other than 0 or
     * 1 uses bmd and bma of 0.1 with factor 0.2, so age 30 gives 0.8 * 30 + 0.2 * 0.1 = 24.02.
     */
    protected double calcBoneMass(double percent) {
        // L = (1-P)*weight
        double l = (1 - percent / 100) * weight;
        double bmd = 0.1;
        double bma;
        double bmc;
        double bmw;

        // 0.1f is a float widened to double, so the factor gender 1 keeps is slightly above 0.1.
        double factor = 0.1f;

        switch (gender) {
            case 0:
                bmd = (34.668 - (l) / calcBodySurfaceArea(weight, height)) / 0.1f;
                bma = (percent - 10.74) / 0.2589;
                factor = 0.2f;
                break;
            case 1:
                bmd = (28.746 - (l) / calcBodySurfaceArea(weight, height)) / 0.032f;
                bma = (percent - 21.99) / 0.097;
                break;
            default:
                factor = 0.2;
                bma = 0.1;
                break;
        }
        bmc = (bmd + bma) / 2;

        bmw = (1 - factor) * age + factor * bmc;
        return bmw;
    }


    /**
     * Routes the superclass entry point through parseBytes, so the unsigned copy and the validity
     * flag are set up with the superclass state.
     */
    @Override
    public BodyCalculator setRawData(ScaleUserInfo info, byte[] data) {
        return parseBytes(info, data);
    }

    /**
     * 24.2 for females or 20.0 otherwise, times height squared over 10000: a male of height 170
     * gives 20 * 28900 / 10000 = 57.8. getObesityLevel and getDefaultMetabolicAge measure weight
     * against this value.
     */
    @Override
    protected double getInvalidImpedance() {
        return (isFemale() ? 24.2f
                : 20.0f) * height * height / 10000.0f;
    }

    /**
     * Each call replaces the previous packet and recomputes the flag; data shorter than 8 bytes
     * throws ArrayIndexOutOfBoundsException at the 0xff check, after super.setRawData has run.
     */
    public BodyComposition parseBytes(ScaleUserInfo info, byte[] data) {
        // UnsignedByte
        this.rawData = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking turns a signed byte such as -1 into 255, so byte pairs combine as unsigned
            // values.
            this.rawData[i] = (data[i] & 0xff);
        }
        // The superclass receives the signed bytes, not the unsigned copy.
        super.setRawData(info, data);

        // 0xff in either body fat byte marks the measurement as invalid
        if (this.rawData[6] == 0xff || this.rawData[7] == 0xff) {
            invalid = true;

            result.setErrorCode(ScaleResult.CODE_IMPEDANCE);

        } else {
            invalid = false;
            result.setErrorCode(ScaleResult.CODE_OK);
        }
        return this;
    }

    @Override
    protected double getDefaultBodyFat() {
        // Bytes 6 and 7, big-endian, in tenths: 0x01 and 0x2C give 300, so 30.0. The bytes are
        // read even when invalid, then discarded.
        int rawInt = this.rawData[6] * 256 + this.rawData[7];
        double result =  (rawInt) / 10.0;

        return invalid ? 0 : result;
    }

    @Override
    protected double getFatWeight() {
        // Weight 70 at 30.0 percent gives 21.0; an invalid reading yields 0 percent and so 0.
        return weight * getDefaultBodyFat() / 100.0;
    }

    /**
     * weight^0.444 * height^0.663 * 88.83 / 10000; it uses its arguments, and calcBoneMass passes
     * the inherited fields.
     */
    protected double calcBodySurfaceArea(double weight, double height) {
        return (Math.pow(weight, 0.444) * Math.pow(height,
                0.663)) * 88.83 / 10000.0;
    }

    @Override
    protected double getDefaultBodyWater() {
        // Bytes 8 and 9, big-endian, in tenths.
        int rawInt = this.rawData[8] * 256 + this.rawData[9];
        double result = rawInt / 10.0;

        return invalid ? 0 : result;
    }

    @Override
    protected double getDefaultMuscle() {
        // Applies the bytes 8 and 9 percentage to weight: 70 at 45.0 gives 31.5.
        return weight * getDefaultBodyWater() / 100.0;
    }

    @Override
    protected double getDefaultBone() {
        // Bytes 10 and 11 in tenths, returned directly without reference to weight.
        int rawInt = this.rawData[10] * 256 + this.rawData[11];
        double result = rawInt / 10.0;

        return invalid ? 0 : result;
    }

    @Override
    protected double getDefaultWaterPercent() {
        // Bytes 12 and 13 in tenths; getDefaultProteinPercent reads the same pair.
        int rawInt = this.rawData[12] * 256 + this.rawData[13];
        double result =  rawInt/ 10.0;

        return invalid ? 0 : result;
    }

    @Override
    protected double getWaterWeight() {
        // Weight share for the bytes 12 and 13 percentage; it feeds getDefaultBodyScore and
        // getDefaultTargetWeight.
        return weight * getDefaultWaterPercent()  / 100.0;
    }

    @Override
    protected double getDefaultProteinPercent() {
        int rawInt = this.rawData[12] * 256 + this.rawData[13];
        // Same bytes 12 and 13 value scaled by 0.625: 550 gives 55.0, then 34.375.
        double result = rawInt / 10.0 * 0.625;

        return invalid ? 0 : result;
    }

    @Override
    protected double getDefaultVisceralFat() {
        // Fixed value, independent of the packet and of the validity flag.
        return -10000.0;
    }

    @Override
    protected int getDefaultBodyAge() {
        // Bytes 15 and 16 as a plain big-endian integer with no tenths scaling; byte 14 between
        // them is read by getDefaultBmrValue.
        int result = (this.rawData[15] * 256 + this.rawData[16]);
        return invalid ? 0 : result;
    }

    @Override
    protected int getDefaultSubcutaneousFat() {
        // Feeds the decoded body-fat percentage through calcBoneMass and truncates toward zero.
        return invalid ? 0 : (int) calcBoneMass(getDefaultBodyFat());
    }

    @Override
    protected int getDefaultBmrValue() {
        // A single byte, so the value stays within 0 to 255.
        int result = this.rawData[14];
        return invalid ? 0 : result;
    }

    @Override
    protected ObesityLevel getObesityLevel() {
        // Percent by which weight exceeds the getInvalidImpedance value: male, height 170, weight
        // 70 gives (70 - 57.8) / 57.8 * 100, about 21.1, so OVERWEIGHT. Each threshold is an
        // inclusive upper bound, and validity is not checked.
        double obesity_degree =
                (weight - getInvalidImpedance()) / getInvalidImpedance() * 100.0f;

        if (obesity_degree <= 15.0f) {
            return VT_OBESITY_LEVEL_NORMAL;
        } else if (obesity_degree <= 32.0f) {
            return VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (obesity_degree <= 52.0f) {
            return VT_OBESITY_LEVEL_MILD;
        } else if (obesity_degree <= 74.0f) {
            return VT_OBESITY_LEVEL_MODERATE;
        } else if (obesity_degree <= 100.0f) {
            return VT_OBESITY_LEVEL_SEVERE;
        } else if (obesity_degree > 100.0f) {
            return VT_OBESITY_LEVEL_MORBID;
        } else {
            // Reached only when the degree is NaN, such as zero weight with zero height, since
            // every other value meets one of the comparisons above.
            return VT_OBESITY_LEVEL_INVALID;
        }
    }

    @Override
    protected double getDefaultMuscleMass() {
        // Subtracts raw byte 14, the byte getDefaultBmrValue returns, from the body-fat
        // percentage; the result can be negative.
        double result = getDefaultBodyFat() - this.rawData[14];
        return invalid ? 0 : result;
    }

    @Override
    protected double getDefaultBoneMass() {
        // Weight less its fat share: 70 at 30.0 percent gives 49.0.
        double result = weight * (1 - getDefaultBodyFat() / 100.0);
        return invalid ? 0 : result;
    }

    @Override
    protected double getDefaultBodyScore() {
        // An invalid reading gives a water percentage of 0, so this returns 0.
        return getWaterWeight() * 0.71f;
    }

    @Override
    protected double getDefaultMetabolicAge() {
        // Plain difference from the height-based reference, for example 70 - 57.8 = 12.2; it can
        // be negative.
        return weight - getInvalidImpedance();
    }

    @Override
    protected double getDefaultIdealWeight() {
        // Percentage chosen from sex and age bands; ages under 10 fall through to the last band,
        // 19.4 or 24.4, because the first band requires age >= 10.
        double idealScale;
        if (this.isFemale()) {
            if (age >= 10 && age <= 17) {
                idealScale = 17.0f;
            } else if (age > 17 && age <= 30) {
                idealScale = 18.0f;
            } else if (age > 30 && age <= 40) {
                idealScale = 18.4f;
            } else if (age > 40 && age <= 60) {
                idealScale = 19.0f;
            } else {
                idealScale = 19.4f;
            }
        } else {
            if (age >= 10 && age <= 17) {
                idealScale = 22.0f;
            } else if (age > 17 && age <= 30) {
                idealScale = 23.0f;
            } else if (age > 30 && age <= 40) {
                idealScale = 23.4f;
            } else if (age > 40 && age <= 60) {
                idealScale = 24.0f;
            } else {
                idealScale = 24.4f;
            }
        }
        // Fat weight above idealScale percent of body weight, floored at 0: a male aged 25
        // weighing 70 at 30 percent fat gives 21 - 16.1 = 4.9.
        double idealFatSub = getFatWeight() - idealScale * weight / 100.0f;
        return idealFatSub < 0 ? 0.0f : idealFatSub;
    }

    @Override
    protected double getDefaultTargetWeight() {
        // Minimum water share of weight: 30 or 25 percent for females under or from 18, and 25 or
        // 20 percent otherwise.
        double minWaterWeight;
        if (isFemale()) {
            if (age < 18) {
                minWaterWeight = 0.3f * weight;
            } else {
                minWaterWeight = 0.25f * weight;
            }
        } else {
            if (age < 18) {
                minWaterWeight = 0.25f * weight;
            } else {
                minWaterWeight = 0.2f * weight;
            }
        }
        // only a shortfall below the minimum is reported, as a negative value
        double hiddenWaterWeight = getWaterWeight() - minWaterWeight;
        // A female adult weighing 60 at 20.0 water percent gives 12 - 15 = -3.
        return hiddenWaterWeight < 0 ? hiddenWaterWeight
                : 0.0f;
    }

    @Override
    protected BodyShape getBodyShape() {
        // An invalid reading makes both inputs 0, which puts fat and water in level 1 and so
        // yields SLENDER.
        double bodyFatPercentage = getDefaultBodyFat();
        double waterPercentage = getDefaultWaterPercent();
        // Levels 1, 2 and 3 mean below, within or above the band for the user's sex and age.
        int fatShape;
        int moistureShape;
        int tempAge = age;
        if (isFemale()) {
            if (tempAge <= 18) {
                if (bodyFatPercentage < 9) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 21) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            } else if (tempAge <= 40) {
                if (bodyFatPercentage < 10) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 21) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            } else if (tempAge <= 60) {
                if (bodyFatPercentage < 11) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 22) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            } else {
                if (bodyFatPercentage < 13) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 24) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            }
        } else {
            if (tempAge <= 18) {
                if (bodyFatPercentage < 19) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 33) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            } else if (tempAge <= 40) {
                if (bodyFatPercentage < 20) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 34) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            } else if (tempAge <= 60) {
                if (bodyFatPercentage < 21) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 35) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            } else {
                if (bodyFatPercentage < 22) {
                    fatShape = 1;
                } else if (bodyFatPercentage <= 36) {
                    fatShape = 2;
                } else {
                    fatShape = 3;
                }
            }
        }
        // Water bands use only two age groups, up to 18 and above.
        if (isFemale()) {
            if (tempAge <= 18) {
                if (waterPercentage < 30) {
                    moistureShape = 1;
                } else if (waterPercentage <= 75) {
                    moistureShape = 2;
                } else {
                    moistureShape = 3;
                }
            } else {
                if (waterPercentage < 25) {
                    moistureShape = 1;
                } else if (waterPercentage <= 55) {
                    moistureShape = 2;
                } else {
                    moistureShape = 3;
                }
            }
        } else {
            if (tempAge <= 18) {
                if (waterPercentage < 25) {
                    moistureShape = 1;
                } else if (waterPercentage <= 65) {
                    moistureShape = 2;
                } else {
                    moistureShape = 3;
                }
            } else {
                if (waterPercentage < 20) {
                    moistureShape = 1;
                } else if (waterPercentage <= 55) {
                    moistureShape = 2;
                } else {
                    moistureShape = 3;
                }
            }
        }
        // Grid of fat level by water level: a male aged 30 at 25 percent fat and 50 percent water
        // gets 2 and 2, so FIT.
        if (fatShape == 1 && moistureShape == 1) {
            return VT_BODY_SHAPE_SLENDER;
        } else if (fatShape == 1 && moistureShape == 2) {
            return VT_BODY_SHAPE_LEAN;
        } else if (fatShape == 1 && moistureShape == 3) {
            return VT_BODY_SHAPE_WELL_BUILT;
        } else if (fatShape == 2 && moistureShape == 1) {
            return VT_BODY_SHAPE_SLIM;
        } else if (fatShape == 2 && moistureShape == 2) {
            return VT_BODY_SHAPE_FIT;
        } else if (fatShape == 2 && moistureShape == 3) {
            return VT_BODY_SHAPE_ATHLETIC;
        } else if (fatShape == 3 && moistureShape == 1) {
            return VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (fatShape == 3 && moistureShape == 2) {
            return VT_BODY_SHAPE_CHUBBY;
        } else if (fatShape == 3 && moistureShape == 3) {
            return VT_BODY_SHAPE_BEEFY;
        } else {
            return VT_BODY_SHAPE_ERROR;
        }
    }

    @Override
    protected NutritionState getNutritionState() {
        // Each bound is inclusive, so a BMI of exactly 24 is NORMAL and 24.1 is OVERNUTRITION.
        double bmi = getBmi();

        if (bmi <= 16) {
            return VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5) {
            return VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            return VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24) {
            return VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            return VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    protected int getDefaultHealthAge() {
        // A BMI equal to minHM scores maxHW; the score falls linearly to minHW at a distance of
        // abs(minHM - maxHM) from it.
        double minHM = 0.0f;
        double curHM = 0.0f;
        double maxHM = 0.0f;
        double minHW = 0.0f;
        double maxHW = 0.0f;
        double curHW = 0.0f;
        double tempBmi = getBmi();
        if (tempBmi <= 18.5) {
            minHM = 18.5f;
            maxHM = 0.0f;
            minHW = 50.0f;
            maxHW = 84.0f;
        } else if (tempBmi < 25.0f) {
            minHM = 22.0f;
            maxHM = 18.5f;
            minHW = 84.0f;
            maxHW = 100.0f;
        } else {
            minHM = 25;
            maxHM = 0.0f;
            minHW = 30.0f;
            maxHW = 84.0f;
        }
        double fatPerLow = 0.0;
        double fatPerHihg= 0.0;
        double baseScores = 0.0f;
        double levelScores = 0.0f;
        double fatPer = getDefaultBodyFat();
        // Ages below 10 fail this test and use the 18 to 30 thresholds, because the next test is
        // only age <= 30.
        if (age >= 10 && age <= 17) {
            baseScores = 50.0f;
            levelScores = 84.0f;
            if (fatPer <= 12.1) {
                fatPerLow = 12.1f;
                fatPerHihg = 0.0f;
            } else if (fatPer < 17.0f) {
                fatPerLow = 14.5f;
                fatPerHihg = 17.0f;
                baseScores = 84.0f;
                levelScores = 100.0f;
            } else {
                baseScores = 30.0f;
                levelScores = 84.0f;
                fatPerLow = 17.0f;
                fatPerHihg = 0.0f;
            }
        } else if (age <= 30) {
            baseScores = 50.0f;
            levelScores = 84.0f;
            if (fatPer <= 12.5f) {
                fatPerLow = 12.5f;
                fatPerHihg = 0.0f;
            } else if (fatPer < 18.0f) {
                // Middle fat band scores 84 to 100, peaking at fatPerLow: age 25 at 16.5 percent
                // gives (1 - 1.5 / 3) * 16 + 84 = 92.
                fatPerLow = 15.0f;
                fatPerHihg = 18.0f;
                baseScores = 84.0f;
                levelScores = 100.0f;
            } else {
                baseScores = 30.0f;
                levelScores = 84.0f;
                fatPerLow = 18.0f;
                fatPerHihg = 0.0f;
            }
        } else if (age <= 40) {
            baseScores = 50.0f;
            levelScores = 84.0f;
            if (fatPer <= 13.1) {
                fatPerLow = 13.1f;
                fatPerHihg = 0.0f;
            } else if (fatPer < 18.4) {
                fatPerLow = 15.5f;
                fatPerHihg = 18.4f;
                baseScores = 84.0f;
                levelScores = 100.0f;
            } else {
                baseScores = 30.0f;
                levelScores = 84.0f;
                fatPerLow = 18.4f;
                fatPerHihg = 0.0f;
            }
        } else if (age <= 60) {
            baseScores = 50.0f;
            levelScores = 84.0f;
            if (fatPer <= 13.5f) {
                fatPerLow = 13.5f;
                fatPerHihg = 0.0f;
            }else if (fatPer < 19.0f) {
                fatPerLow = 16.0f;
                fatPerHihg = 19.0f;
                baseScores = 84.0f;
                levelScores = 100.0f;
            } else {
                baseScores = 30.0f;
                levelScores = 84.0f;
                fatPerLow = 19.0f;
                fatPerHihg = 0.0f;
            }
        } else {
            baseScores = 50.0f;
            levelScores = 84.0f;
            if (fatPer <= 14.1) {
                fatPerLow = 14.1f;
                fatPerHihg = 0.0f;
            }else if (fatPer < 19.4) {
                fatPerLow = 16.5f;
                fatPerHihg = 19.4f;
                baseScores = 84.0f;
                levelScores = 100.0f;
            } else {
                baseScores = 30.0f;
                levelScores = 84.0f;
                fatPerLow = 19.4f;
                fatPerHihg = 0.0f;
            }
        }
        // Values far enough from the best point push the score below minHW. Outer bands use 0 as
        // the far end, so BMI 30 scores (1 - 5 / 25) * 54 + 30 = 73.2.
        curHM = (1 - Math.abs(minHM - tempBmi) / Math.abs(minHM - maxHM))
                * (maxHW - minHW) + minHW;
        curHW = (1 - Math.abs(fatPerLow - fatPer) / Math
                .abs(fatPerLow - fatPerHihg)) * (levelScores - baseScores)
                + baseScores;

        // Equal-weight mean of the two scores, truncated: 90.9 and 92 give 91.
        double healthScores = 0.5f * curHM + 0.5f * curHW;
        return (int) (healthScores);
    }
}
