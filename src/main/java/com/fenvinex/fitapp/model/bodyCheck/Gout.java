/*
 * Bean holding gout-related values: three lab results and an onset description as text, plus one
 * boolean flag.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class Gout {
    /**
     * Defaults to false, so an unset value cannot be told apart from an explicit false.
     */
    private boolean TF;
    private String goutOnset;
    /**
     * URIC, UA and CR share names with entries in BodyCheckNormalInfo; the values are kept as text
     * and never parsed here.
     */
    private String URIC;
    private String UA;
    private String CR;

    public String getUA() {
        return UA;
    }

    public void setUA(String UA) {
        this.UA = UA;
    }

    public String getGoutOnset() {
        return goutOnset;
    }

    public void setGoutOnset(String goutOnset) {
        this.goutOnset = goutOnset;
    }

    public String getCR() {
        return CR;
    }

    public void setCR(String CR) {
        this.CR = CR;
    }

    public String getURIC() {
        return URIC;
    }

    public void setURIC(String URIC) {
        this.URIC = URIC;
    }

    public boolean isTF() {
        return TF;
    }

    public void setTF(boolean TF) {
        this.TF = TF;
    }
}
