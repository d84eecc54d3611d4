/*
 * Bean for one past weight reading, adding an id and a deletable flag to the value and time. It is
 * not Serializable itself.
 */
package com.fenvinex.fitapp.model;

/**
 * 历史体重记录
 */
public class TodayWeightRecordListBean {

    /**
     * The id is text, so comparisons should use equals rather than ==.
     */
    private String id;
    private String ettw;
    private String measuretime;
    /**
     * A primitive boolean that is false until set, so an entry defaults to not deletable.
     */
    private boolean canDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEttw() {
        return ettw;
    }

    public void setEttw(String ettw) {
        this.ettw = ettw;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
