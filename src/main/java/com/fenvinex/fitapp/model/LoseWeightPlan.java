/*
 * Read-only pair of title and text: both are set once in the constructor and only getters are
 * exposed.
 */
package com.fenvinex.fitapp.model;

/**
 * 减重方案说明
 */
public class LoseWeightPlan {

    private String title;
    private String context;

    public LoseWeightPlan(String title, String context) {
        this.title = title;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
