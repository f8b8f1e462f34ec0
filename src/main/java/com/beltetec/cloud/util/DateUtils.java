package com.beltetec.cloud.util;

import android.content.Context;

import com.beltetec.cloud.MyApplication;
import com.beltetec.cloud.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time-span helpers. Times are epoch milliseconds; a span unit is a length in
 * milliseconds (1000 = second, 3600000 = hour, 86400000 = day).
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss", one instance per thread because SimpleDateFormat is not thread-safe.
     */
    public static final ThreadLocal<DateFormat> yyyyMMddHHmmss = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Takes the default locale at first use on each thread. A later locale change does not
            // reach instances already created.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * @return the distance between two times in whole units, never negative
     */
    public static long getTimeSpan(long millis1, long millis2, long unit) {
        // Integer division truncates: 1.9 days with unit DAY gives 1.
        return Math.abs(millis1 - millis2) / unit;
    }

    /**
     * @return (millis - now) in whole units: positive for a time still ahead, e.g. the days left
     * before an expiry
     */
    public static long getTimeSpanByNow(long millis, long unit) {
        // Division truncates toward zero. An expiry 23 hours ahead gives 0 days, and one 1.5 days
        // past gives −1.
        return (millis - System.currentTimeMillis()) / unit;
    }

    /**
     * The span between millis and now in words, from the largest non-zero unit down to the
     * precision-th unit of day, hour, minute, second, millisecond. For 1 day 5 hours 30 minutes:
     * precision 2 gives "1天5小时", precision 3 "1天5小时30分钟". A time already past gives the
     * span with a leading "-".
     */
    public static String getFitTimeSpanByNow(long millis, int precision) {
        long span = millis - System.currentTimeMillis();
        Context context = MyApplication.getInstance();
        String[] units = {
                context.getString(R.string.common_time_day),
                context.getString(R.string.common_time_hour),
                context.getString(R.string.common_time_minute),
                context.getString(R.string.common_time_second),
                context.getString(R.string.common_time_millisecond)
        };
        long[] unitLen = {DAY, HOUR, MINUTE, SECOND, 1};
        // Precision is clamped to 1..5. For example, 0 shows days only and 9 goes down to
        // milliseconds.
        precision = Math.max(1, Math.min(precision, units.length));
        if (span == 0) {
            // A zero span gives "0" in the smallest unit shown.
            return 0 + units[precision - 1];
        }
        StringBuilder sb = new StringBuilder();
        if (span < 0) {
            sb.append("-");
            span = -span;
        }
        for (int i = 0; i < precision; i++) {
            // Units with a zero count are skipped. 1 day 0 hours 30 minutes at precision 3 gives
            // "1天30分钟".
            if (span >= unitLen[i]) {
                long count = span / unitLen[i];
                span -= count * unitLen[i];
                sb.append(count).append(units[i]);
            }
        }
        // A span shorter than the smallest shown unit still shows "0" of that unit.
        if (sb.length() == 0 || "-".contentEquals(sb)) {
            sb.append(0).append(units[precision - 1]);
        }
        return sb.toString();
    }

    /**
     * How long ago a time was, for message lists: just now, N seconds ago, N minutes ago, today
     * HH:mm, yesterday HH:mm, else the date "yyyy-MM-dd". A time in the future shows its date and
     * time.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        Context context = MyApplication.getInstance();
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0) {
            // The formatter is the calling thread's own instance, so no sharing across threads.
            return millis2String(millis, yyyyMMddHHmmss.get());
        }
        if (span < SECOND) {
            return context.getString(R.string.common_time_just_now);
        }
        if (span < MINUTE) {
            return context.getString(R.string.common_time_second_ago, span / SECOND);
        }
        if (span < HOUR) {
            return context.getString(R.string.common_time_minute_ago, span / MINUTE);
        }
        // A new formatter on each call, so this one is never shared between threads.
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        long todayStart = getDayStart(now);
        // "Today" and "yesterday" are calendar days in the default time zone, not the last 24 h.
        if (millis >= todayStart) {
            return context.getString(R.string.common_time_to_day, hourMinute);
        }
        // Anything from the start of yesterday up to the start of today counts as yesterday.
        if (millis >= todayStart - DAY) {
            return context.getString(R.string.common_time_to_yesterday, hourMinute);
        }
        // Anything before yesterday shows its date only, without the time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    private static long getDayStart(long millis) {
        // Calendar.getInstance() uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
