/*
 * Mutable static holders for payType, integration and orderType, shared app-wide.
 */
package com.fenvinex.fitapp.util;

public class PayUtil {
    public static int payType;
    public static int integration;
    public static int orderType;
}
