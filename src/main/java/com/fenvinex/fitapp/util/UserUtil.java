/*
 * Static holders for the logged-in user and two flags, shared app-wide.
 */
package com.fenvinex.fitapp.util;

import com.fenvinex.fitapp.model.LoginUser;

public class UserUtil {
    public static LoginUser loginUser = new LoginUser();
    public static long rememberPsssword=1;
    public static long isCheckCupon=0;
}
