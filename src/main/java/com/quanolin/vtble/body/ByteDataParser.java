/*
 * Reads body-composition values straight from a scale's byte packet instead of computing them.
 * setRawData stores the packet and a decimal exponent, and each getter then decodes fixed byte
 * offsets and scales them by that exponent, so setRawData must run before any getter.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleUserInfo;

public class ByteDataParser extends BodyCompositionCalculator {
    private byte[] rawData;
    private int decimalPlaces;
    protected static ByteDataParser instance;
    public static ByteDataParser getInstance() {
        if (instance == null) {
            instance = new ByteDataParser();
            return instance;
        }
        return instance;
    }


    @Override
    public BodyCalculator setRawData(ScaleUserInfo userInfo, byte[] rawData) {
        this.rawData = rawData;

        // bits of byte 4 select the power of ten the fixed-point values are divided by
        this.decimalPlaces = (rawData[4] & 6) >> 1;
        // Mask 6 keeps bits 1 and 2, giving 0 to 3. Here 0 and 1 swap and 2 stays; 3 matches no
        // case and stays 3.
        switch (this.decimalPlaces) {
            case 1: {
                this.decimalPlaces = 0;
                break;
            }
            case 0: {
                this.decimalPlaces = 1;
                break;
            }
            case 2: {
                this.decimalPlaces = 2;
                break;
            }
        }
        super.setRawData(userInfo, rawData);
        return this;
    }

    @Override
    protected double getDefaultBodyFat() {
        // Bytes 7 and 8 form a big-endian unsigned value, so 0x01, 0xF4 is 500, which gives 50.0
        // with exponent 1. Results below 5 become 0.
        double v = (((rawData[7] & 0xff) << 8) | (rawData[8] & 0xff)) / Math.pow(10, this.decimalPlaces);
        return v >= 5 ? v : 0;
    }

    @Override
    protected double getDefaultBodyWater() {
        return (((rawData[9] & 0xff) << 8) | (rawData[10] & 0xff)) / Math.pow(10, this.decimalPlaces);
    }

    @Override
    protected double getDefaultBone() {
        return (rawData[17] & 0xff) / Math.pow(10, this.decimalPlaces);
    }

    @Override
    protected double getWaterWeight() {
        return (((rawData[11] & 0xff) << 8) | (rawData[12] & 0xff)) / Math.pow(10, this.decimalPlaces);
    }

    @Override
    protected int getDefaultBodyAge() {
        return (((rawData[13] & 0xff) << 8) | (rawData[14] & 0xff));
    }

    @Override
    protected int getDefaultBmrValue() {
        // Unlike the fields above, BMR ignores the exponent and uses integer division by 10, so
        // 1234 becomes 123.
        return (((rawData[15] & 0xff) << 8) | (rawData[16] & 0xff)) / 10;
    }
}
