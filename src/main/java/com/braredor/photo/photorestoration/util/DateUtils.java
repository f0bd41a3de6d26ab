/*
 * Date and time helpers. They format the current time or epoch milliseconds with fixed patterns
 * and parse strings back into a Date or milliseconds, giving null or 0 when parsing fails. They
 * can also label a timestamp as today, yesterday or the day before, with its weekday.
 * Remaining-time helpers compute what is left of a paid time-limited countdown from the start time
 * and duration read through FufeiCommonDataUtil. Each method builds its own SimpleDateFormat, so
 * no formatter state is shared between calls.
 */
package com.braredor.photo.photorestoration.util;

import android.content.Context;
import android.text.TextUtils;

import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.braredor.photo.photorestoration.bean.DateTimeModel;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 得到几天后的时间
     *
     * @param day 天数
     * @return yyyy-MM-dd 格式的日期
     */
    public static String getDateAfter(int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Calendar is lenient by default, so overflowing days roll into the next month: day 30 of
        // a 31-day month plus 3 gives day 2 of the next month, and a negative count moves
        // backwards.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now.getTime());
    }


    /**
     * 定义星期对应的常量
     */
    public static String[] WEEK = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 一个星期7天
     */
    public static final int WEEKDAYS = 7;

    /**
     * 返回当前日期字符串
     *
     * @return
     */
    public static String getNowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * Same output as getNowDate1, with seconds included.
     */
    public static String getNowTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * 转换日期格式
     *
     * @param date
     * @return
     */
    public static String parseTime(String date) {
        // Null or empty input returns null before any parsing.
        if (UIUtils.isEmpty(date)) return null;
        //实例化Simpledateformat对象
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //日期类型的日期字符串
        Date d = null;
        // Parsing reads only the leading date, so trailing text such as a time is dropped, and a
        // single-digit month or day comes back padded to two digits.
        try {
            //使用parse方法进行转化，将字符串类型的日期字符串改变为date类型的日期字符串
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null) return null;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
    }

    // 通过Date 获取 秒值
    public static int getSecondTimestampTwo(Date date) {
        if (null == date) {
            return 0;
        }
        // Seconds are obtained by integer division and then a round trip through a string; values
        // beyond the int range make Integer.valueOf throw NumberFormatException.
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }

    /**
     * 将时间换成 yyyy-MM-dd HH:mm:ss
     *
     * @param mss long类型的时间
     * @return String类型的时间
     */
    public static String changeToTime(long mss) {
        Date date = new Date(mss);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 将时间换成 YYYY年MM月dd日
     *
     * @param mss long类型的时间
     * @return String类型的时间
     */
    public static String changeToTime1(long mss) {
        Date date = new Date(mss);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(date);
    }


    /**
     * 传入13位时间戳，今天、昨天、前天返回对应文字加星期，更早的返回 yyyy-MM-dd
     */
    public static String format(long time) {
        // Start of the current local day, computed with the zone's raw offset only.
        long today = getZeroClockTimestamp(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = new Date(today);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayDate);

        Date date = new Date(time);
        Calendar thattime = Calendar.getInstance();
        thattime.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDay - 1 indexes WEEK, whose
        // first entry is the Sunday label.
        int weekDay = thattime.get(Calendar.DAY_OF_WEEK);
        if (weekDay < 1 || weekDay > 7) {
            return null;
        }

        String weekText = WEEK[weekDay - 1];

        // When today falls exactly on local midnight its hour, minute and second are zero, and
        // thatime00 equals today.
        long thatime00 = today - (todayDate.getHours() * 60 * 60 + todayDate.getMinutes() * 60 + todayDate.getSeconds()) * 1000;
        // Three one-day windows back from midnight: at or after it is today, including future
        // times; the previous 24 hours are yesterday; the 24 before that are the day before. For
        // example, at 10:00 a time 20 hours earlier is yesterday, and anything older falls through
        // to a yyyy-MM-dd string.
        if (time >= thatime00) {//今天
            return "今天" + "  " + weekText;
        } else if (time >= (thatime00 - 24 * 60 * 60 * 1000)) {//昨天
            return "昨天" + "  " + weekText;
        } else if (time >= (thatime00 - 24 * 60 * 60 * 1000 - 24 * 60 * 60 * 1000)) {//前天
            return "前天" + "  " + weekText;
        }
        return formatter.format(new Date(time));
    }

    /**
     * 13位时间戳
     *
     * @param todayTimestamp 13位时间戳
     * @return 13位时间戳 零点时间
     */
    public static long getZeroClockTimestamp(long todayTimestamp) {
        //获取毫秒级别的当前时区
        TimeZone tz = TimeZone.getDefault();
        //获取时间整数天偏移量(13位时间戳)
        long day_offset = (tz.getRawOffset() + todayTimestamp) % 86400000L;
        //根据今天时间减掉时间偏移量，得到今天零点
        return todayTimestamp - day_offset;
    }

    /**
     * String类型转化为Long类型
     *
     * @param time
     * @return
     */
    public static long stringToLong(String time) {
        // Expects the full yyyy-MM-dd HH:mm:ss pattern; a string that fails to parse gives 0
        // rather than an exception.
        Date date = stringToDate(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return 0;
        } else {
            long timestamp = dateToLong(date);
            return timestamp;
        }
    }

    /**
     * 把时间根据时间格式转换为时间
     */
    public static Date stringToDate(String strTime, String formatType) {

        // On a ParseException the stack trace is printed and null is returned, so callers must
        // check for null.
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = sdf.parse(strTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 把时间转换为时间戳
     */
    public static long dateToLong(Date date) {
        // The date must be non-null; stringToLong checks this before calling.
        return date.getTime();
    }


    //解析 yyyy:MM:dd 格式的日期
    public static Date ConverToDate(String strDate) throws Exception {
        // Uses colon separators, and unlike stringToDate it passes the ParseException on to the
        // caller.
        DateFormat df = new SimpleDateFormat("yyyy:MM:dd");
        return df.parse(strDate);
    }


    /**
     * 获取文件最后的修改时间
     *
     * @param file
     * @return
     */
    public static Date parseFileDate(File file) {
        if (UIUtils.isEmpty(file)) return null;
        // Formatting to yyyy-MM-dd and parsing back cuts the modification time down to local
        // midnight of that day.
        return stringToDate(dateToString(new Date(file.lastModified()), "yyyy-MM-dd"), "yyyy-MM-dd");
    }


    /**
     * 把时间按时间格式转换为字符串
     */
    public static String dateToString(Date date, String formatType) {

        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        return sdf.format(date);
    }

    /**
     * 当前时间字符串
     *
     * @return 当前时间
     */
    public static String getNowDate1() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * 付费限时倒计时剩余毫秒数
     *
     * @return 剩余时间
     */
    public static long timeConversionHour(Context ctx) {
        // Remaining is the duration minus the time elapsed since start; with start 10 minutes ago
        // and a 30-minute duration it returns 1,200,000 ms.
        long current = System.currentTimeMillis();//当前时间毫秒数
        long startTime = FufeiCommonDataUtil.getTimeLimitStartTime(ctx);
        long last = 0;
        long hold = 0;
        last = current - startTime;
        // A start time that is now or in the future, or a countdown that has already run out, both
        // give 0.
        if (last > 0) {
            hold = FufeiCommonDataUtil.getTimeLimitDuration(ctx) - last; //剩余毫秒数
            if (hold > 0) {
                return hold;
            }
        }
        return 0;
    }

    /**
     * 限时倒计时剩余时间转换成时分秒
     *
     * @param ctx ctx
     * @param isDraw true 用限时时长，false 用首页付费限时时长
     * @return 对象，已结束时返回 null
     */
    public static DateTimeModel timeConversionHourBean(Context ctx, boolean isDraw) {
        long current = System.currentTimeMillis();//当前时间毫秒数
        FufeiCommonDataUtil.getTimeLimitStartTime(ctx);
        long duration;
        long hold;
        // isDraw chooses between the general time-limit duration and the home-page pay duration;
        // both measure from the same stored start time.
        duration = isDraw ? FufeiCommonDataUtil.getTimeLimitDuration(ctx) : FufeiCommonDataUtil.getIndexPayTimeLimitDuration(ctx);
        hold = FufeiCommonDataUtil.getTimeLimitStartTime(ctx) + duration - current; //剩余毫秒数
        if (hold > 0) {
            DateTimeModel dateTimeModel = new DateTimeModel();
            // Worked example: hold 90,061,000 ms gives hour 25 and day 1, so hour becomes 1, min =
            // 1501 - 1440 - 60 = 1 and s = 90061 - 86400 - 3600 - 60 = 1. Whole days are not
            // stored in the model.
            long hour = hold / (1000 * 60 * 60);
            long day = hold / (1000 * 60 * 60 * 24);
            hour -= day * 24;
            long min = hold / (1000 * 60) - day * 24 * 60 - hour * 60;
            long s = hold / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            dateTimeModel.setHour((int) hour);
            dateTimeModel.setMin((int) min);
            dateTimeModel.setSecond((int) s);
            return dateTimeModel;
        } else return null;
    }

    /**
     * 把 时分秒 转换成 时间戳
     *
     * @param timePoints 时分秒
     * @return 时间戳
     */
    public static long dateToStamp(String timePoints) {
        // Empty input and parse failures both give 0, so 0 cannot be told apart from an invalid
        // string.
        if (TextUtils.isEmpty(timePoints)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(timePoints);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }
}
