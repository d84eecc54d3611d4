/*
 * Bean for one day's heat figures: a date string plus summed sports consumption, summed energy,
 * basal metabolism and poorHeat, all floats.
 */
package com.fenvinex.fitapp.model;

public class HeatRecord {
    private String getdate;
    private float sumSportsConsume;
    private float sumEnergy;
    private float basalMetabolism;

    public String getGetdate() {
        return getdate;
    }

    public void setGetdate(String getdate) {
        this.getdate = getdate;
    }

    public float getSumSportsConsume() {
        return sumSportsConsume;
    }

    public void setSumSportsConsume(float sumSportsConsume) {
        this.sumSportsConsume = sumSportsConsume;
    }

    public float getSumEnergy() {
        return sumEnergy;
    }

    public void setSumEnergy(float sumEnergy) {
        this.sumEnergy = sumEnergy;
    }

    public float getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(float basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    /**
     * Stored as a separate value; nothing in this class derives it from the other figures.
     */
    private float poorHeat;

    public float getPoorHeat() {
        return poorHeat;
    }

    public void setPoorHeat(float poorHeat) {
        this.poorHeat = poorHeat;
    }
}
