/*
 * Computes body-composition estimates and their reference ranges from the inherited age, height,
 * weight and resistance fields and the isFemale flag. Range getters return ascending threshold
 * arrays chosen by isFemale and by an age, height or weight band, usually ending with the top
 * limit times 1.5. Estimate getters are regression formulas, and several of them call getBmi,
 * getDefaultBodyFat, getDefaultBodyWater or getDefaultBone, so the profile fields must be set
 * before any getter runs. For most estimates, an age outside 10 to 99 returns a large negative
 * value instead of a formula result.
 */
package com.quanolin.vtble.body;

public class FormulaBodyCalculator extends BodyCompositionCalculator {

    protected static FormulaBodyCalculator instance;

    /**
     * Lazily creates one shared object, so profile values set through it are seen by every caller
     * of getInstance.
     */
    public static FormulaBodyCalculator getInstance() {
        if (instance == null) {
            instance = new FormulaBodyCalculator();
            return instance;
        }
        return instance;
    }

    @Override
    protected double[] getFatRange() {
        double mi, pf, i, h, vh, outH;
        boolean isFe = isFemale();
        // Bands split at ages 39 and 59. For example, with isFemale true and age 45, the result is
        // {5, 11, 17, 22, 27, 40.5}.
        if (isFe) {
            if (age <= 39) {
                mi = 10;
                pf = 21;
                i = 16;
                h = 26;
            } else if (age <= 59) {
                mi = 11;
                pf = 22;
                i = 17;
                h = 27;
            } else {
                mi = 13;
                pf = 24;
                i = 19;
                h = 29;
            }
            outH = h;
            vh = outH * 1.5;
        } else {
            if (age <= 39) {
                mi = 20;
                pf = 34;
                i = 27;
                h = 39;
            } else if (age <= 59) {
                mi = 21;
                pf = 35;
                i = 28;
                h = 40;
            } else {
                mi = 22;
                pf = 36;
                i = 29;
                h = 41;
            }
            outH = h;
            vh = outH * 1.5;
        }

        // The fixed first bound 5 matches the lower clamp in getDefaultBodyFat. The order is mi,
        // i, pf, h, which keeps the array ascending in every band.
        return new double[]{5, mi, i, pf, h, vh};
    }

    @Override
    protected double[] getFatWeightRange() {
        double[] fatPercentageRange = getFatRange();
        double[] weightRange = new double[fatPercentageRange.length];
        for (int j = 0; j < fatPercentageRange.length; j++) {
            // Turns each percent bound into a weight, so a bound of 20 at weight 70 becomes 14.
            weightRange[j] = (fatPercentageRange[j] * weight) / 100;
        }
        return weightRange;
    }

    @Override
    protected double[] getWaterRange() {
        boolean isFe = isFemale();
        double outH, h, l;
        if (isFe) {
            l = 55;
            h = 65;
            outH = h;
        } else {
            l = 45;
            h = 60;
            outH = h;
        }

        // The result is {0, 55, 65, 97.5} when isFemale is true and {0, 45, 60, 90} otherwise.
        return new double[]{0, l, h, outH * 1.5};
    }

    @Override
    protected double[] getWaterWeightRange() {
        double[] waterPercentageRange = getWaterRange();
        double[] weightRange = new double[waterPercentageRange.length];
        for (int j = 0; j < waterPercentageRange.length; j++) {
            weightRange[j] = (waterPercentageRange[j] * weight) / 100;
        }
        return weightRange;
    }

    @Override
    protected double[] getMuscleWeightRange() {
        boolean isFe = isFemale();
        double outH = 0, h, l;
        if (isFe) {
            // Height bands use strict less-than, so height 170 with isFemale true falls in the top
            // band and gives {0, 49.4, 59.4, 89.1}.
            if (height < 160) {
                l = 38.5;
                h = 46.5;
                outH = h;
            } else if (height < 170) {
                l = 44;
                h = 52.4;
                outH = h;
            } else {
                l = 49.4;
                h = 59.4;
                outH = h;
            }
        } else {
            if (height < 150) {
                l = 21.9;
                h = 34.7;
                outH = h;
            } else if (height < 160) {
                l = 32.9;
                h = 37.5;
                outH = h;
            } else {
                l = 36.5;
                h = 42.5;
                outH = h;
            }
        }

        return new double[]{0, l, h, outH * 1.5};
    }

    @Override
    protected double[] getVisceralFatLevels() {
        // Fixed levels that do not depend on any profile field.
        return new double[]{1, 5, 10, 15, 22.5};
    }

    @Override
    protected double[] getWeightBasedFatLevels() {
        double outH, h;
        boolean isFe = isFemale();
        if (isFe) {
            // A weight of exactly 60 lands in the middle band here. For example, weight 70 gives
            // {0, 2.9, 4.35}.
            if (weight < 60) {
                h = 2.5;
                outH = h;
            } else if (weight <= 75) {
                h = 2.9;
                outH = h;
            } else {
                h = 3.2;
                outH = h;
            }
        } else {
            if (weight < 45) {
                h = 1.8;
                outH = h;
            } else if (weight <= 60) {
                h = 2.2;
                outH = h;
            } else {
                h = 2.5;
                outH = h;
            }
        }
        return new double[]{0, h, outH * 1.5};
    }

