/*
 * Pairs an int class id with a class name string; the id reads 0 and the name null until their
 * setters run.
 */
package com.fenvinex.fitapp.model;

/**
 * 食物类
 */
public class Foodclass {

    private int classid;
    private String classname;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
