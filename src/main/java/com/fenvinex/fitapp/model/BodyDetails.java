/*
 * Serializable bean holding one set of body measurements (weight, BMI, water, fat and
 * skeletal-muscle ratios, visceral-fat level and BMR), each a double behind a plain getter and
 * setter with no range checks.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

public class BodyDetails implements Serializable {

    /**
     * Unset fields read as 0.0, so a caller cannot tell a missing measurement from a real zero.
     */
    private double weight;
    private double bmi;
    private double ratioOfWater;
    private double ratioOfFat;
    private double ratioOfSkeletalMuscle;
    private double levelOfVisceralFat;
    private double bmr;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getRatioOfWater() {
        return ratioOfWater;
    }

    public void setRatioOfWater(double ratioOfWater) {
        this.ratioOfWater = ratioOfWater;
    }

    public double getRatioOfFat() {
        return ratioOfFat;
    }

    public void setRatioOfFat(double ratioOfFat) {
        this.ratioOfFat = ratioOfFat;
    }

    public double getRatioOfSkeletalMuscle() {
        return ratioOfSkeletalMuscle;
    }

    public void setRatioOfSkeletalMuscle(double ratioOfSkeletalMuscle) {
        this.ratioOfSkeletalMuscle = ratioOfSkeletalMuscle;
    }

    public double getLevelOfVisceralFat() {
        return levelOfVisceralFat;
    }

    public void setLevelOfVisceralFat(double levelOfVisceralFat) {
        this.levelOfVisceralFat = levelOfVisceralFat;
    }

    public double getBmr() {
        return bmr;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }
}
