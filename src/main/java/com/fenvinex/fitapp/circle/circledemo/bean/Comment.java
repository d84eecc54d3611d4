/*
 * Copies the user name and content out of a FitCircleCommnet when constructed, so later changes to
 * that object are not seen here.
 */
package com.fenvinex.fitapp.circle.circledemo.bean;

import com.fenvinex.fitapp.model.FitCircleCommnet;

/**
 * 健康圈评论列表的一条评论
 */
public class Comment {

    private String userName;
    private String content;

    public Comment(FitCircleCommnet fitCircleCommnet) {
        userName = fitCircleCommnet.getUserName();
        content = fitCircleCommnet.getContent();
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
