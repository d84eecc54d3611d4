/*
 * Holds one body measurement record, with every value kept as a string.
 */
package com.fenvinex.fitapp.fitService;

public class BodyInfo {
    public String mDateTime,mWeight,mBmi,mFat,
                    mWater,mMuscle,mBone,mVisceralFat,mCalorie;
}
