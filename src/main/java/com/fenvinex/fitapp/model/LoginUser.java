/*
 * Carries a logged-in user's profile: identity strings, membership and sex stored as ints, a
 * birthday, and body measurements. Every field has a plain getter and setter with no validation,
 * and the class is not Serializable, unlike several sibling models.
 */
package com.fenvinex.fitapp.model;

/**
 * 登录用户（登录接口返回的 item）
 */

public class LoginUser {
    /**
     * user and tdid are separate strings; nothing here requires either to be present or non-empty.
     */
    private String user;
    private String tdid;
    /**
     * isMember is an int rather than a boolean, so callers compare it against a number; it reads 0
     * until set.
     */
    private int isMember;
    private String name;
    private String headUrl;
    /**
     * sex is likewise an int code, the same type TimeLine uses for its sex field.
     */
    private int sex;
    /**
     * birthday is text, so an age must come from parsing it outside this class.
     */
    private String birthday;
    /**
     * height is a double while the weights and girths below are floats; mixing them in one
     * expression widens the result to double.
     */
    private double height;
    /**
     * initialweight and expectweight are independent floats; nothing here requires one to be
     * larger than the other or either to be positive.
     */
    private float initialweight;
    private float expectweight;
    /**
     * waistline and hipline are floats that read 0.0 until set, so a zero can mean never filled
     * in.
     */
    private float waistline;
    private float hipline;
    private String manifesto;
    private String ercode;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTdid() {
        return tdid;
    }

    public void setTdid(String tdid) {
        this.tdid = tdid;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public float getInitialweight() {
        return initialweight;
    }

    public void setInitialweight(float initialweight) {
        this.initialweight = initialweight;
    }

    public float getExpectweight() {
        return expectweight;
    }

    public void setExpectweight(float expectweight) {
        this.expectweight = expectweight;
    }

    public float getWaistline() {
        return waistline;
    }

    public void setWaistline(float waistline) {
        this.waistline = waistline;
    }

    public float getHipline() {
        return hipline;
    }

    public void setHipline(float hipline) {
        this.hipline = hipline;
    }

    public String getManifesto() {
        return manifesto;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public String getErcode() {
        return ercode;
    }

    public void setErcode(String ercode) {
        this.ercode = ercode;
    }
}
