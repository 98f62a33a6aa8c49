/*
 * Formats and checks times given as epoch seconds: a compact timestamp of now, a yy/MM/dd date, a
 * countdown text in days, hours, minutes and seconds, and the seconds left before a deadline. Each
 * call builds its own SimpleDateFormat in the default time zone, so calls share no formatter
 * state.
 */
package com.zenravio.snacks.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理工具类
 */
public class TimeUtil {

    /**
     * 获取当前的时间
     */
    public static String getCurrentTime() {
        Date t = new Date(new Date().getTime());

        return getTimestampFormat().format(t);
    }

    /**
     * 获取活动剩余时间
     *
     * @param leftTime
     */
    public static String getRemainingSeconds(long leftTime) {
        // The result is negative once the deadline has passed.
        return String.valueOf(leftTime - System.currentTimeMillis() / 1000);
    }

    /**
     * 根据截止时间生成有效期文本
     *
     * @param dateStart
     */
    public static String getValidUntilText(long dateStart,long dateEnd) {
        return "有效期至 : " +formatDate(dateEnd);
    }

    /**
     * 格式化日期
     *
     * @param time
     */
    public static String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd");
        // The input is in seconds, so it is scaled to the milliseconds that Date expects.
        Date date = new Date(time * 1000);
        return formatter.format(date);
    }

    /**
     * 获得时间格式化器
     */
    private static SimpleDateFormat getTimestampFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmss");
    }

    /**
     * 格式化时间，将秒转成字符串表示形式
     *
     * @param second 倒计时时间
     */
    public static String formatDuration(long second) {
        if (second < 0) {
            return "00秒";
        } else {

            StringBuilder buffer = new StringBuilder();
            // Example: 90061 seconds gives 1 day, leaving 3661, then 01小时, 01分 and 01秒, so the
            // text is 1天01小时01分01秒.
            int d = (int) (second / 60 / 60 / 24);
            if (d >= 1) {
                buffer.append(d + "天");
                second = second % (d * 60 * 60 * 24);
            }

            int h = (int) (second / 60 / 60);
            if (h >= 1) {
                if (h < 10) {
                    buffer.append("0");
                }
                buffer.append(h + "小时");
                second = second % (h * 60 * 60);
            } else {
                // Hours and minutes always appear as two digits, even when zero, while days appear
                // only when there is at least one.
                buffer.append("00小时");
            }

            int m = (int) (second / 60);
            if (m >= 1) {
                if (m < 10) {
                    buffer.append("0");
                }
                buffer.append(m + "分");
                second = second % (m * 60);
            } else {
                buffer.append("00分");
            }

            if (second < 10) {
                buffer.append("0");
            }
            buffer.append(second + "秒");
            return buffer.toString();
        }
    }

    /**
     * 判断是否已经失效
     *
     * @param leftTime 截止时间（秒）
     */
    public static boolean isExpired(long leftTime) {
        // A deadline equal to the current second already counts as expired.
        return leftTime - System.currentTimeMillis() / 1000 <= 0;

    }

}
