// Stand-in for the Hyphenate (Easemob) chat SDK's DateUtils; the SDK itself cannot run here.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Messages closer than this share one time header. */
    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

    private DateUtils() {
    }

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM月dd日 HH:mm" this year, else "yyyy年MM月dd日 HH:mm". */
    public static String getTimestampString(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        long time = date.getTime();
        String pattern;
        if (time >= startOfToday && time < startOfToday + 24L * 60 * 60 * 1000) {
            pattern = "HH:mm";
        } else if (time >= startOfToday - 24L * 60 * 60 * 1000 && time < startOfToday) {
            pattern = "昨天 HH:mm";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM月dd日 HH:mm";
        } else {
            pattern = "yyyy年MM月dd日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
