/*
 * Serializable bean for a health report: the ranges, body shape and ratings stay as text while fat
 * ratio, basal metabolism and BMI are doubles, each behind a plain getter and setter with no
 * conversion or validation.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

public class HealthReportBean implements Serializable {

    private String healthyWeightRange; //健康体重区间
    private String figure; //身材
    private double bodyFatRat;//体脂率
    private String bfrEvaluate;//评级

    private double metabolic;//基础代谢
    /**
     * The upper-case field name carries into its accessors as getBMI and setBMI.
     */
    private double BMI;//BMI
    /**
     * Kept as plain strings; nothing here parses them or ties them to the numeric fields above.
     */
    private String fatDegree;
    private String metabolicRange;

    public String getHealthyWeightRange() {
        return healthyWeightRange;
    }

    public void setHealthyWeightRange(String healthyWeightRange) {
        this.healthyWeightRange = healthyWeightRange;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public double getBodyFatRat() {
        return bodyFatRat;
    }

    public void setBodyFatRat(double bodyFatRat) {
        this.bodyFatRat = bodyFatRat;
    }

    public String getBfrEvaluate() {
        return bfrEvaluate;
    }

    public void setBfrEvaluate(String bfrEvaluate) {
        this.bfrEvaluate = bfrEvaluate;
    }

    public double getMetabolic() {
        return metabolic;
    }

    public void setMetabolic(double metabolic) {
        this.metabolic = metabolic;
    }

    public double getBMI() {
        return BMI;
    }

    public void setBMI(double BMI) {
        this.BMI = BMI;
    }

    public String getFatDegree() {
        return fatDegree;
    }

    public void setFatDegree(String fatDegree) {
        this.fatDegree = fatDegree;
    }

    public String getMetabolicRange() {
        return metabolicRange;
    }

    public void setMetabolicRange(String metabolicRange) {
        this.metabolicRange = metabolicRange;
    }
}
