/*
 * Holds one success-case entry as six strings: banner, reduceWeightEr, label, introduction, title
 * and url. It shares five of those field names with News but is a separate type with no common
 * base, so one cannot stand in for the other.
 */
package com.fenvinex.fitapp.model;

/**
 * 减重成功案例
 */
public class SuccessCaseListBase {

    private String banner;
    /**
     * reduceWeightEr is plain text, so any figure inside it must be parsed by the caller.
     */
    private String reduceWeightEr;
    private String label;
    private String introduction;
    private String title;
    /**
     * url is stored as given, with no format check.
     */
    private String url;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getReduceWeightEr() {
        return reduceWeightEr;
    }

    public void setReduceWeightEr(String reduceWeightEr) {
        this.reduceWeightEr = reduceWeightEr;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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
}
