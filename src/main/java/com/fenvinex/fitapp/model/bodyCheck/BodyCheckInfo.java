/*
 * Aggregates six per-condition beans into one record. Each getter returns the stored object
 * itself, so edits made through it change this record. Any part that is never set stays null, so
 * callers must null-check before reading its fields.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class BodyCheckInfo {
    private BloodSugar bloodSugar;
    private BloodLipids bloodLipids;
    private FattyLiver fattyLiver;
    private Hypertension hypertension;
    private LiverFunction liverFunction;
    private Gout gout;

    /**
     * Returns null until setBloodSugar has been called; the other five parts behave the same way.
     */
    public BloodSugar getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(BloodSugar bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public BloodLipids getBloodLipids() {
        return bloodLipids;
    }

    public void setBloodLipids(BloodLipids bloodLipids) {
        this.bloodLipids = bloodLipids;
    }

    public FattyLiver getFattyLiver() {
        return fattyLiver;
    }

    public void setFattyLiver(FattyLiver fattyLiver) {
        this.fattyLiver = fattyLiver;
    }

    public Hypertension getHypertension() {
        return hypertension;
    }

    public void setHypertension(Hypertension hypertension) {
        this.hypertension = hypertension;
    }

    public LiverFunction getLiverFunction() {
        return liverFunction;
    }

    public void setLiverFunction(LiverFunction liverFunction) {
        this.liverFunction = liverFunction;
    }

    public Gout getGout() {
        return gout;
    }

    public void setGout(Gout gout) {
        this.gout = gout;
    }
}
