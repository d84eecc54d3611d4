/*
 * Serializable cart line, also used for order items, holding ids, name, image, prices as strings,
 * stock and quantity counts, a status code and a local selection flag. CarProductSimple and
 * CarProductSimple2 copy subsets of it when requests are built.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 购物车中的商品（也是订单中的商品）
 */
public class CarProduct implements Serializable {

    private long cartid;
    private String goodsid;
    private String name;
    private String oneImg;
    /**
     * Prices are Strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String salePrice;
    /**
     * surplus, num and saleNum are ints with no bounds checks here, so a quantity above stock is
     * not prevented in this class.
     */
    private int surplus;
    private int num;
    private int saleNum;
    private int status;
    /**
     * Selection state defaults to false and is changed only through setIscheck.
     */
    private boolean ischeck;

    public long getCartid() {
        return cartid;
    }

    public void setCartid(long cartid) {
        this.cartid = cartid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOneImg() {
        return oneImg;
    }

    public void setOneImg(String oneImg) {
        this.oneImg = oneImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
