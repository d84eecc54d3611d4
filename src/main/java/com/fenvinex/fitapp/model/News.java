/*
 * Holds one news item as five strings, label, title, banner, introduction and url, each with a
 * plain getter and setter. Nothing is validated, so any of them may be null until set, and the url
 * stays plain text rather than a parsed address type.
 */
package com.fenvinex.fitapp.model;

/**
 * 资讯
 */
public class News {

    private String label;
    private String title;
    private String banner;
    private String introduction;
    private String url;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
