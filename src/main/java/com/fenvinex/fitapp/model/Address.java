/*
 * Shipping address record holding region names, street detail, contact name, phone, sex and a
 * default marker; it implements Serializable so a whole object can be put into an Intent or
 * Bundle.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    /**
     * A long that stays 0 until set, since Java defaults numeric fields to zero.
     */
    private long addressId;
    private String province;
    private String city;
    private String country;
    private String addressDetail;
    private String name;
    private String phone;
    /**
     * sex and defaultAddress are raw int codes; this class attaches no meaning to their values.
     */
    private int sex;
    private int defaultAddress;

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
