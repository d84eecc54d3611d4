/*
 * Mutable record of one booking with a doctor or dietitian, kept as plain fields with matching
 * getters and setters and no validation. It implements Serializable, and every field is a
 * primitive or a String, so a whole instance can go through Java serialization.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 医师/营养师预约单
 */
public class DoctorOrder implements Serializable {

    /**
     * The numeric id is stored as a long and reads 0 until setInfoId is called.
     */
    private long infoId;
    /**
     * status and type are free strings, while msgStatus below is an int; no set of allowed values
     * is enforced for any of them.
     */
    private String status;
    private String type;
    private int msgStatus;
    private String doctorName;
    private String doctorUrl;
    /**
     * role is a String here, unlike the int role field of Expert, so values cannot move between
     * the two types without conversion.
     */
    private String role;
    private String hospitalName;
    /**
     * The reservation number and both times are kept as text, so no parsing or format check
     * happens in this class.
     */
    private String reservationNum;
    private String reservationTime;
    private String visitTime;

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public void setDoctorUrl(String doctorUrl) {
        this.doctorUrl = doctorUrl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getReservationNum() {
        return reservationNum;
    }

    public void setReservationNum(String reservationNum) {
        this.reservationNum = reservationNum;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
