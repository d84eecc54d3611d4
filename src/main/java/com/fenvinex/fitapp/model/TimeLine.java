/*
 * Models one timeline entry: author id, name, head image and sex, a remark, a creation date, a
 * list of image strings and a list of CommentModel replies. All fields use plain getters and
 * setters, and the two lists are kept by reference.
 */
package com.fenvinex.fitapp.model;

import valsaria.view.wxView.CommentModel;

import java.util.List;

/**
 * 一条动态（说说 status 1 / 每日记录 status 0）及其回复
 */
public class TimeLine {

    /**
     * id and user are both strings, so lookups by either need equals rather than ==.
     */
    private String id;
    private String user;
    private String name;
    private String headUrl;
    /**
     * sex is an int code like LoginUser's and defaults to 0.
     */
    private int sex;
    private String remark;
    /**
     * createdate is a string, the same type HistoryRecord and WeightpngBean use.
     */
    private String createdate;
    /**
     * png and replies are stored by reference and are null until set, so callers must check before
     * iterating.
     */
    private List<String> png;
    private List<CommentModel> replies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public List<String> getPng() {
        return png;
    }

    public void setPng(List<String> png) {
        this.png = png;
    }

    public List<CommentModel> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentModel> replies) {
        this.replies = replies;
    }
}
