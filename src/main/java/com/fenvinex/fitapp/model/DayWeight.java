/*
 * Holds a single float weight value through a plain getter and setter, reading 0 until set.
 */
package com.fenvinex.fitapp.model;

/**
 * 一天的体重
 */
public class DayWeight {

    private float weight;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
