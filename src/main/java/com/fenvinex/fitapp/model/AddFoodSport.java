/*
 * Mutable bean for a sport entry: its name, a per-unit heat figure as a float and an image string,
 * each read and written through a plain getter and setter.
 */
package com.fenvinex.fitapp.model;

public class AddFoodSport {

    private String sportsName;
    private float sportsUnitheat;

    private String img;

    public AddFoodSport() {
    }


    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSportsName() {
        return sportsName;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }

    public float getSportsUnitheat() {
        return sportsUnitheat;
    }

    public void setSportsUnitheat(float sportsUnitheat) {
        this.sportsUnitheat = sportsUnitheat;
    }
}
