/*
 * Maps each character of a string to a pinyin initial through its two-byte GB2312 code. ASCII
 * passes through unchanged, and a character whose code falls in one of the ranges bounded by
 * LETTER_STARTS is replaced by that range's letter. Anything that does not encode to two bytes, or
 * lies outside the table, is kept as it is.
 */
package com.ralvilia.app.common;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into pinyin initials for A-Z indexes: each Chinese character of the common
 * GB2312 set becomes the first letter of its pinyin ("北京" gives "bj"); other characters stay as
 * they are. Found by the character's place in GB2312, which orders common characters by pinyin.
 */
public class CharacterParser {

    /** GB2312 codes (row * 100 + column) where each initial's characters begin. */
    private static final int[] LETTER_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /** The initial of each range above; no syllable begins with i, u or v. */
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
    }

    /**
     * The pinyin initials of chs, character by character.
     */
    public String getSelling(String chs) {
        // chs must not be null; an empty string gives an empty result.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            sb.append(initial(c));
        }
        return sb.toString();
    }

    private char initial(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) {
            return c;
        }
        // Each byte less 0xa0 gives row and column. Lead byte 0xb0 and trail byte 0xa1 give 16 *
        // 100 + 1 = 1601, the first start.
        int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        // The last start is only an upper bound, which is why LETTER_STARTS has one more entry
        // than LETTERS.
        if (code < LETTER_STARTS[0] || code >= LETTER_STARTS[LETTER_STARTS.length - 1]) {
            return c;
        }
        // Ranges are half open, so a code equal to a start belongs to the letter that begins
        // there.
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
