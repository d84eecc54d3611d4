/*
 * Serializable pair of text values for a single weight reading, with no parsing or validation.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 最近体重记录
 */
public class TodayWeightRecordLastBean implements Serializable{

    /**
     * Held as a String, whereas the enclosing bean's average is a double, so comparing them
     * requires parsing this value.
     */
    private String ettw;
    private String measuretime;

    public String getEttw() {
        return ettw;
    }

    public void setEttw(String ettw) {
        this.ettw = ettw;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }
}
