/*
 * Writes an HttpParams holding three entries, one with a null value, to a Parcel and reads it back
 * through CREATOR; the map and its key order must survive the round trip.
 */
package com.android.struct;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HttpParamsTest {

    @Test
    public void parcelRoundTripKeepsTheParametersInOrder() {
        HttpParams params = new HttpParams().put("where", "{}").put("limit", "10").put("keys", null);
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Reading starts at the current position, which after writing is the end, so the parcel is
        // rewound first.
        parcel.setDataPosition(0);
        HttpParams copy = (HttpParams) HttpParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(params.getParams(), copy.getParams());
        assertEquals(Arrays.asList("where", "limit", "keys"), new ArrayList<>(copy.getParams().keySet()));
    }
}
