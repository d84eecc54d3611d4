/*
 * Groups one latest reading, a numeric average and a list of past readings into a single
 * serializable bean. The three parts are set independently, and nothing checks that they agree.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 今日体重记录
 */
public class TodayWeightRecordBean implements Serializable{

    private TodayWeightRecordLastBean last;
    /**
     * A primitive double, so it reads 0.0 when unset, which looks the same as a real average of
     * zero.
     */
    private double ettwAvg;
    /**
     * The getter returns the stored list reference itself, so changes made through it change this
     * bean's contents; it is null until setList is called.
     */
    private List<TodayWeightRecordListBean> list;

    public TodayWeightRecordLastBean getLast() {
        return last;
    }

    public void setLast(TodayWeightRecordLastBean last) {
        this.last = last;
    }

    public List<TodayWeightRecordListBean> getList() {
        return list;
    }

    public void setList(List<TodayWeightRecordListBean> list) {
        this.list = list;
    }

    public double getEttwAvg() {
        return ettwAvg;
    }

    public void setEttwAvg(double ettwAvg) {
        this.ettwAvg = ettwAvg;
    }
}
