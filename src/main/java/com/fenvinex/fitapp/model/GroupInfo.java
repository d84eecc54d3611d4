/*
 * Serializable holder for a group's id, name, notice text and notice time, all kept as strings
 * with plain getters and setters.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 群组信息
 */
public class GroupInfo implements Serializable {

    /**
     * The group id is a String, not a number, so comparisons must use equals.
     */
    private String groupid;
    private String groupName;
    private String notice;
    /**
     * The notice time is stored as text and is not parsed or checked against the notice itself.
     */
    private String noticeTime;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }
}
