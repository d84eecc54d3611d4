/*
 * Minimal id-and-name pair. Unlike Sports it is not Serializable and uses an int id rather than a
 * long.
 */
package com.fenvinex.fitapp.model;

/**
 * 运动类
 */
public class SportsClass {

    /**
     * An int, so an id copied from Sports.getSportsid() needs an explicit narrowing cast, and that
     * cast would truncate a value larger than Integer.MAX_VALUE.
     */
    private int sportsid;
    private String sportsName;

    public int getSportsid() {
        return sportsid;
    }

    public void setSportsid(int sportsid) {
        this.sportsid = sportsid;
    }

    public String getSportsName() {
        return sportsName;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }
}
