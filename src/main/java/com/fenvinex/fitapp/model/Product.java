/*
 * Describes one shop product: a list of image strings, name, introduction, two prices, a detail
 * url, a goods id and a code. All fields are set and read through plain accessors with no checks,
 * and the class is not Serializable.
 */
package com.fenvinex.fitapp.model;

import java.util.List;

/**
 * 商品
 */
public class Product {

    /**
     * The image list is stored by reference; setImg keeps the caller's list, and getImg returns
     * null until it is set.
     */
    private List<String> img;
    private String name;
    private String introduce;
    /**
     * salePrice and price are both strings, so comparing them numerically needs parsing first; no
     * relation between them is enforced.
     */
    private String salePrice;
    private String price;
    private String detailUrl;
    /**
     * goodsid is a String id, unlike the long ids used by Food and ShopOrder.
     */
    private String goodsid;
    private String code;

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
