/*
 * Holds ten values as a mutable bean with one plain getter and setter per field. No method
 * validates, trims or converts anything, so a getter returns exactly what its setter last stored.
 * Implementing Serializable lets Java serialization write an instance whole, since every field is
 * a primitive or a String.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 发起Ｓ复诊使用的实体类
 */
public class ReVisit implements Serializable {

    /**
     * A primitive long, so it reads 0 until set; callers cannot tell "never set" from an id of
     * zero.
     */
    private long infoid;
    private String status;
    private String optionalTime;
    private String doctorName;
    /**
     * An int that defaults to 0 when never assigned; the code gives no meaning to any particular
     * value.
     */
    private int role;
    /**
     * Stored separately from optionalTime; neither setter touches the other field, so a caller
     * that wants both must set both.
     */
    private String fixOptionalTime;
    private String hospital;
    private String headurl;
    private String summary;
    private String address;

    public long getInfoid() {
        return infoid;
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOptionalTime() {
        return optionalTime;
    }

    public void setOptionalTime(String optionalTime) {
        this.optionalTime = optionalTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getFixOptionalTime() {
        return fixOptionalTime;
    }

    public void setFixOptionalTime(String fixOptionalTime) {
        this.fixOptionalTime = fixOptionalTime;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
