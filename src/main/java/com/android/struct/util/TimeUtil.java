package com.android.struct.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns an ISO 8601 timestamp into display text. A time from the last hour of today shows as
 * minutes ago, an earlier time today as HH:mm, and any other day as yyyy.MM.dd. A string that
 * cannot be parsed is returned unchanged.
 */
public class TimeUtil {

    public static String formatRelativeTime(String time) {
        try {
            GsonDateFormat isoFormat = new GsonDateFormat();

            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);

            String formattedTime = null;
            try {
                // This parse overload throws ParseException on bad input; formattedTime then stays
                // null and the original string is returned.
                Date date = isoFormat.parse(time);
                formattedTime = dateTimeFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (formattedTime == null) {
                return time;
            }

            // Compares the date part of the formatted time with today's date in the default time
            // zone.
            if (formattedTime.startsWith(dayFormat.format(new Date()))) {
                long timeMillis = System.currentTimeMillis();
                long theTime = dateTimeFormat.parse(formattedTime).getTime();
                // Whole minutes elapsed, truncated. For example, 90 seconds ago gives 1, and the
                // pre-increment below shows it as 2, so ages of 0 to 59 minutes display as 1 to
                // 60.
                int diff = (int) ((timeMillis - theTime) / 60 / 1000);
                if (diff > 59) {
                    // Characters 11 to 15 of yyyy.MM.dd HH:mm:ss are the HH:mm part.
                    return formattedTime.substring(11, 16);
                } else {
                    return ++diff + "分钟前";
                }
            }

            // The first ten characters are the yyyy.MM.dd date.
            return formattedTime.substring(0, 10);
        } catch (ParseException e) {

            // Reached when the formatted string fails to re-parse; the input is returned as it
            // was.
            return time;
        }


    }
}
