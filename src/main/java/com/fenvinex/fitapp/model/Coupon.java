/*
 * Serializable coupon record: most values are strings, including its dates, two string lists carry
 * amount and goods conditions, and two numeric fields hold a discount total and a points count.
 * Every field is read and written through plain getters and setters with no checks.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
public class Coupon implements Serializable {

    /**
     * status is a raw int; no constants or meanings are defined for it here.
     */
    private int status;
    /**
     * face, line and limit are strings, so comparing them as amounts requires parsing first.
     */
    private String face;
    private String couponName;
    private String couponCode;
    private String line;
    private String content;
    private String remark;
    /**
     * startDate, pastDate and validity are strings, so no date parsing or expiry check happens in
     * this class.
     */
    private String startDate;
    private String pastDate;
    private String validity;
    private String limit;
    /**
     * Both lists stay null until set, and the setters keep the caller's list itself, so changes to
     * it later show through the getters.
     */
    private List<String> useAmount;
    private List<String> useGoods;
    /**
     * Held as a double, unlike the string amounts above, so binary rounding applies, e.g. 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double discountTotalPrice;
    /**
     * An int count that stays 0 until set.
     */
    private int usedCouponIntegral;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getPastDate() {
        return pastDate;
    }

    public void setPastDate(String pastDate) {
        this.pastDate = pastDate;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public List<String> getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(List<String> useAmount) {
        this.useAmount = useAmount;
    }

    public List<String> getUseGoods() {
        return useGoods;
    }

    public void setUseGoods(List<String> useGoods) {
        this.useGoods = useGoods;
    }

    public double getDiscountTotalPrice() {
        return discountTotalPrice;
    }

    public void setDiscountTotalPrice(double discountTotalPrice) {
        this.discountTotalPrice = discountTotalPrice;
    }

    public int getUsedCouponIntegral() {
        return usedCouponIntegral;
    }

    public void setUsedCouponIntegral(int usedCouponIntegral) {
        this.usedCouponIntegral = usedCouponIntegral;
    }
}
