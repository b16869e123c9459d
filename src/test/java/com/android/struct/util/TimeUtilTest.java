/*
 * Checks TimeUtil.formatRelativeTime for its three outcomes: minutes ago, a time of day for today,
 * and a date for older moments. Unparseable input must come back unchanged. The default time zone
 * is swapped so that the current time is local noon.
 */
package com.android.struct.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeUtilTest {

    private static String iso(long millis) {
        return new GsonDateFormat().format(new Date(millis));
    }

    @Test
    public void formatsMinutesAgoTodaysTimeOrTheDay() {
        long now = System.currentTimeMillis();
        // a zone where it is now about noon, so that two hours ago is still today
        long day = 24 * 3600 * 1000L;
        TimeZone zone = TimeZone.getDefault();
        // The offset is noon minus the milliseconds already past in the UTC day, cut to whole
        // minutes; for example, 03:00 UTC now gives +9 h, making it local noon.
        TimeZone.setDefault(new SimpleTimeZone((int) ((day / 2 - now % day) / 60000 * 60000), "noon"));
        try {
            // whole minutes elapsed, counted from one
            assertEquals("6分钟前", TimeUtil.formatRelativeTime(iso(now - 5 * 60 * 1000L - 1000)));
            long twoHoursAgo = now - 2 * 3600 * 1000L;
            assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(twoHoursAgo)),
                    TimeUtil.formatRelativeTime(iso(twoHoursAgo)));
            long lastWeek = now - 7 * 24 * 3600 * 1000L;
            assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(lastWeek)),
                    TimeUtil.formatRelativeTime(iso(lastWeek)));
            assertEquals("not a date", TimeUtil.formatRelativeTime("not a date"));
        } finally {
            // The default zone is global to the JVM, so it is restored even if an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
