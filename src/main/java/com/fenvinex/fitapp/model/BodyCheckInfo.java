/*
 * One section of a health check report: its name, the list of measured items, and disease and
 * medication text.
 */
package com.fenvinex.fitapp.model;

import java.util.List;

/**
 * 体检报告的一类检查
 */
public class BodyCheckInfo {

    private String name;
    /**
     * Not initialised, so it stays null until setItem is called.
     */
    private List<BodyCheckItem> item;
    private String diseaseName;
    private String medication;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BodyCheckItem> getItem() {
        return item;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getItem.
     */
    public void setItem(List<BodyCheckItem> item) {
        this.item = item;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }
}
