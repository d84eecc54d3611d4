/*
 * Mutable holder that records which post a comment targets: its list position, fid and type.
 * PUBLIC is the only type.
 */
package com.fenvinex.fitapp.circle.circledemo.bean;

/**
 * 弹出评论输入框时的评论对象
 */
public class CommentConfig {

    public enum Type {
        PUBLIC
    }

    public int circlePosition;
    public String fid;
    public Type commentType;
}
