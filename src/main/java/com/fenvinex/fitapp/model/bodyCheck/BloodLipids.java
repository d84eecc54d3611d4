/*
 * Bean holding lipid test values as text plus one boolean flag; it has no logic beyond its
 * accessors.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class BloodLipids {

    /**
     * Capitalised field name, so setMedication assigns without "this" because the parameter name
     * differs by case.
     */
    private String Medication;
    private String SC;
    /**
     * Values are Strings and are never parsed here, so comparing them with the matching ranges in
     * BodyCheckNormalInfo is left to the caller.
     */
    private String triglyceride;
    private String HDL;
    private String LDL;
    /**
     * A primitive boolean that defaults to false when no value is supplied.
     */
    private boolean GXZ;

    public String getHDL() {
        return HDL;
    }

    public void setHDL(String HDL) {
        this.HDL = HDL;
    }

    public String getMedication() {
        return Medication;
    }

    public void setMedication(String medication) {
        Medication = medication;
    }

    public String getLDL() {
        return LDL;
    }

    public void setLDL(String LDL) {
        this.LDL = LDL;
    }

    public String getSC() {
        return SC;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }

    public String getTriglyceride() {
        return triglyceride;
    }

    public void setTriglyceride(String triglyceride) {
        this.triglyceride = triglyceride;
    }

    public boolean isGXZ() {
        return GXZ;
    }

    public void setGXZ(boolean GXZ) {
        this.GXZ = GXZ;
    }
}
