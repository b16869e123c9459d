/*
 * Checks that GsonDateFormat writes instants in UTC with a Z suffix and parses both that form and
 * a +08:00 offset into the same Date. Unparseable input yields null from the ParsePosition
 * overload and a ParseException from the one-argument overload.
 */
package com.android.struct.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public class GsonDateFormatTest {

    @Test
    public void roundTripsIsoInUtcAndReportsFailures() throws Exception {
        GsonDateFormat format = new GsonDateFormat();
        Date date = new Date(1500000000000L);
        assertEquals("2017-07-14T02:40:00Z", format.format(date));
        assertEquals(date, format.parse(format.format(date)));
        // The same instant written eight hours ahead with an offset.
        assertEquals(date, format.parse("2017-07-14T10:40:00+08:00"));

        assertNull(format.parse("yesterday", new ParsePosition(0)));
        try {
            format.parse("yesterday");
            fail();
        } catch (ParseException expected) {
        }
    }
}
