/*
 * Bean holding glucose-related values as text plus one boolean flag, with accessors only.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class BloodSugar {
    private String Medication;
    private String bloodGlucose;
    /**
     * FBG and FINS share their names with fields of BodyCheckNormalInfo, but nothing here links
     * the two classes.
     */
    private String FBG;
    private String FINS;
    /**
     * Defaults to false if never set, so an absent answer reads the same as an explicit false.
     */
    private boolean GXT;

    public String getMedication() {
        return Medication;
    }

    public void setMedication(String medication) {
        Medication = medication;
    }

    public String getBloodGlucose() {
        return bloodGlucose;
    }

    public void setBloodGlucose(String bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public String getFBG() {
        return FBG;
    }

    public void setFBG(String FBG) {
        this.FBG = FBG;
    }

    public String getFINS() {
        return FINS;
    }

    public void setFINS(String FINS) {
        this.FINS = FINS;
    }

    public boolean isGXT() {
        return GXT;
    }

    public void setGXT(boolean GXT) {
        this.GXT = GXT;
    }
}
