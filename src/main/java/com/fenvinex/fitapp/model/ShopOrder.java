/*
 * Represents one shop order: ids, status and remind flag, logistics details, money totals and the
 * list of CarProduct items. It is Serializable, so writing a whole order works only if every
 * element in goodsList is serializable too.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商城订单
 */
public class ShopOrder implements Serializable {

    /**
     * orderid is a numeric long while orderCode is a separate string; nothing here derives one
     * from the other.
     */
    private long orderid;
    private String orderCode;
    /**
     * orderStatus is an int code with no range checked here.
     */
    private int orderStatus;
    /**
     * remind starts false and changes only through setRemind.
     */
    private boolean remind;
    private String logisticsCompany;
    private String logisticsNumber;
    /**
     * totalNum is kept apart from goodsList and is not recomputed from it, so the two can disagree
     * if only one is set.
     */
    private int totalNum;
    /**
     * totalPrice, actualPayAmt and face are doubles, so money values carry binary rounding, for
     * example 0.1 plus 0.2 gives 0.30000000000000004; no relation among the three is enforced.
     */
    private double totalPrice;
    private double actualPayAmt;
    private double face;
    /**
     * goodsList is stored by reference and is null until set.
     */
    private List<CarProduct> goodsList;

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getActualPayAmt() {
        return actualPayAmt;
    }

    public void setActualPayAmt(double actualPayAmt) {
        this.actualPayAmt = actualPayAmt;
    }

    public double getFace() {
        return face;
    }

    public void setFace(double face) {
        this.face = face;
    }

    public List<CarProduct> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CarProduct> goodsList) {
        this.goodsList = goodsList;
    }
}
