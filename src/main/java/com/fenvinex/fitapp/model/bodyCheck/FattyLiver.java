/*
 * Bean holding liver-related test values as text, a medication note and one boolean flag, with
 * accessors only.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class FattyLiver {
    /**
     * GGT, ATF, ALP, TBil and DBil match the names of reference entries in BodyCheckNormalInfo,
     * and each is stored here as unparsed text.
     */
    private String GGT;
    private String ATF;
    private String ALP;
    private String TBil;
    private String DBil;
    private String Medication;
    /**
     * A primitive boolean, so it reads false unless explicitly set.
     */
    private boolean ZFG;

    public boolean isZFG() {
        return ZFG;
    }

    public void setZFG(boolean ZFG) {
        this.ZFG = ZFG;
    }

    public String getGGT() {
        return GGT;
    }

    public void setGGT(String GGT) {
        this.GGT = GGT;
    }

    public String getATF() {
        return ATF;
    }

    public void setATF(String ATF) {
        this.ATF = ATF;
    }

    public String getALP() {
        return ALP;
    }

    public void setALP(String ALP) {
        this.ALP = ALP;
    }

    public String getTBil() {
        return TBil;
    }

    public void setTBil(String TBil) {
        this.TBil = TBil;
    }

    public String getDBil() {
        return DBil;
    }

    public void setDBil(String DBil) {
        this.DBil = DBil;
    }

    public String getMedication() {
        return Medication;
    }

    public void setMedication(String medication) {
        // Assigns the field without "this" because the parameter name differs only by case.
        Medication = medication;
    }
}
