/*
 * Serializable holder for one channel: an int id, a type string and an image string, each read and
 * written through a plain getter and setter.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 健康圈频道
 */
public class FitChannel implements Serializable {

    private int id;
    private String type;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
