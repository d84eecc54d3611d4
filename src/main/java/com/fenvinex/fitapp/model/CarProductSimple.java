/*
 * Copies the cart id, goods id and quantity from a CarProduct once in the constructor; with only
 * getters, later changes to the source do not reach this object.
 */
package com.fenvinex.fitapp.model;

/**
 * 下单时提交的商品（saleFormApp.generateorder 的 details）
 */
public class CarProductSimple {

    private long cartid;
    private String goodsid;
    private int num;

    public CarProductSimple(CarProduct carProduct) {
        cartid = carProduct.getCartid();
        goodsid = carProduct.getGoodsid();
        num = carProduct.getNum();
    }

    public long getCartid() {
        return cartid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getNum() {
        return num;
    }
}
