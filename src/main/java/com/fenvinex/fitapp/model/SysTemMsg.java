/*
 * Holds one system message tied to a feedback id, with title, reply text, a date string and two
 * int status codes, all behind plain getters and setters.
 */
package com.fenvinex.fitapp.model;

/**
 * 系统消息（意见反馈的回复）
 */
public class SysTemMsg {

    /**
     * feedbackId is a long and reads 0 until set.
     */
    private long feedbackId;
    private String title;
    private String reply;
    /**
     * The date is kept as text and is never parsed here.
     */
    private String ctratedate;
    /**
     * status and infoStatus are separate ints; nothing here defines their values or keeps them in
     * step.
     */
    private int status;
    private int infoStatus;

    public long getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getCtratedate() {
        return ctratedate;
    }

    public void setCtratedate(String ctratedate) {
        this.ctratedate = ctratedate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
    }
}