    @Override
    protected double[] getBmrStandard() {
        double outH = 0, max;
        boolean isFe = isFemale();
        if (isFe) {
            // Age 35 with isFemale true gives {0, 1500, 2250}, because the last entry is 1.5 times
            // the band maximum.
            if (age <= 29) {
                max = 1550;
                outH = max;
            } else if (age <= 49) {
                max = 1500;
                outH = max;
            } else if (age <= 69) {
                max = 1350;
                outH = max;
            } else {
                max = 1220;
                outH = max;
            }
        } else {
            if (age <= 29) {
                max = 1210;
                outH = max;
            } else if (age <= 49) {
                max = 1170;
                outH = max;
            } else if (age <= 69) {
                max = 1110;
                outH = max;
            } else {
                max = 1010;
                outH = max;
            }
        }

        return new double[]{0, max, outH * 1.5};
    }

    @Override
    protected double[] getBonePercentRange() {
        return new double[]{0, 16, 20, 30};
    }

    /**
     * Not an override. It returns a zero-length array.
     */
    protected double[] getEmptyRange() {
        return new double[]{};
    }

    @Override
    protected double[] getProteinWeightRange() {
        boolean isFe = isFemale();
        double l, h, outH = 0;
        if (isFe) {
            // Only the first band uses less-than and the second uses less-or-equal. So height 170
            // stays in the middle band here, unlike in getMuscleWeightRange.
            if (height < 160) {
                l = 21.2;
                h = 26.599999999999998;
                outH = h;
            } else if (height <= 170) {
                l = 24.799999999999997;
                h = 34.6;
                outH = h;
            } else {
                l = 29.599999999999998;
                h = 43.199999999999996;
                outH = h;
            }
        } else {
            if (height < 150) {
                l = 16.0;
                h = 20.6;
                outH = h;
            } else if (height <= 160) {
                l = 18.900000000000002;
                h = 23.7;
                outH = h;
            } else {
                l = 22.1;
                h = 30.299999999999997;
                outH = h;
            }
        }
        return new double[]{0, l, h, outH * 1.5};
    }

    @Override
    protected double getDefaultBodyFat() {
        // The age guard returns a large negative value that no clamped formula result can reach.
        if ((age < 10) || (age > 99)) {
            return -100000000;
        }

        double sr, y = -100000000;
        sr = getBmi();
        boolean isFe = isFemale();
        if (isFe) {
            y = 68.922 - (0.4798 * this.height) + (1.3667 * this.age) + (0.3283 * this.weight) + (0.0115 * this.resistance) + (0.1543 * sr) - (1.7205 * this.weight * this.age / this.height) - (18.3084 * this.height * this.age / this.weight / this.weight);
        } else {
            y = 63.3576 - (0.49 * this.height) + (0.9583 * this.age) + (0.5159 * this.weight) + (0.0115 * this.resistance) + (0.3558 * sr) - (1.5271 * this.weight * this.age / this.height) - (8.1461 * this.height * this.age / this.weight / this.weight);
        }
        // Limits the result to 5 through 45. A NaN result fails both comparisons and is returned
        // unchanged.
        if (y < 5.0) {
            y = 5.0;
        } else if (y > 45.0) {
            y = 45.0;
        }
        return y;
    }

    @Override
    protected double getDefaultBodyWater() {
        if ((age < 10) || (age > 99)) {
            return -100000000;
        }

        double sr, y = -1;
        sr = getBmi();
        boolean isFe = isFemale();
        if (isFe) {
            y = 54.4588 + (0.1051 * this.height) - (0.705 * this.age) - (0.1254 * this.weight) - (0.009 * this.resistance) - (0.1459 * sr) + (0.9319 * this.weight * this.age / this.height) + (9.2069 * this.height * this.age / this.weight / this.weight);
        } else {
            y = 42.3525 + (0.122 * this.height) - (0.4089 * this.age) - (0.1293 * this.weight) - (0.0089 * this.resistance) - (0.0484 * sr) + (0.5081 * this.weight * this.age / this.height) + (5.7155 * this.height * this.age / this.weight / this.weight);
        }
        // Unlike body fat, the water estimate is not clamped.
        return y;
    }

