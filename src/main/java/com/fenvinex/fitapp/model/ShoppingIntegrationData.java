/*
 * Keeps three text values for one points entry as a serializable bean, with no conversion between
 * them.
 */
package com.fenvinex.fitapp.model;

import java.io.Serializable;

/**
 * 消费积分
 */
public class ShoppingIntegrationData implements Serializable {

    /**
     * Capitalised field names mean the setters can assign without "this", because the lowercase
     * parameter names differ by case.
     */
    private String Createdate;
    /**
     * Held as text, so any arithmetic on it needs parsing first, and a value that was never set is
     * null.
     */
    private String Amount;
    private String obtained;

    public ShoppingIntegrationData() {
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getObtained() {
        return obtained;
    }

    public void setObtained(String obtained) {
        this.obtained = obtained;
    }
}
