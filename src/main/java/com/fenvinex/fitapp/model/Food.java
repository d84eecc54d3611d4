/*
 * Plain holder for one food item: two long ids, a name and four text fields. energy, num and unit
 * are strings, so any arithmetic on amounts needs the caller to parse them first.
 */
package com.fenvinex.fitapp.model;

/**
 * 食物
 */
public class Food {

    /**
     * foodid and fid are separate long fields that both default to 0; no code here relates one to
     * the other.
     */
    private long foodid;
    private long fid;
    private String foodName;
    private String energy;
    private String str;
    /**
     * num and unit are stored apart, so a caller must combine them itself when showing an amount.
     */
    private String num;
    private String unit;

    public long getFoodid() {
        return foodid;
    }

    public void setFoodid(long foodid) {
        this.foodid = foodid;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
