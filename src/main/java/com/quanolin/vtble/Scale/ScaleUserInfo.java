/*
 * Holds a user's height in cm, age and gender given at construction; of the three, only gender has
 * a setter.
 */
package com.quanolin.vtble.Scale;

/**
 * 称重用户的资料：身高(cm)、年龄、性别
 */
public class ScaleUserInfo {
    private double height;
    private int age;
    private int gender;

    public ScaleUserInfo(double height, int age, int gender) {
        this.height = height;
        this.age = age;
        this.gender = gender;
    }

    public double getHeight() {
        return height;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
