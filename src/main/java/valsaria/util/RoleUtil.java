/*
 * Converts between numeric role codes and their Chinese display names, and lists the role names
 * offered for selection.
 */
package valsaria.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限转换工具类
 */

public class RoleUtil {
    /**
     * 获取登陆角色
     */

    public static List<String> getAllRole() {
        // The pick list order is fixed, and it leaves out the new-registration and super-admin
        // names that getRoleName can return.
        List<String> roles = new ArrayList<>();
        roles.add("营运管理员");
        roles.add("店员");
        roles.add("禁用");
        roles.add("删除");
        return roles;
    }

    /**
     * Unknown codes, including -2, match no case and return an empty string.
     */
    public static String getRoleName(int role) {
        String roleStr = "";
        switch (role) {
            case 0:
                roleStr = "新注册";
                break;
            case 1:
                roleStr = "店员";
                break;
            case 2:
                roleStr = "营运管理员";
                break;
            case 3:
                roleStr = "超级管理员";
                break;
            case -1://禁用
                roleStr = "禁用";
                break;
        }
        return roleStr;
    }

    /**
     * 根据权限字段获取权限ID
     */
    public static int getRole(String roleStr) {
        // A null name throws NullPointerException, and matching is exact.
        if (roleStr.equals("新注册")) {
            return 0;
        } else if (roleStr.equals("店员")) {
            return 1;
        } else if (roleStr.equals("营运管理员")) {
            return 2;
        } else if (roleStr.equals("禁用")) {
            return -1;
        } else if (roleStr.equals("删除")) {
            return -2;
        }
        // Any unmatched name, including the super-admin one, maps to 1.
        return 1;
    }
}
