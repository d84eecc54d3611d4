/*
 * Groups a creation date string with the image strings for that date; the list is kept by
 * reference and starts null.
 */
package com.fenvinex.fitapp.model;

import java.util.List;

/**
 * 一天的体重照片
 */
public class WeightpngBean {

    private String createdate;
    private List<String> png;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public List<String> getPng() {
        return png;
    }

    public void setPng(List<String> png) {
        this.png = png;
    }
}
