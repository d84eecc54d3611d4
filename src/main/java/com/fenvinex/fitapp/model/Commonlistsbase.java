/*
 * List item shared by recipes, foods, exercise articles and videos: image, title, intro, release
 * time and link, all as strings.
 */
package com.fenvinex.fitapp.model;

/**
 * 食谱/食物/运动文章/视频列表项
 */
public class Commonlistsbase {

    private String image;
    private String title;
    private String intro;
    /**
     * Release time stays a string, so sorting or formatting by date needs parsing elsewhere.
     */
    private String releaseTime;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
