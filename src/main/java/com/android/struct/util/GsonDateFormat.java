package com.android.struct.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GsonDateFormat extends DateFormat {
    private static final long serialVersionUID = 1L;

    /**
     * All instances share one NumberFormat and Calendar, which satisfies DateFormat's fields;
     * format and parse never use them.
     */
    private static NumberFormat sharedNumberFormat = new DecimalFormat();

    private static Calendar sharedCalendar = new GregorianCalendar();

    public GsonDateFormat() {
        numberFormat = sharedNumberFormat;
        calendar = sharedCalendar;
    }

    /**
     * Formats a date into a date/time string.
     *
     * @param date          The java.util.Date to format.
     * @param toAppendTo    the string buffer for the returning time string.
     * @param fieldPosition not used.
     * @return the string buffer passed in as toAppendTo, with formatted text appended.
     */
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {

        // Output is ISO 8601 in UTC; fieldPosition is ignored.
        return toAppendTo.append(com.google.gson.internal.bind.util.ISO8601Utils.format(date));
    }

    /**
     * Parses a string to produce a Date.
     *
     * @param source a String whose beginning should be parsed.
     * @param pos    a ParsePosition object with index and error index information,
     *               see ParsePosition.
     * @return a Date parsed from the string. In case of error, returns null.
     * @see ParsePosition
     */
    @Override
    public Date parse(String source, ParsePosition pos) {
        try {
            // On failure this returns null instead of throwing, and pos is not set with an error
            // index.
            return com.google.gson.internal.bind.util.ISO8601Utils.parse(source, pos);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a date/time string.
     *
     * @param source A string to be parsed to produce a date.
     * @return A Date parsed from the string.
     * @throws java.text.ParseException Throw exception if failed to parse the date string.
     */
    @Override
    public Date parse(String source) throws ParseException {
        // Unlike the two-argument overload, failures surface as ParseException.
        ParsePosition pos = new ParsePosition(0);
        return com.google.gson.internal.bind.util.ISO8601Utils.parse(source, pos);
    }

    /**
     * There is no difference between clone() and this date format.
     *
     * @return Clone of this date format
     */
    @Override
    public Object clone() {
        // Return itself as there is no difference between a clone and this date format
        return this;
    }

    @Override
    public String toString() {
        return getClass().getName();
    }
}
