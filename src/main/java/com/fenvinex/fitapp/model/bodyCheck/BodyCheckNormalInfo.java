/*
 * Holds a set of reference entries typed Normalinfo, one per measured item, together with a static
 * slot that shares a single instance process-wide. Most field names match String fields in
 * BloodLipids, BloodSugar, FattyLiver, Gout and LiverFunction, such as HDL, FBG, GGT, URIC and
 * SAT, so code can pair a measured value with its entry by name. Nothing here fills, checks or
 * compares the entries; they start as null.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class BodyCheckNormalInfo {
    /**
     * There are eighteen Normalinfo fields, and every one is null until its setter is called.
     */
    private Normalinfo HDL;
    private Normalinfo SC;
    private Normalinfo Triglyceride;
    private Normalinfo FINS;
    private Normalinfo ATF;
    private Normalinfo ALP;
    private Normalinfo TBil;
    private Normalinfo URIC;
    private Normalinfo UA;
    private Normalinfo LDL;
    private Normalinfo FBG;
    private Normalinfo GGT;
    private Normalinfo Systolic;
    private Normalinfo SBS;
    private Normalinfo SAT;
    private Normalinfo CR;
    private Normalinfo DBil;
    private Normalinfo Diastolic;

    /**
     * Static, so one value is shared by every caller in the process. It is null until
     * setBodyCheckNormalInfo is called, and there is no synchronisation around reads or writes.
     */
    private static BodyCheckNormalInfo bodyCheckNormalInfo=null;

    /**
     * Returns whatever was last stored, or null if nothing has been set yet; it does not create an
     * instance on demand.
     */
    public static BodyCheckNormalInfo getBodyCheckNormalInfo() {
        return bodyCheckNormalInfo;
    }

    /**
     * Replaces the shared instance for all later readers; passing null clears it.
     */
    public static void setBodyCheckNormalInfo(BodyCheckNormalInfo bodyCheckNormalInfo) {
        BodyCheckNormalInfo.bodyCheckNormalInfo = bodyCheckNormalInfo;
    }

    public Normalinfo getHDL() {
        return HDL;
    }

    public void setHDL(Normalinfo HDL) {
        this.HDL = HDL;
    }

    /*
     * 血脂部分
     */
    public Normalinfo getSC() {
        return SC;
    }

    public void setSC(Normalinfo SC) {
        this.SC = SC;
    }

    public Normalinfo getTriglyceride() {
        return Triglyceride;
    }

    public void setTriglyceride(Normalinfo triglyceride) {
        // Capitalised field name, so the assignment needs no "this"; the same pattern appears in
        // setSystolic and setDiastolic.
        Triglyceride = triglyceride;
    }

    public Normalinfo getFINS() {
        return FINS;
    }

    public void setFINS(Normalinfo FINS) {
        this.FINS = FINS;
    }
    public Normalinfo getATF() {
        return ATF;
    }

    public void setATF(Normalinfo ATF) {
        this.ATF = ATF;
    }

    public Normalinfo getALP() {
        return ALP;
    }

    public void setALP(Normalinfo ALP) {
        this.ALP = ALP;
    }

    public Normalinfo getTBil() {
        return TBil;
    }

    public void setTBil(Normalinfo TBil) {
        this.TBil = TBil;
    }

    /*
     * 痛风部分
     */
    public Normalinfo getURIC() {
        return URIC;
    }

    public void setURIC(Normalinfo URIC) {
        this.URIC = URIC;
    }

    public Normalinfo getUA() {
        return UA;
    }

    public void setUA(Normalinfo UA) {
        this.UA = UA;
    }

    public Normalinfo getLDL() {
        return LDL;
    }

    public void setLDL(Normalinfo LDL) {
        this.LDL = LDL;
    }

    public Normalinfo getFBG() {
        return FBG;
    }

    public void setFBG(Normalinfo FBG) {
        this.FBG = FBG;
    }

    public Normalinfo getGGT() {
        return GGT;
    }

    public void setGGT(Normalinfo GGT) {
        this.GGT = GGT;
    }

    public Normalinfo getSystolic() {
        return Systolic;
    }

    public void setSystolic(Normalinfo systolic) {
        Systolic = systolic;
    }

    public Normalinfo getSBS() {
        return SBS;
    }

    public void setSBS(Normalinfo SBS) {
        this.SBS = SBS;
    }

    public Normalinfo getSAT() {
        return SAT;
    }

    public void setSAT(Normalinfo SAT) {
        this.SAT = SAT;
    }

    public Normalinfo getCR() {
        return CR;
    }

    public void setCR(Normalinfo CR) {
        this.CR = CR;
    }

    public Normalinfo getDBil() {
        return DBil;
    }

    public void setDBil(Normalinfo DBil) {
        this.DBil = DBil;
    }

    public Normalinfo getDiastolic() {
        return Diastolic;
    }

    public void setDiastolic(Normalinfo diastolic) {
        Diastolic = diastolic;
    }
}
