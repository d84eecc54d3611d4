package com.fenvinex.fitapp.model;

/**
 * 资讯
 */
public class News {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
