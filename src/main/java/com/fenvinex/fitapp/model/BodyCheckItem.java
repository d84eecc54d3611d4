/*
 * One measured item of a health check with its reference bounds, unit and detected value, all
 * bounds and values as floats.
 */
package com.fenvinex.fitapp.model;

/**
 * 体检报告的一项检查
 */
public class BodyCheckItem {

    private String name;
    /**
     * min and max are plain floats; nothing here checks min <= max or compares detection against
     * them.
     */
    private float min;
    private float max;
    private String unit;
    private float detection;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getDetection() {
        return detection;
    }

    public void setDetection(float detection) {
        this.detection = detection;
    }
}
