package com.android.struct.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtilTest {

    private static String iso(long millis) {
        return new GsonDateFormat().format(new Date(millis));
    }

    @Test
    public void formatsMinutesAgoTodaysTimeOrTheDay() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        assumeTrue(now - midnight.getTimeInMillis() > 2 * 3600 * 1000L);

        // whole minutes elapsed, counted from one
        assertEquals("6分钟前", TimeUtil.formatRelativeTime(iso(now - 5 * 60 * 1000L - 1000)));
        long twoHoursAgo = now - 2 * 3600 * 1000L;
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(twoHoursAgo)),
                TimeUtil.formatRelativeTime(iso(twoHoursAgo)));
        long lastWeek = now - 7 * 24 * 3600 * 1000L;
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(lastWeek)),
                TimeUtil.formatRelativeTime(iso(lastWeek)));
        assertEquals("not a date", TimeUtil.formatRelativeTime("not a date"));
    }
}
