/*
 * Pairs a user name with a content string; the same type fills both the praise list and the
 * comment list of FitCircle.
 */
package com.fenvinex.fitapp.model;

/**
 * 健康圈的点赞/评论
 */
public class FitCircleCommnet {

    private String userName;
    private String content;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
