/*
 * Sort order for an indexed city list: cities compare by their sort-letter string, with the "#"
 * group forced after every letter group.
 */
package com.ralvilia.app.common;

import com.ralvilia.app.bean.ChooseCity;

import java.util.Comparator;

/**
 * Orders cities by their index letter, A to Z, with "#" (names not filed under a letter) last.
 */
public class PinyinComparator implements Comparator<ChooseCity> {

    @Override
    public int compare(ChooseCity o1, ChooseCity o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        // Needed because a plain compareTo would put "#" before "A".
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
