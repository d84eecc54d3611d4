/*
 * Serializable bean holding one day's energy and nutrient figures. Every figure is a String, so
 * callers parse them before doing any arithmetic.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 今日总结信息
 */

public class TodaySummaryInfo implements Serializable {

    private String sumSportsEnergy;//该用户该日总运动消耗kcal
    private String sumEnergy;//该用户该日摄入热量
    /**
     * fat, cho and protein are plain text with no unit enforced here. An unset value is null, not
     * zero, so parsing must guard against null.
     */
    private String fat;
    private String cho;
    private String protein;
    /**
     * Stored directly as text. No method here derives it from sumEnergy, sumSportsEnergy or
     * basalMetabolism, so whoever fills this bean must keep it consistent with them.
     */
    private String poorHeat;
    private String basalMetabolism;//基础代谢

    public String getPoorHeat() {
        return poorHeat;
    }

    public void setPoorHeat(String poorHeat) {
        this.poorHeat = poorHeat;
    }

    public String getSumEnergy() {
        return sumEnergy;
    }

    public void setSumEnergy(String sumEnergy) {
        this.sumEnergy = sumEnergy;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getCho() {
        return cho;
    }

    public void setCho(String cho) {
        this.cho = cho;
    }

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public String getSumSportsEnergy() {
        return sumSportsEnergy;
    }

    public void setSumSportsEnergy(String sumSportsEnergy) {
        this.sumSportsEnergy = sumSportsEnergy;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }
}
