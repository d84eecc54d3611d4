/*
 * Sorts a mixed list of friends with CompareSort, then checks the resulting order and the
 * adapter's first row for each section letter. A second test checks how ChineseToEnglish tells
 * Chinese characters from ASCII and builds the initials and full pinyin used as search keys.
 */
package com.fenvinex.fitapp.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The friend list's pinyin index: section order, letter bar positions and the pinyin search keys. */
public class ContactIndexTest {

    @Test
    public void friendsSortByPinyinWithTeachersFirstAndOthersLast() {
        List<Friend> friends = new ArrayList<>();
        for (String name : new String[]{"张三", "123", "李四", "王营养师", "Tom", "阿花"}) {
            // Each friend's id is its insertion index, and all share the same last argument, so
            // only the nickname can decide the order.
            friends.add(new Friend(friends.size(), name, null, 1));
        }
        Collections.sort(friends, new CompareSort());
        List<String> names = new ArrayList<>();
        for (Friend f : friends) {
            names.add(f.getNickName());
        }
        // The staff name comes first, then names by pinyin, with the Latin name placed under T;
        // the digits-only name comes last.
        assertEquals("[王营养师, 阿花, 李四, Tom, 张三, 123]", names.toString());

        UserAdapter adapter = new UserAdapter(null);
        adapter.setData(friends);
        // Adapter positions sit two rows after the sorted list: 王营养师 is at 2, 阿花 at 3, 李四 at 4,
        // Tom at 5, 张三 at 6 and 123 at 7. No name starts with B, so that lookup gives -1.
        assertEquals(2, adapter.getFirstLetterPosition("@"));
        assertEquals(4, adapter.getFirstLetterPosition("L"));
        assertEquals(7, adapter.getFirstLetterPosition("#"));
        assertEquals(-1, adapter.getFirstLetterPosition("B"));
        assertEquals("李四", ((Friend) adapter.getItem(4)).getNickName());
    }

    @Test
    public void searchKeysArePinyinInitialsAndFullPinyin() {
        // Chinese characters give a negative value and ASCII letters a non-negative one.
        assertTrue(ChineseToEnglish.getCnAscii('张') < 0);
        assertTrue(ChineseToEnglish.getCnAscii('z') >= 0);
        assertEquals("zs", ChineseToEnglish.getFirstSpell("张三"));
        assertEquals("zhangsan", ChineseToEnglish.getFullSpell("张三"));
        // Input that is not Chinese comes back unchanged.
        assertEquals("Tom", ChineseToEnglish.getFirstSpell("Tom"));
    }
}
