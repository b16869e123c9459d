/*
 * Keeps request name and value pairs in a LinkedHashMap, so iteration follows the order they were
 * put, and moves them across a Parcel. writeToParcel writes the count and then each key and value
 * in turn, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.android.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, in the order they were put; parcelled as a count, then each name and value.
 */
public class HttpParams implements Parcelable {

    public static final Parcelable.Creator CREATOR = new HttpParamsCreator();

    /**
     * Putting a name that already exists replaces its value but keeps its first position, because
     * a LinkedHashMap keeps insertion order when a key is put again.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpParams() {
    }

    HttpParams(Parcel source) {
        int size = source.readInt();
        for (int i = 0; i < size; i++) {
            // Java evaluates the arguments left to right, so the first string read becomes the
            // name and the second the value, matching writeToParcel.
            params.put(source.readString(), source.readString());
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public HttpParams put(String name, String value) {
        params.put(name, value);
        return this;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter what gets parcelled.
     */
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
