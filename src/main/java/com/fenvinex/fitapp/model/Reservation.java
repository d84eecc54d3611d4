/*
 * One bookable day: week, date and dateTime strings plus a list of AryTime entries.
 */
package com.fenvinex.fitapp.model;

import java.util.List;

/**
 * 可预约的一天
 */
public class Reservation {

    private String week;
    /**
     * date and dateTime are separate strings; no setter derives one from the other or checks they
     * agree.
     */
    private String date;
    private String dateTime;
    /**
     * The AryTime list is kept by reference and is null until setAryTime is called.
     */
    private List<AryTime> aryTime;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<AryTime> getAryTime() {
        return aryTime;
    }

    public void setAryTime(List<AryTime> aryTime) {
        this.aryTime = aryTime;
    }
}
