/*
 * Helpers for converting Chinese names to pinyin for the friend list's letter index and search.
 * getFirstSpell and getFullSpell delegate to PinyinUtils. getCnAscii returns a character's GB2312
 * code as an int.
 */
package com.fenvinex.fitapp.contact;

import java.io.UnsupportedEncodingException;

import valsaria.util.PinyinUtils;

/**
 * 汉字转拼音（好友列表的字母索引和搜索）
 */
public class ChineseToEnglish {

    /**
     * 字符的编码值：ASCII 字符为其本身，汉字为 GB2312 编码（负数），其它非 ASCII 字符为 -1
     */
    public static int getCnAscii(char cn) {
        // ASCII characters are returned as their own code.
        if (cn < 128) {
            return cn;
        }
        try {
            // Characters that GB2312 cannot encode become a single '?' byte, which fails the
            // length check and gives -1.
            byte[] bytes = String.valueOf(cn).getBytes("GB2312");
            if (bytes.length == 2) {
                // The signed high byte makes results negative. For example, bytes 0xB0,0xA1 give
                // (-80 << 8) | 0xA1 = -20319.
                return (bytes[0] << 8) | (bytes[1] & 0xff);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 拼音首字母，如 "张三" → "zs"，非汉字原样保留
     */
    public static String getFirstSpell(String chinese) {
        // Takes the first character of each character's pinyin; a null name gives "".
        StringBuilder sb = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (char c : chinese.toCharArray()) {
            sb.append(PinyinUtils.getPinyin(String.valueOf(c)).charAt(0));
        }
        return sb.toString();
    }

    /**
     * 全拼，如 "张三" → "zhangsan"，非汉字原样保留
     */
    public static String getFullSpell(String chinese) {
        return PinyinUtils.getPinyin(chinese);
    }
}
