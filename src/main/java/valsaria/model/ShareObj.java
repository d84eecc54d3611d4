/*
 * Carries what one share action needs. The title, image URL, text and link are fixed at
 * construction, while an id and a share flag can change afterwards. Because it is Serializable, it
 * can travel in an Intent extra or a Bundle.
 */
package valsaria.model;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareObj implements Serializable {
    private long id;
    private String title;
    private String imageUrl;
    private String text;
    private String url;
    /**
     * Starts true, while id stays 0 until setId is called.
     */
    private boolean share = true;

    public ShareObj(String title, String imageUrl, String text, String url) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.text = text;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