    @Override
    protected double getDefaultBone() {
        if ((age < 10) || (age > 99)) {
            return -10000;
        }

        double sr, df, sl, bone = 0;
        sr = getBmi();
        // Fat and water are computed before the branch. The first formula uses both of them, while
        // the other formula uses BMI and the weight-age terms instead.
        df = getDefaultBodyFat();
        sl = getDefaultBodyWater();
        boolean isFe = isFemale();
        if (isFe) {
            bone = -4.9235 + (0.0067 * this.height) + (0.0131 * this.age) + (0.0324 * this.weight) + (0.0033 * this.resistance) + (0.0419 * sl) - (0.0008 * df);
        } else {
            bone = -6.2108 + (0.0308 * this.height) + (0.0302 * this.age) + (0.0109 * this.weight) + (0.0023 * this.resistance) + (0.0832 * sr) - (0.0575 * this.weight * this.age / this.height) - (0.2696 * this.height * this.age / this.weight / this.weight);
        }
        // Limits bone to 1 through 4.
        if (bone < 1.0) {
            bone = 1;
        } else if (bone > 4.0) {
            bone = 4;
        }
        return bone;
    }

    @Override
    protected double getWaterWeight() {
        if ((age < 10) || (age > 99)) {
            return -10000;
        }
        double df, sk, ww = 0;
        boolean isFe = isFemale();
        df = getDefaultBodyFat();
        sk = getDefaultBone();
        // a fat value at the upper clamp is replaced by 10 percent
        if (df >= 45) {
            df = 10;
        }
        if (isFe) {
            // Lean weight is found by removing the fat share and then the bone value. For example,
            // weight 70, fat 20 and bone 3 give 70 * 80 / 100 - 3 = 53, and any result above 70 is
            // capped.
            ww = this.weight * (100 - df) / 100 - sk;
            if (ww > 70) {
                ww = 70;
            }
        } else {
            ww = this.weight * (100 - df) / 100 - sk;
            if (ww > 70) {
                ww = 70;
            }
        }
        return ww;
    }

    @Override
    protected double getDefaultProteinPercent() {
        if ((age < 10) || (age > 99)) {
            return -10000;
        }

        double sr, df, sl, y = 0;
        sr = getBmi();
        df = getDefaultBodyFat();
        sl = getDefaultBodyWater();
        boolean isFe = isFemale();
        if (isFe) {
            y = -101.0612 + (0.411 * this.height) - (0.0633 * this.age) - (0.2347 * this.weight) - (0.0035 * this.resistance) - (0.0845 * sr) + (0.5728 * df) + (1.1204 * sl);
        } else {
            y = 40.2015 + (0.0366 * this.height) - (0.0191 * this.age) - (0.0033 * this.weight) - (0.0046 * this.resistance) + (0.0856 * sr) - (0.7080 * df) - (0.1548 * sl);
        }
        // A negative result becomes 0.5 rather than 0, and there is no upper limit.
        if (y < 0.0) {
            y = 0.5;
        }
        return y;
    }

    @Override
    protected int getDefaultBodyAge() {
        // This local age hides the field, so the formula reads this.age explicitly. The int cast
        // truncates, so weight 60, height 160 and age 30 with isFemale true give 822 + 800 - 204 +
        // 66 = 1484.
        int age = 0;
        boolean isFe = isFemale();
        if (isFe) {
            age = (int) (13.7 * this.weight + 5.0 * this.height - 6.8 * this.age + 66f);
        } else {
            age = (int) (9.6 * this.weight + 1.8 * this.height - 4.7 * this.age + 655f);
        }
        return age;
    }

    @Override
    protected int getDefaultBmrValue() {
        if ((age < 10) || (age > 99)) {
            return -10000;
        }

        double sr, df, y = 0;
        sr = getBmi();
        df = getDefaultBodyFat();
        boolean isFe = isFemale();
        if (isFe) {
            y = 66.1355 - (0.5525 * this.height) - (0.2179 * this.age) + (0.6154 * this.weight) + (0.0096 * this.resistance) - (0.8246 * sr) + (0.0030 * this.weight * this.age) + (4.5822 * this.height * this.age / this.weight / this.weight) + (0.1546 * df);
        } else {
            y = -8.6999 - (0.0401 * this.height) + (0.0530 * this.age) + (0.1280 * this.weight) + (0.0029 * this.resistance) + (0.4721 * sr) - (0.0707 * df);
        }
        // A result below 1 becomes 1 and is then rounded to the nearest int.
        if (y < 1.0) {
            y = 1;
        }
        return (int) Math.round(y);
    }

    @Override
    protected double getDefaultMuscleMass() {
        double df, horm;
        df = getDefaultBodyFat();
        if (df == -1) {
            return -1;
        }
        boolean isFe = isFemale();
        if (isFe) {
            // A cubic in the fat value alone, with no age guard of its own. With isFemale false
            // and fat 20, the result is -0.3412 + 21.492 - 0.56 - 0.8 = 19.7908.
            horm = 0.9515 + (0.7620 * df) + (0.0092 * df * df) - (0.0002 * df * df * df);
        } else {
            horm = -0.3412 + (1.0746 * df) - (0.0014 * df * df) - (0.0001 * df * df * df);
        }
        // Limits the result to 3 through 42.
        if (horm < 3.0) {
            horm = 3.0;
        } else if (horm > 42.0) {
            horm = 42.0;
        }
        return horm;
    }
}
