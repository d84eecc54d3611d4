/*
 * Plain holder for one located place: its address text, city and province names, and its
 * coordinates, all filled through setters. Until they are set, the strings are null and both
 * coordinates are 0.0, which cannot be told apart from a real point at 0,0.
 */
package valsaria.model;

/**
 * 定位得到的地点
 */
public class MyPoiInfo {
    private String address;
    private String city;
    private String province;
    /** 经度 */
    private double locationx;
    /** 纬度 */
    private double locationy;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLocationx() {
        return locationx;
    }

    public void setLocationx(double locationx) {
        this.locationx = locationx;
    }

    public double getLocationy() {
        return locationy;
    }

    public void setLocationy(double locationy) {
        this.locationy = locationy;
    }
}
