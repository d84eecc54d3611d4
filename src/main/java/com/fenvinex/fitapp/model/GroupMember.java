/*
 * Serializable record of one group member: user id, display name and head image string.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 群成员
 */
public class GroupMember implements Serializable {

    /**
     * userId is a String, so finding a member by id needs equals rather than ==.
     */
    private String userId;
    private String name;
    private String headUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
