/*
 * Holds one carousel image reference as a string.
 */
package com.fenvinex.fitapp.model;

/**
 * 首页轮播图
 */
public class BroadCastBase {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
