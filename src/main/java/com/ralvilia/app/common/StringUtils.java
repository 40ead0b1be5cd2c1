/*
 * Null-tolerant string checks plus name shortening for Chinese place names; every method is
 * static, keeps no state and works on its arguments alone.
 */
package com.ralvilia.app.common;

/**
 * String checks used across the screens.
 */
public class StringUtils {

    /**
     * true for null or "".
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    /**
     * true for null, "" or the text "null" (how the server writes a missing value).
     */
    public static boolean isEmptyOrNull(String input) {
        return isEmpty(input) || "null".equals(input);
    }

    /**
     * true when input is one or more decimal digits; false for null or "".
     */
    public static boolean isNumeric(String input) {
        if (isEmpty(input)) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, so full-width "１２" passes too,
            // while signs and decimal points do not.
            if (!Character.isDigit(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null-safe equality.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * false for a char that can only belong to an emoji: each half of a surrogate pair, and the
     * other chars outside the ranges XML allows.
     */
    public static boolean isNotEmojiCharacter(char codePoint) {
        // Every char from 0xD800 to 0xDFFF fails, so a caller checking char by char rejects both
        // halves of every supplementary character. 0xFFFE, 0xFFFF and most control chars fail as
        // well.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    /**
     * Joins the non-empty parts with separator, e.g. ("、", "a", "", "b") gives "a、b"; all empty
     * gives "".
     */
    public static String splitStrCustom(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // isEmptyOrNull also skips the text "null", so ("/", "a", "null") gives "a"; the
            // separator goes only between kept parts.
            if (isEmptyOrNull(part)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Short city name: the trailing "市" is dropped ("北京市" gives "北京").
     */
    public static String toSimpleCity(String city) {
        // The length > 1 test leaves a lone "市" as it is.
        if (city != null && city.length() > 1 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    /**
     * Short province name: "省", "市", "特别行政区" and the autonomous-region suffixes are dropped
     * ("广东省" gives "广东", "广西壮族自治区" gives "广西").
     */
    public static String toSimpleProvince(String province) {
        if (province == null) {
            return null;
        }
        // Longer suffixes come first: if "自治区" were tried before "壮族自治区", "广西壮族自治区" would shorten
        // only to "广西壮族".
        String[] suffixes = {"壮族自治区", "回族自治区", "维吾尔自治区", "自治区", "特别行政区", "省", "市"};
        for (String suffix : suffixes) {
            // The length test keeps a name that is nothing but the suffix, so "省" stays "省".
            if (province.length() > suffix.length() && province.endsWith(suffix)) {
                return province.substring(0, province.length() - suffix.length());
            }
        }
        return province;
    }
}
