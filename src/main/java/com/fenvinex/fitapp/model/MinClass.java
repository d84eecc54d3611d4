/*
 * Holds one class entry's type, subject, image, start time and url as strings, plus a boolean
 * share flag.
 */
package com.fenvinex.fitapp.model;

/**
 * 微课堂
 */
public class MinClass {

    private String type;
    private String subject;
    private String img;
    /**
     * startTime is text and is never parsed here, so ordering entries by time needs the caller to
     * parse it.
     */
    private String startTime;
    private String url;
    /**
     * share starts false and changes only through setShare.
     */
    private boolean share;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
