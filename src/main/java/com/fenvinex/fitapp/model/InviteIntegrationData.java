/*
 * Serializable bean for one invite-points entry, holding creation date, buy points, obtained
 * value, name and registered points, all as strings with plain getters and setters.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

public class InviteIntegrationData implements Serializable {
    /**
     * Even the point counts are strings, so any arithmetic needs the caller to parse them and to
     * handle non-numeric text.
     */
    private String createdate;
    private String buyPoints;
    private String obtained;
    private String name;
    private String registeredPoints;

    public String getRegisteredPoints() {
        return registeredPoints;
    }

    public void setRegisteredPoints(String registeredPoints) {
        this.registeredPoints = registeredPoints;
    }

    public String getBuyPoints() {
        return buyPoints;
    }

    public void setBuyPoints(String buyPoints) {
        this.buyPoints = buyPoints;
    }

    public String getObtained() {
        return obtained;
    }

    public void setObtained(String obtained) {
        this.obtained = obtained;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
