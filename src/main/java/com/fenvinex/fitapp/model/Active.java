/*
 * Plain holder for one activity entry: id, name, image, status and sign-up codes, start time and
 * link, with getters and setters and no validation.
 */
package com.fenvinex.fitapp.model;

/**
 * 活动
 */
public class Active {

    private long activityId;
    private String activityName;
    private String img;
    /**
     * status and signUp are raw ints; no meaning is given to their values here.
     */
    private int status;
    private int signUp;
    /**
     * Start time stays a String, so no date parsing or ordering happens in this class.
     */
    private String startTime;
    private String url;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
