/*
 * Serializable bean holding one activity's ids, name and two energy-related values, with no
 * derived logic.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 运动类
 */
public class Sports implements Serializable{

    /**
     * sid and sportsid are independent longs, each 0 until set; no method keeps them related.
     */
    private long sid;
    private long sportsid;
    private String sportsName;
    /**
     * A float, while sportsConsume below is a String. Any product of the two has to be computed by
     * the caller after parsing the text.
     */
    private float sportsUnitheat;
    private String sportsConsume;


    /**
     * The explicit no-argument constructor leaves all fields at their defaults: 0 for the numbers,
     * null for the Strings.
     */
    public Sports() {
    }

    public long getSportsid() {
        return sportsid;
    }

    public void setSportsid(long sportsid) {
        this.sportsid = sportsid;
    }

    public String getSportsConsume() {
        return sportsConsume;
    }

    public void setSportsConsume(String sportsConsume) {
        this.sportsConsume = sportsConsume;
    }

    public String getSportsName() {
        return sportsName;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }

    public float getSportsUnitheat() {
        return sportsUnitheat;
    }

    public void setSportsUnitheat(float sportsUnitheat) {
        this.sportsUnitheat = sportsUnitheat;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }
}
