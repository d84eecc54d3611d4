/*
 * Orders friends for the index list. Names containing "师" sort first as "@", names whose first
 * pinyin letter is A–Z follow in letter order, and everything else goes last as "#". Within one
 * group, friends are ordered by full pinyin of the nickname.
 */
package com.fenvinex.fitapp.contact;

import java.util.Comparator;

/**
 * 好友按拼音首字母排序："@"（三师）在前，"#"（非字母）在后
 */
public class CompareSort implements Comparator<Friend> {

    @Override
    public int compare(Friend f1, Friend f2) {
        String l1 = getLetter(f1);
        String l2 = getLetter(f2);
        // Same group: ties are broken by full pinyin, for example "zhangsan" before "zhaoliu".
        if (l1.equals(l2)) {
            return ChineseToEnglish.getFullSpell(f1.getNickName()).compareTo(ChineseToEnglish.getFullSpell(f2.getNickName()));
        }
        // "@" beats any other group, and any other group beats "#"; for example, "B" against "#"
        // gives -1.
        if (l1.equals("@") || l2.equals("#")) {
            return -1;
        }
        if (l1.equals("#") || l2.equals("@")) {
            return 1;
        }
        return l1.compareTo(l2);
    }

    /**
     * 好友的索引字母：三师（医师、营养师、健康管理师，名字里带"师"）为 "@"，
     * 其它为拼音首字母大写，不是字母的为 "#"
     */
    static String getLetter(Friend friend) {
        String name = friend.getNickName();
        // "师" anywhere in the name puts the friend in the "@" group, ahead of the letter check.
        if (name != null && name.contains("师")) {
            return "@";
        }
        // A null name gives "" here, so it falls to "#".
        String spell = ChineseToEnglish.getFirstSpell(name);
        if (spell.length() > 0) {
            char c = Character.toUpperCase(spell.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
