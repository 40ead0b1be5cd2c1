/*
 * Converts between Date and display strings with fixed patterns. fromString parses the yyyy-MM-dd
 * HH:mm:ss form, and the to methods render year-month-day, month-day and hour-minute forms, some
 * with Chinese unit characters. Every formatter uses Locale.US and the default time zone.
 */
package com.obnotro.app.ui.tools;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
    private static final SimpleDateFormat StandardFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final SimpleDateFormat yyyyMMdd_HHmm_Format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.US);
    private static final SimpleDateFormat yyyyMMdd_Format = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
    private static final SimpleDateFormat MMdd_Format = new SimpleDateFormat("MM-dd", Locale.US);
    private static final SimpleDateFormat MMdd_Format_with_unit = new SimpleDateFormat("MM月dd日", Locale.US);
    private static final SimpleDateFormat HHmm_Format = new SimpleDateFormat("HH:mm", Locale.US);


    /**
     * Returns null when the text does not match the full pattern, for example a value without the
     * seconds part; the ParseException is logged, not thrown.
     */
    public static Date fromString(String dateTimeString) {
        Date date = null;
        try {
            date = StandardFormat.parse(dateTimeString);
        } catch (ParseException e) {
            Log.e("TimeFormat", e.getMessage(), e);
        }
        return date;
    }

    /**
     * A null date gives an empty string, as in every formatting method here.
     */
    public static String toYMDHMString(Date date) {
        return date != null ? yyyyMMdd_HHmm_Format.format(date) : "";
    }

    public static String toYMDString(Date date) {
        return date != null ? yyyyMMdd_Format.format(date) : "";
    }

    /**
     * Uses a 24-hour clock with padded fields, so 9:05 in the evening becomes 21:05.
     */
    public static String toHMString(Date date) {
        return date != null ? HHmm_Format.format(date) : "";
    }

    public static String toMDString(Date date) {
        return date != null ? MMdd_Format.format(date) : "";
    }

    public static String toMDStringWithUnit(Date date) {
        return date != null ? MMdd_Format_with_unit.format(date) : "";
    }
}
