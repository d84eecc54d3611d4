/*
 * Wraps one creation date, kept as a string, with a plain getter and setter.
 */
package com.fenvinex.fitapp.model;

/**
 * 历史记录
 */
public class HistoryRecord {

    private String createdate;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
