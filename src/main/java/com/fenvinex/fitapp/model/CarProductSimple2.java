/*
 * Reduced copy of a CarProduct holding only goods id and quantity, taken once in the constructor
 * and not changeable afterwards.
 */
package com.fenvinex.fitapp.model;

/**
 * 确认订单时提交的商品（saleFormApp.confirmOrderDetail 的 goodsList）
 */
public class CarProductSimple2 {

    private String goodsid;
    private int num;

    public CarProductSimple2(CarProduct carProduct) {
        goodsid = carProduct.getGoodsid();
        num = carProduct.getNum();
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getNum() {
        return num;
    }
}
