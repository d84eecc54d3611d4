/*
 * Describes one doctor or dietitian as a Serializable bean whose setters store values unchanged
 * and whose getters return them as stored. Every field is a long, an int or a String, so the
 * object can be serialized as a whole.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 医师/营养师
 */
public class Expert implements Serializable {

    /**
     * The id is held as a long, so an instance that was never filled in reports 0.
     */
    private long doctorId;
    private String name;
    private String headUrl;
    /**
     * role is an int here, unlike the String role of DoctorOrder, so copying it between the two
     * needs an explicit conversion; no range is checked.
     */
    private int role;
    private String position;
    private String department;
    private String hospitalName;
    /**
     * goodAt, synopsis and copywriting are free text with no length or content limits applied
     * here.
     */
    private String goodAt;
    private String synopsis;
    private String copywriting;
    /**
     * The price is kept as text, so callers must parse it before any arithmetic or comparison.
     */
    private String originalPrice;
    /**
     * userName and userPhone sit on the same object as the expert's own details, and no setter
     * links or checks them against each other.
     */
    private String userName;
    private String userPhone;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
