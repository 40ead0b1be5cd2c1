/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch values and display text, and turns the
 * distance from now into relative Chinese labels such as minutes ago, yesterday or the day before.
 * Methods taking a long or Long mostly read it as seconds and multiply by 1000, but
 * longTime2ReadableTime, isDiffOneDayToNow, isDiffNDayToNow, computeDeltaDays and
 * timestampToString3_9 take milliseconds. The day-based formatters rely on dayDiff, which counts
 * calendar-day boundaries in the default time zone, and pick a pattern from that count. Every
 * method builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.ralvilia.app.common;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {

    /**
     * Parses with a ParsePosition, so an unparsable string yields null instead of a
     * ParseException, and any text after the matched prefix is ignored.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Returns epoch milliseconds. The position-based parse returns null on failure, so bad input
     * surfaces as a NullPointerException from getTime.
     */
    public static long strToLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate.getTime();
    }

    /**
     * Only the first vararg is used, as the pattern. An empty string or no argument keeps the
     * default full pattern.
     */
    public static String formatDate(Date date, String... str) {
        String format = "yyyy-MM-dd HH:mm:ss";
        if (str.length > 0 && !str[0].equals("")) {
            format = str[0];
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }


    /**
     * Reads timestamp as seconds. The pattern drops the year and the seconds, so values a year
     * apart can give the same text.
     */
    public static String long2Str(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(date);
    }

    /**
     * The pattern holds month, day, weekday and hour-minute. The weekday becomes its Chinese form
     * only when the default locale renders it as an English three-letter abbreviation.
     */
    public static String formatLecturePostDetailTs(long timestamp) {
        return longToStrWithWeekday(timestamp, "M月d日 EEE HH:mm");
    }

    /**
     * Checks Mon through Sun in order and rewrites only the first abbreviation found, replacing
     * every occurrence of it. Under a non-English locale none match and the formatted string is
     * returned as is.
     */
    public static String longToStrWithWeekday(long timestamp, String format) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateStr = formatter.format(date);

        if (dateStr.contains("Mon")) {
            dateStr = dateStr.replace("Mon", "周一");
        } else if (dateStr.contains("Tue")) {
            dateStr = dateStr.replace("Tue", "周二");
        } else if (dateStr.contains("Wed")) {
            dateStr = dateStr.replace("Wed", "周三");
        } else if (dateStr.contains("Thu")) {
            dateStr = dateStr.replace("Thu", "周四");
        } else if (dateStr.contains("Fri")) {
            dateStr = dateStr.replace("Fri", "周五");
        } else if (dateStr.contains("Sat")) {
            dateStr = dateStr.replace("Sat", "周六");
        } else if (dateStr.contains("Sun")) {
            dateStr = dateStr.replace("Sun", "周日");
        }

        return dateStr;
    }


    /**
     * Same as the no-argument overload, but the caller chooses the pattern.
     */
    public static String getStringDate(String format) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentTime);
    }

    /**
     * Reparses s with pattern o and writes it with pattern n, defaulting to the full pattern and
     * to date-only when either is null. For example, a full timestamp ending in 14:05:09 with n =
     * "HH:mm" gives "14:05". If s does not match o, s itself is returned unchanged.
     */
    public static String getFormatStringDate(String s, String o, String n) {
        SimpleDateFormat oldSd = new SimpleDateFormat(o == null ? "yyyy-MM-dd HH:mm:ss" : o);
        SimpleDateFormat newSd = new SimpleDateFormat(n == null ? "yyyy-MM-dd" : n);
        try {
            return newSd.format(oldSd.parse(s));
        } catch (ParseException e) {
            return s;
        }
    }

    /**
     * Packs each year and month into year*100+month so a single integer comparison orders by year,
     * then month. For example, year 5 month 12 gives 512 and year 6 month 1 gives 601. Equal
     * months count as valid, and non-numeric input throws NumberFormatException.
     */
    public static boolean checkValiableDate(String sYear, String sMonth , String eYear,
            String eMonth) {
        if (Integer.parseInt(sYear) * 100 + Integer.parseInt(sMonth) <= Integer.parseInt(eYear) * 100
                + Integer.parseInt(eMonth)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * oTime is in milliseconds, and elapsed time is truncated to whole minutes. Under 2 minutes
     * reads as just now, which also covers any future time because it gives a negative count. Up
     * to 60 minutes shows minutes, then whole hours while under 9 hours, and beyond that the
     * absolute month, day and time. For example, 61 minutes skips the minute branch and gives
     * "1小时前", while 60 still gives "60分钟前".
     */
    public static String longTime2ReadableTime(long oTime) {
        String returnTime = "";
        Date thisDate = new Date();
        long thisTime = thisDate.getTime();
        int duringMin = (int) ((thisTime - oTime) / 1000 / 60);
        int duringHour = duringMin / 60;
        if (duringMin < 2) {
            returnTime = "刚刚";
        } else if (duringMin < 61) {
            returnTime = duringMin + "分钟前";
        } else if (duringHour < 9) {
            returnTime = duringHour + "小时前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm");
            returnTime = sdf.format(new Date(oTime));
        }

        return returnTime;
    }

    /**
     * Empty, null or unparsable input returns an empty string, the last case after logging. The
     * string is parsed here only to count calendar days to now; the output comes from parsing it
     * again in getFormatStringDate.
     */
    public static String formatDateTimeWithNewLine(String time) {
        String s = "";
        final String TAG = "TimeUtil";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (time != null && !"".equals(time)) {
            Date d = null;
            try {
                d = format.parse(time);
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
                return s;
            }
            Calendar date = Calendar.getInstance();
            assert d != null;
            date.setTime(d);
            Calendar now = Calendar.getInstance();
            // dayDiff is positive when the parsed date falls on an earlier day. Zero or negative
            // (today or a future day) shows only the time, 1 and 2 get the yesterday and
            // day-before labels, and anything older gets the full date.
            long diffDay = dayDiff(date.getTime(), now.getTime());
            if (diffDay <= 0) {
                s = getFormatStringDate(time, null, "HH:mm");
            } else if (diffDay == 1) {
                // Chinese characters are not pattern letters, so SimpleDateFormat copies them
                // literally without quoting.
                s = getFormatStringDate(time, null, "昨天    HH:mm");
            } else if (diffDay == 2) {
                s = getFormatStringDate(time, null, "前天    HH:mm");
            } else {
                s = getFormatStringDate(time, null, "yyyy-MM-dd    HH:mm");
            }

        }
        return s;
    }

    /**
     * Same flow as formatDateTimeWithNewLine, with narrower spacing and month-day without the year
     * for dates three or more days back.
     */
    public static String formatDateTime(String time) {
        String s = "";
        final String TAG = "TimeUtil";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (time != null && !"".equals(time)) {
            Date d = null;
            try {
                d = format.parse(time);
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
                return s;
            }
            Calendar date = Calendar.getInstance();
            assert d != null;
            date.setTime(d);
            Calendar now = Calendar.getInstance();
            long diffDay = dayDiff(date.getTime(), now.getTime());
            if (diffDay <= 0) {
                s = getFormatStringDate(time, null, "HH:mm");
            } else if (diffDay == 1) {
                s = getFormatStringDate(time, null, "昨天  HH:mm");
            } else if (diffDay == 2) {
                s = getFormatStringDate(time, null, "前天  HH:mm");
            } else {
                s = getFormatStringDate(time, null, "MM-dd  HH:mm");
            }

        }
        return s;
    }

    /**
     * timestamp is in seconds. The formatter is handed the millisecond long directly, which
     * DateFormat.format(Object) accepts as a Number. The day buckets match formatDateTime.
     */
    public static String formatTimeStamp(long timestamp) {
        long l = timestamp * 1000;
        Date d = new Date(l);
        Calendar date = Calendar.getInstance();
        assert d != null;
        date.setTime(d);
        Calendar now = Calendar.getInstance();
        long diffDay = dayDiff(date.getTime(), now.getTime());
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        if (diffDay <= 0) {
            return df.format(l);
        } else if (diffDay == 1) {
            return "昨天  " + df.format(l);
        } else if (diffDay == 2) {
            return "前天  " + df.format(l);
        } else {
            df = new SimpleDateFormat("MM-dd  HH:mm");
            return df.format(l);
        }
    }

    /**
     * Both values are in seconds. Whole minutes under 60 give minutes and under 24 hours give
     * whole hours; for example, 90 seconds gives 1 minute and 59 seconds gives just now. A day or
     * more is rendered to a full string and passed to formatDateTimeWithNewLine, whose day count
     * uses the device clock rather than currentSeverTimestamp.
     */
    public static String formatDateTimeForCircle(long timestamp, long currentSeverTimestamp) {
        String s;
        // Falls back to the local clock (in seconds) when no server time is given
        int duringMin = (int) (((currentSeverTimestamp > 0L ? currentSeverTimestamp : new Date().getTime() / 1000) - timestamp) / 60);
        if (duringMin <= 0) {
            s = "刚刚";
        } else {
            int duringHour = duringMin / 60;
            if (duringMin < 60) {
                if (0 == duringMin) {
                    duringMin = 1;
                }
                s = Integer.toString(duringMin) + "分钟前";
            } else if (duringHour < 24) {
                s = Integer.toString(duringHour) + "小时前";
            } else {
                String timeStr = longToStr(timestamp, "yyyy-MM-dd HH:mm:ss");
                s = formatDateTimeWithNewLine(timeStr);
            }
        }
        return s;
    }

    /**
     * Both calendars are truncated to local midnight, so the result counts day boundaries crossed
     * rather than 24-hour spans: 23:59 one day to 00:01 the next gives 1. The result is positive
     * when endDate falls on a later day and negative when it falls on an earlier one.
     */
    public static long dayDiff(Date beginDate, Date endDate) {

        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginDate);
        beginCal.set(Calendar.HOUR_OF_DAY, 0);
        beginCal.set(Calendar.MINUTE, 0);
        beginCal.set(Calendar.SECOND, 0);
        beginCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        long diffDay = (endCal.getTimeInMillis() - beginCal.getTimeInMillis()) / ( 86400 * 1000);
        return diffDay;
    }

    /**
     * timestamp is in seconds. Because it is a Long, a null argument fails on unboxing.
     */
    public static String longToStr(Long timestamp, String format) {
        Date date = new Date(timestamp * 1000);
        Format df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * timestamp is in seconds. Like formatTimeStamp, but the same day is labelled today, and the
     * initial month-day formatter is used only in the final branch, for three or more days back.
     */
    public static String formatTimestampForHrQaa(Long time) {
        Date date = new Date(time * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar now = Calendar.getInstance();
        long diffDay = dayDiff(calendar.getTime(), now.getTime());
        String s;
        Format df = new SimpleDateFormat("MM-dd  HH:mm");
        if (diffDay <= 0) {
            df = new SimpleDateFormat("今天  HH:mm");
            s = df.format(date);
        } else if (diffDay == 1) {
            df = new SimpleDateFormat("昨天  HH:mm");
            s = df.format(date);
        } else if (diffDay == 2) {
            df = new SimpleDateFormat("前天  HH:mm");
            s = df.format(date);
        } else {
            s = df.format(date);
        }

        return s;
    }

    /**
     * time is in milliseconds.
     */
    public static boolean isDiffOneDayToNow(long time) {
        return isDiffNDayToNow(time, 1);
    }

    /**
     * Compares calendar days, not elapsed hours: 23:00 yesterday checked at 01:00 today is already
     * one day apart. A future time gives a negative count and so false.
     */
    public static boolean isDiffNDayToNow(long time, int days) {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar now = Calendar.getInstance();
        long diffDay = dayDiff(cal.getTime(), now.getTime());
        return diffDay >= days;
    }

    /**
     * ts and current are in milliseconds, and a null current falls back to the device clock.
     */
    public static String timestampToString3_9(Long ts, Long current) {
        String s;

        long createAt = new Date(ts).getTime();
        long now = current == null ? new Date().getTime() : current;

        if (createAt >= now) {
            s = "刚刚";
        } else {

        // Whole minutes elapsed
        Double min = (double) ((now - createAt) / 1000 / 60);
        // min holds whole minutes because the integer division happens before the cast. Every
        // larger unit below is a fractional quotient truncated by intValue.
        if (min < 60) {
            s = min == 0 ? "刚刚" : String.valueOf(min.intValue()) + "分钟前";
        } else {
            Double hour = min / 60;
            if (hour < 24) {
                s = String.valueOf(hour.intValue()) + "小时前";
            } else if (hour < 48) {
                s = "昨天";
            } else if (hour < 72) {
                s = "前天";
            } else {
                Double day = hour / 24;
                if (day < 7) {
                    s = String.valueOf(day.intValue()) + "天前";
                } else {
                    Double week = day / 7;
                    // For example, 10 days gives week 1.43 and "1周前". From 28 days, week reaches 4
                    // and the text rounds up to one month.
                    if (day < 30) {
                        s = week < 4 ? String.valueOf(week.intValue()) + "周前" : "1月前";
                    } else {
                        Double month = day / 30;
                        // Months are 30-day units, so 364 days gives month 12.13 and "1年前". Years
                        // are twelve such months, so 400 days gives year 1.11 and also "1年前".
                        if (day < 365) {
                            s = month < 12 ? String.valueOf(month.intValue()) + "月前" : "1年前";
                        } else {
                            Double year = month / 12;
                            s = String.valueOf(year.intValue()) + "年前";
                        }
                    }
                }
            }
        }
        }
        return s;
    }

    /**
     * timestamp is in seconds. Today shows the time, the next two days show only a label, and
     * older days show a slash-separated date without the time.
     */
    public static String timestampForChatList(long timestamp) {
        long l = timestamp * 1000;
		long diffDay = computeDeltaDays(l);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        if (diffDay <= 0) {
            return df.format(l);
        } else if (diffDay == 1) {
            return "昨天";
        } else if (diffDay == 2) {
            return "前天";
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd");
            return df.format(l);
        }
    }

    /**
     * Same buckets as timestampForChatList, but the time of day is kept in every case.
     */
    public static String timestampForChatPostDetail(long timestamp) {
        long l = timestamp * 1000;
        long diffDay = computeDeltaDays(l);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        if (diffDay <= 0) {
            return df.format(l);
        } else if (diffDay == 1) {
            return "昨天 " + df.format(l);
        } else if (diffDay == 2) {
            return "前天 " + df.format(l);
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return df.format(l);
        }
    }

    /**
     * timestamp is in milliseconds. A positive result means an earlier calendar day than today.
     */
    public static long computeDeltaDays(long timestamp) {
        Date d = new Date(timestamp);
        Calendar date = Calendar.getInstance();
        assert d != null;
        date.setTime(d);
        Calendar now = Calendar.getInstance();
        return dayDiff(date.getTime(), now.getTime());
    }

    /**
     * Both arguments are seconds, and the difference is split into whole hours and leftover
     * minutes. Only one unit is shown, so 5400 gives "1小时" and drops the 30 minutes, while 3599
     * gives "59分钟". A past ts gives zero hours or fewer and so a minute count of zero or below.
     */
    public static String formatToHourMinute(long ts, long current) {
        long time = ts - current;
        int hour = (int)(time / 3600);
        int min = (int)((time % 3600) / 60);
        return hour > 0 ? (hour + "小时") : (min + "分钟");
    }

    /**
     * ts is in seconds, and the result is month and day separated by a dot.
     */
    public static String timestampFormatMMDD(long ts) {
        Date date = new Date(ts * 1000);
        Format df = new SimpleDateFormat("MM.dd");
        return df.format(date);
    }


    /**
     * Unlike the other helpers, this passes now first, so the count is positive for a later
     * calendar day and negative for an earlier one. timestamp is in seconds.
     */
    public static long formatTimestampToDay(Long timestamp) {
        Long l = timestamp * 1000;
        Date d = new Date(l);
        Calendar date = Calendar.getInstance();
        assert d != null;
        date.setTime(d);
        Calendar now = Calendar.getInstance();
        return dayDiff(now.getTime(), date.getTime());
    }

    /**
     * Neither part is zero-padded: 65 gives "1:5" and 600 gives "10:0".
     */
    public static String formatSecondsToMMSS(int seconds) {
        return (seconds / 60) + ":" + (seconds % 60);
    }
}
