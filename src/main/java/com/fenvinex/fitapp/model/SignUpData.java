/*
 * Serializable bean of three text values for one points entry, each stored and returned unchanged.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 签到积分
 */
public class SignUpData implements Serializable {

    private String date;
    /**
     * Kept as a String rather than a number, so summing entries needs parsing and a null check.
     */
    private String obtained;
    private String name;

    public SignUpData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getObtained() {
        return obtained;
    }

    public void setObtained(String obtained) {
        this.obtained = obtained;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
