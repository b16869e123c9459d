/*
 * Generic response envelope: a results list plus a numeric code and error text.
 */
package com.dorvinix.xingba.beans;

import com.android.struct.model.SerialMarker;

import java.util.List;

public class BaseBean<T> extends SerialMarker {

    public List<T> results;

    public int code;

    public String error;
}
