/*
 * Static helpers for dates, day arithmetic and a transparent system bar. Each parse or format call
 * creates its own SimpleDateFormat and uses the default locale and time zone. The day-difference
 * methods build on each other: getMonthDays(int, boolean) gives a month's length, the month-pair
 * and Date versions add those lengths up, and intervalDayNum parses two strings with StrToDate and
 * then takes the absolute Date difference. Most parse failures are printed and replaced by null, 0
 * or the current time rather than thrown.
 */
package com.renvarix.edu.mobile.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilTools {

    /**
     * 获取当天0点时间戳
     */
    public static long getTodayZero(){
        // Clears the hour, minute, second and millisecond fields, giving local midnight at the
        // start of today.
        Calendar curDate = Calendar.getInstance();
        curDate.set(Calendar.DAY_OF_YEAR,curDate.get(Calendar.DAY_OF_YEAR));
        curDate.set(Calendar.HOUR_OF_DAY,0);
        curDate.set(Calendar.MINUTE,0);
        curDate.set(Calendar.SECOND,0);
        curDate.set(Calendar.MILLISECOND,0);
        long todayZero = curDate.getTimeInMillis();
        return todayZero;
    }

    /**
     * 将秒级时间戳转化为 yyyy-MM-dd
     */
    public static String getDate(String mss) {

        // If mss is not a number, msl stays 0 and the epoch instant is formatted.
        long msl = 0;

        try {
            msl = Long.parseLong(mss);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input is in seconds and is multiplied by 1000 to get milliseconds. For example,
        // "1600000000" becomes 1600000000000 ms.
        String date = sdf.format(msl*1000);
        return date;
    }

    /**
     * 将日期转化为星期
     * @param date_str  日期字符串
     * @return 星期
     */
    public static String getWeek(String date_str) {
        String mweekdays = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If date_str cannot be parsed, c keeps the current time, so today's weekday is
            // returned.
            c.setTime(format.parse(date_str));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Calendar numbers the days of the week from Sunday as 1 through Saturday as 7.
        if(c.get(Calendar.DAY_OF_WEEK) == 1)
            mweekdays+=("") + "周日";
        if(c.get(Calendar.DAY_OF_WEEK) == 2)
            mweekdays+=("") + "周一";
        if(c.get(Calendar.DAY_OF_WEEK) == 3)
            mweekdays+=("") + "周二";
        if(c.get(Calendar.DAY_OF_WEEK) == 4)
            mweekdays+=("") + "周三";
        if(c.get(Calendar.DAY_OF_WEEK) == 5)
            mweekdays+=("") + "周四";
        if(c.get(Calendar.DAY_OF_WEEK) == 6)
            mweekdays+=("") + "周五";
        if(c.get(Calendar.DAY_OF_WEEK) == 7)
            mweekdays+=("") + "周六";

        return mweekdays;
    }

    /**
     * 判断日期开始时间和结束时间大小
     * @param begin_day 开始日期
     * @param end_day   结束日期
     * @param formatter 日期格式
     */
    public static boolean isDateError(String begin_day, String end_day, String formatter) {
        Date begin = null;
        Date end = null;
        SimpleDateFormat sdf = new SimpleDateFormat(formatter);
        try {
            begin = sdf.parse(begin_day);
            end = sdf.parse(end_day);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not match formatter is an error too.
            return true;
        }

        // Only a strictly later begin counts as an error; equal dates return false.
        if(begin.getTime() > end.getTime()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断两个日期的间隔
     * @param oldTime
     * @param newTime
     */
    public static int intervalDayNum(String oldTime, String newTime, String formatter) {
        Date oldDate = UtilTools.StrToDate(oldTime, formatter);
        Date newDate = UtilTools.StrToDate(newTime, formatter);
        // -1 when either string does not match formatter; a real interval is never negative.
        if (oldDate == null || newDate == null) {
            return -1;
        }
        // Taking the absolute value makes the order of the two arguments irrelevant.
        return Math.abs(UtilTools.getMonthDays(oldDate, newDate));
    }

    public static String DateToStr(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = format.format(date);
        return str;
    }

    /**
     * 格式化为 yyyyMMddHHmmss
     * @param date
     */
    public static String DateToStr2(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = format.format(date);
        return str;
    }

    /**
     * 将毫秒时间转化为具体时间，今天为 15:32，否则为 08-12 15:32
     * @param time	毫秒时间
     */
    public static String DateToStr1(String time) {
        String temp = "";
        long  result = Long.parseLong(time);
        // Any time strictly after today's midnight, including a future one, is shown as HH:mm.
        // Exactly midnight falls to the MM-dd branch. A non-numeric time makes parseLong throw
        // NumberFormatException.
        if (UtilTools.getTodayZero() < result) {//今天
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            temp = format.format(new Date(result));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            temp =	format.format(new Date(result));
        }

        return temp;
    }

    /**
     * 将毫秒时间转化为具体时间，今天为 15:32，否则为 08-12
     * @param time	毫秒时间
     */
    public static String DateToStr2(String time) {
        String temp = "";
        long  result = Long.parseLong(time);
        // Uses the same rule as DateToStr1, but earlier days show only the month and day.
        if (UtilTools.getTodayZero() < result) {//今天
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            temp = format.format(new Date(result));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            temp =	format.format(new Date(result));
        }

        return temp;
    }

    /**
     * Returns null when str does not match formatter, which is how intervalDayNum detects bad
     * input.
     */
    public static Date StrToDate(String str, String formatter) {

        SimpleDateFormat format = new SimpleDateFormat(formatter);
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化日期
     * @param datetime
     * @param formatter
     */
    public static String DateToStr(Date datetime, String formatter) {
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        String str = format.format(datetime);
        return str;
    }

    /**
     * 获得同一年内两个日期的天数差
     * @param date1
     * @param date2
     * @param isLeapYear    是否闰年
     */
    public static int getDateDays(Date date1, Date date2, boolean isLeapYear) {
        // Date.getMonth is 0-based, so 1 is added to match getMonthDays's 1-to-12 months.
        int month1 = date1.getMonth()+1;
        int day1 = date1.getDate();
        int month2 = date2.getMonth()+1;
        int day2 = date2.getDate();
        // For example, in a non-leap year, from March 5 to January 10 gives (0 − 59) + (10 − 5) =
        // −54.
        return getMonthDays(month1, month2, isLeapYear) + (day2 - day1);
    }

    /**
     * 获得两个日期的天数差
     * @param date1
     * @param date2
     */
    public static int getMonthDays(Date date1,Date date2){
        int month1 = date1.getMonth()+1;
        int day1 = date1.getDate();
        int year1 = date1.getYear();
        int month2 = date2.getMonth()+1;
        int day2 = date2.getDate();
        int year2 = date2.getYear();
        int count1 = 0;
        int count2 = 0;
        // Each count is a day of the year. getYear is years since 1900, and 1900 is divisible by
        // 4, so year1 % 4 matches the calendar year's % 4. For example, March 1 in a leap year
        // gives 31 + 29 + 1 = 61.
        if (year1%4==0) {
            for (int i = 1; i < month1;i++) {
                count1 += getMonthDays(i, true);
            }
        }else {
            for (int i = 1; i < month1;i++) {
                count1 += getMonthDays(i, false);
            }
        }

        count1 += day1;
        if (year2%4==0) {
            for (int i = 1; i < month2;i++) {
                count2 += getMonthDays(i, true);
            }
        }else {
            for (int i = 1; i < month2;i++) {
                count2 += getMonthDays(i, false);
            }
        }
        count2 += day2;
        // Whole years between the two are added to the later date's count. For example, Dec 31 to
        // Jan 1 of the next year gives (1 + 365) − 365 = 1, and Jan 1 to Dec 31 of the year before
        // gives 365 − (1 + 365) = −1.
        if (year1 != year2) {
            for (int i = year1; i < year2; i++) {
                if (i%4==0) {
                    count2+=366;
                }else {
                    count2+=365;
                }
            }
            for (int i = year2; i < year1; i++) {
                if (i%4==0) {
                    count1+=366;
                }else {
                    count1+=365;
                }
            }
        }
        // Negative when date2 falls before date1.
        return count2 - count1;// 返回差
    }

    /**
     * 获得两个月的天数差
     * @param month1
     * @param month2
     */
    public static int getMonthDays(int month1,int month2,boolean isLeapYear){
        int count1 = 0;
        int count2 = 0;
        // Each count is the number of days before the first of that month. For example, months 1
        // and 3 give 0 and 59, a difference of 59.
        for (int i = 1; i < month1;i++) {
            count1 += getMonthDays(i,isLeapYear);
        }
        for (int i = 1; i < month2;i++) {
            count2 += getMonthDays(i,isLeapYear);
        }
        return count2-count1;//返回2个月份的天数差
    }

    /**
     * 获得每个月的天数
     * @param month
     * @param isLeapYear    是否闰年
     */
    public static int getMonthDays(int month,boolean isLeapYear){
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            // Any month not listed above, including 2 and any out-of-range value, gets 28 days, or
            // 29 in a leap year.
            default:
                if (isLeapYear) {
                    days = 29;
                }else {
                    days = 28;
                }
                break;
        }
        return days;
    }

    /**
     * 获取当前毫秒数
     */
    public static long getLongTime() {

        // Equals System.currentTimeMillis at the moment the Date is created.
        Date date = new Date();

        long currentTime = date.getTime();
        return currentTime;

    }

    /**
     * 透明状态栏
     * @param activity
     */
    public static void TransparentStatusBar(Activity activity) {
        // This must run before the activity sets its content view, since requestFeature throws
        // once content has been added.
        activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor and setNavigationBarColor exist only from API 21 on. Older versions
        // keep only the title removal.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // 取消半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 全屏 + Layout不变 + 布局可以延伸到状态栏和底部
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // 设置导航栏颜色透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

}
