/*
 * Static helpers that turn times into display strings (Chinese unit labels, caller patterns, an
 * RFC 3339 date), parse and compare "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" strings, step a
 * Calendar one day back or forward, and list the dates from today to the end of the year. The
 * class holds no state: each method builds its own SimpleDateFormat or Calendar, and most read the
 * device clock in the default time zone. stringToDate and formatStringDate pass ParseException on
 * to the caller, while compareDate, getTimeDifference and isDateOneBigger catch it, print it and
 * return a partial or default result. previousDay and nextDay change the Calendar they are given
 * and use checkLeapYear to size February.
 */
package com.beltezo.android.qujing.utils;

import android.content.Context;
import android.text.format.Time;

import com.beltezo.android.qujing.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    /**
     * 将秒转换成分钟*秒
     * @param seconds
     * @return
     */
    public static String formatSeconds2MinuteSecond(int seconds) {
        // Integer division splits the total, so 125 gives "2分5秒"; a negative input gives negative
        // parts, as -65 gives "-1分-5秒".
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * 获取当前日期
     *
     * @return yyyy-MM-dd
     */
    public static String getTodayDate() {
        // Time starts in the default time zone, and format3339(true) writes only the date part, as
        // "yyyy-MM-dd".
        Time t = new Time();
        t.setToNow();
        return t.format3339(true);
    }

    /**
     * 格式化日期
     *
     * @return 按patten格式化后的日期
     */
    public static String formatDatetime(long timeInMillis, String patten) {
        SimpleDateFormat sdf = new SimpleDateFormat(patten, Locale.getDefault());
        // The long is boxed to a Long, and DateFormat.format(Object) reads a Number as epoch
        // milliseconds.
        return sdf.format(timeInMillis);
    }

    /**
     * 格式化月
     *
     * @param month
     * @return
     */
    public static String formatMonth(int month) {
        // Any value below 10 gets one leading "0", so 7 becomes "07"; 10 and above come back
        // unchanged.
        if (month < 10) {
            return "0" + month;
        }
        return month + "";
    }


    /**
     * 格式化日
     *
     * @param day
     * @return
     */
    public static String formatDay(int day) {
        if (day < 10) {
            return "0" + day;
        }
        return day + "";
    }

    /* 往前推一天 */
    public static void previousDay(Calendar c) {
        int beforeDay;
        int lastDay;
        int beforeMonth;
        int lastMonth;
        int lastYear;
        lastDay = c.get(Calendar.DATE);// 计算日
        lastMonth = c.get(Calendar.MONTH);// 计算月
        int year = c.get(Calendar.YEAR);
        lastYear = year; // 计算年
        // Calendar months are zero-based (0 is January, 11 is December), so this branch maps 1
        // January to 31 December of the year before.
        if (lastMonth == 0 && lastDay == 1) {// 判断是否到年初
            int beforeYear = year - 1;
            c.set(beforeYear, 11, 31);
        } else if (lastDay == 1
                && (lastMonth == 4 || lastMonth == 6 || lastMonth == 9 || lastMonth == 11)) {// 判断是否到月初
            // 在30天的月，上月日等于30
            beforeDay = 30;
            // Months 4, 6, 9 and 11 (May, July, October, December) come after 30-day months, so
            // the day before their 1st is the 30th of the month before.
            beforeMonth = lastMonth - 1;
            c.set(lastYear, beforeMonth, beforeDay);
        } else if (lastDay == 1
                && (lastMonth == 1 || lastMonth == 3 || lastMonth == 5
                || lastMonth == 7 || lastMonth == 8 || lastMonth == 10)) {
            // 在31天的月，上月日等于31
            beforeDay = 31;
            // Months 1, 3, 5, 7, 8 and 10 come after 31-day months; for example 1 March (month 2)
            // is handled below, but 1 February (month 1) goes back to 31 January.
            beforeMonth = lastMonth - 1;
            c.set(lastYear, beforeMonth, beforeDay);
        } else if (checkLeapYear(year) && lastMonth == 2 && lastDay == 1) {
            // 为闰年3月到2月
            beforeDay = 29;
            // Month 2 is March, so in a leap year 1 March goes back to 29 February, as 2024-03-01
            // becomes 2024-02-29.
            beforeMonth = lastMonth - 1;
            c.set(lastYear, beforeMonth, beforeDay);
        } else if (!checkLeapYear(year) && lastMonth == 2 && lastDay == 1) {
            beforeDay = 28;
            beforeMonth = lastMonth - 1;
            c.set(lastYear, beforeMonth, beforeDay);
        } else {
            lastDay--;
            // Any other day just loses one. set(year, month, day) leaves the hour, minute and
            // second fields as they were.
            c.set(lastYear, lastMonth, lastDay);
        }
    }

    /**
     * 日期+1
     */
    public static void nextDay(Calendar c) {
        int nextDay; // 天
        int nextYear; // 年
        int lastDay; // 上一天
        // 计算日
        lastDay = c.get(Calendar.DATE);
        // 计算月
        int lastMonth = c.get(Calendar.MONTH);
        // 获得年
        int year = c.get(Calendar.YEAR);
        nextYear = year;
        // 判断是否到年末
        if (lastMonth == 11 && lastDay == 31) {
            // 进入到下一年
            int year_next = year + 1;
            nextYear = year_next;
            lastMonth = 0;
            lastDay = 1;
            // 31 December rolls over to 1 January of the next year.
            c.set(year_next, 0, 1);
        } else if (lastDay == 31
                && (lastMonth == 0 || lastMonth == 2 || lastMonth == 4
                || lastMonth == 6 || lastMonth == 7 || lastMonth == 9)) {
            // 判断是否到月末 大月份月生效 到下一个月
            nextDay = 1;
            // Months 0, 2, 4, 6, 7 and 9 have 31 days, so the 31st moves to the 1st of the next
            // month; December is caught by the branch above.
            int month_next = lastMonth + 1;
            c.set(nextYear, month_next, nextDay);
        } else if (lastDay == 30
                && (lastMonth == 3 || lastMonth == 5 || lastMonth == 8 || lastMonth == 10)) {
            // 小月月末生效,到下一个月
            nextDay = 1;
            // Months 3, 5, 8 and 10 (April, June, September, November) end on the 30th.
            int month_next = lastMonth + 1;
            c.set(nextYear, month_next, nextDay);
        } else if (checkLeapYear(nextYear) && lastDay == 29 && lastMonth == 1) {
            // 闰年2月最后一天
            nextDay = 1;
            // February is month 1; in a leap year only the 29th rolls to 1 March.
            int month_next = lastMonth + 1;
            c.set(nextYear, month_next, nextDay);
        } else if (!checkLeapYear(nextYear) && lastDay == 28 && lastMonth == 1) {
            // 平年2月最后一天
            nextDay = 1;
            // In a common year the 28th rolls to 1 March, as 2023-02-28 becomes 2023-03-01.
            int month_next = lastMonth + 1;
            c.set(nextYear, month_next, nextDay);
        } else {
            // 不是最后一天
            nextDay = lastDay + 1;
            // Every other day adds one, so 28 February in a leap year becomes the 29th, because
            // the leap branch needs day 29.
            c.set(nextYear, lastMonth, nextDay);
        }
    }

    /**
     * 判断一个年份是不是闰年
     */
    public static Boolean checkLeapYear(int year) {
        // Gregorian rule: 2024 gives true, 1900 gives false, 2000 gives true; the result is a
        // boxed Boolean.
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    /**
     * Each letter found in format adds one field, always in the order year, month, day, hour,
     * minute, second, whatever order the letters are in. Values are not padded, so "yMd" on 5
     * March 2024 gives "2024年3月5日". contains is case-sensitive, so "M" (month) and "m" (minute)
     * are separate.
     */
    public static String getTodayDateCN(long time, String format) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        StringBuilder buffer = new StringBuilder();
        if (format.contains("y")) {
            buffer.append(c.get(Calendar.YEAR));
            buffer.append("年");
        }
        if (format.contains("M")) {
            // MONTH is zero-based, so 1 is added to show March as 3.
            buffer.append((c.get(Calendar.MONTH) + 1));
            buffer.append("月");
        }
        if (format.contains("d")) {
            buffer.append(c.get(Calendar.DATE));
            buffer.append("日");
        }
        if (format.contains("h")) {
            // "h" reads HOUR_OF_DAY, so hours run from 0 to 23.
            buffer.append(c.get(Calendar.HOUR_OF_DAY));
            buffer.append("时");
        }
        if (format.contains("m")) {
            buffer.append(c.get(Calendar.MINUTE));
            buffer.append("分");
        }

        if (format.contains("s")) {
            buffer.append(c.get(Calendar.SECOND));
            buffer.append("秒");
        }
        return buffer.toString();
    }

    /**
     * 将字符串日期转换为Date对象
     *
     * @param str    字符串日期值
     * @param format 日期格式化
     * @return Date对象
     */
    public static Date stringToDate(String str, String format)
            throws ParseException {
        // The formatter uses the default locale and is lenient, so an out-of-range field rolls
        // over: "2024-02-30" with "yyyy-MM-dd" parses as 1 March. Text after the match is ignored.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.parse(str);
    }

    /**
     * 将字符串日期按格式重新格式化
     *
     * @param str    字符串日期值
     * @param format 日期格式化
     * @return
     */
    public static String formatStringDate(String str, String format)
            throws ParseException {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // Parsing and formatting with the same pattern normalises the text, so "2024-3-5" with
        // "yyyy-MM-dd" comes back as "2024-03-05".
        return sf.format(sf.parse(str));
    }

    /**
     * Returns, in input order, the entries dated today or later.
     */
    public static List<String> compareDate(String[] date) {
        List<String> dateList = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting now and parsing it again drops the time of day, so today's midnight is the
        // cut-off and an entry for today compares equal.
        String s = sdf.format(new Date(System.currentTimeMillis()));
        try {
            Date mDate = sdf.parse(s);
            for (String dateString : date) {
                Date date2 = stringToDate(dateString, "yyyy-MM-dd");
                // The >= keeps today as well as future dates.
                if (date2.compareTo(mDate) >= 0) {
                    dateList.add(dateString);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * 得到星期几的方法
     *
     * @return
     */
    public static String getWeek() {
        Calendar c = Calendar.getInstance(java.util.Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the default branch covers 7. The
        // CHINA locale changes the first day of the week but not these values.
        int mWeek = c.get(Calendar.DAY_OF_WEEK);
        String week;
        switch (mWeek) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            default:
                week = "星期六";
                break;
        }
        return week;
    }

    /**
     * 生成从今天到年底的日期列表
     *
     * @return
     */
    public static List<String> genrateDate(Context context) {

        // Zero-padded day labels for 31-, 30-, 29- and 28-day months; the lists are chosen per
        // month below.
        String[] date_r_big = {"01", "02", "03", "04", "05", "06", "07", "08",
                "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
                "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
                "29", "30", "31"};
        String[] date_r_small = {"01", "02", "03", "04", "05", "06", "07",
                "08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
                "18", "19", "20", "21", "22", "23", "24", "25", "26", "27",
                "28", "29", "30",};
        String[] date_r_pin = {"01", "02", "03", "04", "05", "06", "07", "08",
                "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
                "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
                "29",};

        String[] date_l_pin = {"01", "02", "03", "04", "05", "06", "07", "08",
                "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
                "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};

        // Today's date in the default zone, with the month changed to 1–12 so it matches the loop
        // counter.
        Calendar c = GregorianCalendar.getInstance(TimeZone.getDefault());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        List<String> dateList = new ArrayList<String>();
        // Each month from the current one through December adds all its days. In the current month
        // only days from today on are added, so 29 November gives the 29th and 30th, then 1–31
        // December: 33 entries.
        for (int i = month; i <= 12; i++) {
            if (i == 1 || i == 3 || i == 5 || i == 7
                    || i == 8 || i == 10 || i == 12) {// 大月 31天
                for (int j = 0; j < date_r_big.length; j++) {
                    String dayString = date_r_big[j];
                    if (i != month
                            || Integer.valueOf(dayString) >= day) {
                        dateList.add(context.getString(R.string.date_string,
                                year, i, dayString));
                    }
                }
            } else if (i == 4 || i == 6 || i == 9 || i == 11) {// 小月30天
                String[] date_r = date_r_small;
                for (int j = 0; j < date_r.length; j++) {
                    String dayString = date_r[j];
                    if (i != month
                            || Integer.valueOf(dayString) >= day) {
                        dateList.add(context.getString(R.string.date_string,
                                year, i, dayString));

                    }
                }
            } else if (i == 2) {
                // The same leap-year rule as checkLeapYear picks 29 or 28 February days.
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    String[] date_2 = date_r_pin;
                    for (int k = 0; k < date_2.length; k++) {
                        String dayString = date_2[k];
                        if (i != month
                                || Integer.valueOf(dayString) >= day) {
                            dateList.add(context.getString(R.string.date_string,
                                    year, i, dayString));
                        }
                    }
                } else {
                    String[] date_2 = date_l_pin;
                    for (int k = 0; k < date_2.length; k++) {
                        String dayString = date_2[k];
                        if (i != month
                                || Integer.valueOf(dayString) >= day) {
                            dateList.add(context.getString(R.string.date_string,
                                    year, i, dayString));
                        }
                    }
                }
            }
        }
        return dateList;
    }

    public static int[] getDate() {
        Calendar c = GregorianCalendar.getInstance(TimeZone.getDefault());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The month is 1-based here, so 5 March 2024 gives {2024, 3, 5}.
        return new int[]{year, month, day};
    }

    /**
     * Both strings are parsed as "yyyy-MM-dd HH:mm:ss", and the difference is start minus end. Only
     * the seconds left over after removing days, hours and minutes are returned. On a parse
     * failure the result is an empty string.
     */
    public static String getTimeDifference(String end, String start) {

        String seconds = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date end_d;
        try {
            end_d = simpleDateFormat.parse(end);
            Date start_d = simpleDateFormat.parse(start);
            long diff = (start_d.getTime() - end_d.getTime());
            // Each unit subtracts the larger units already counted. End "2024-01-01 00:00:00" and
            // start "2024-01-02 01:02:03" give 90,123,000 ms: day 1, hour 25−24=1, minute
            // 1502−1440−60=2, second 3, so "3". Division truncates toward zero, so when start is
            // earlier every part is negative.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);

            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);

            long s = ((diff / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            seconds = "" + s;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * True only when str1 is strictly later than str2. Equal or earlier gives false. Both strings
     * use "yyyy-MM-dd HH:mm:ss"; a string that does not parse gives false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }

    public static String getCurrentTime() {
        long CurrentTime = System.currentTimeMillis();
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  // 用于文字显示
        // The format uses HH, so hours are 00–23, in the default time zone.
        return formatter1.format(new Date(CurrentTime));
    }
}
