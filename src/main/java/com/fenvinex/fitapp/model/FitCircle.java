/*
 * Models one post with its author, text, counters and two lists of FitCircleCommnet entries, one
 * for praises and one for comments. The counts are stored apart from the lists, so whoever sets a
 * list must also set the matching count. Unlike several sibling models it does not implement
 * Serializable.
 */
package com.fenvinex.fitapp.model;

import java.util.List;

/**
 * 健康圈帖子
 */
public class FitCircle {

    /**
     * The post id is a String, so matching posts by id needs equals rather than ==.
     */
    private String id;
    private String title;
    private String url;
    private String banner;
    private String createUserName;
    private String head;
    private String text;
    private String date;
    /**
     * likeNum and comment are independent ints that start at 0; no setter ties them to the size of
     * praiseList or commentList, so a list of 3 entries can sit beside a count of 0.
     */
    private int likeNum;
    private int comment;
    /**
     * userPraise starts false and changes only through setUserPraise.
     */
    private boolean userPraise;
    /**
     * Both lists are stored by reference in their setters, so later changes to the caller's list
     * show through the getters; each stays null until set.
     */
    private List<FitCircleCommnet> praiseList;
    private List<FitCircleCommnet> commentList;
    /**
     * expand is a boolean flag with no link to any other field; it starts false.
     */
    private boolean expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public boolean isUserPraise() {
        return userPraise;
    }

    public void setUserPraise(boolean userPraise) {
        this.userPraise = userPraise;
    }

    public List<FitCircleCommnet> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<FitCircleCommnet> praiseList) {
        this.praiseList = praiseList;
    }

    public List<FitCircleCommnet> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<FitCircleCommnet> commentList) {
        this.commentList = commentList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
