/*
 * Declares the app's custom push-receive permission name as a constant.
 */
package com.fenvinex.fitapp;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.fenvinex.fitapp.permission.MIPUSH_RECEIVE";
  }
}
