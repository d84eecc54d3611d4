/*
 * Serializable bookable time slot that sorts by date string, then by period of day, then by time
 * string, with null strings compared as empty.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 可预约的时间段，按日期、上午/下午/晚上、时间排序
 */
public class AryTime implements Serializable, Comparable<AryTime> {

    private String date;
    private String day;
    private String time;
    private int localId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    @Override
    public int compareTo(AryTime another) {
        int result = compare(date, another.date);
        if (result == 0) {
            // Periods map to MORNING 0, AFTERNOON 1 and anything else, null included, 2, so
            // unknown periods sort last; the difference stays within -2..2.
            result = dayIndex() - another.dayIndex();
        }
        // Dates and times compare as text, so they must share a fixed-width format; e.g. "9:00"
        // sorts after "10:00".
        return result == 0 ? compare(time, another.time) : result;
    }

    private int dayIndex() {
        return "MORNING".equals(day) ? 0 : "AFTERNOON".equals(day) ? 1 : 2;
    }

    private static int compare(String s1, String s2) {
        return (s1 == null ? "" : s1).compareTo(s2 == null ? "" : s2);
    }
}
