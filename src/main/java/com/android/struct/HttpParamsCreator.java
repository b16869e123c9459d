package com.android.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator for HttpParams. Each instance is built from the parcel by the HttpParams
 * constructor, which must read fields in the order they were written.
 */
final class HttpParamsCreator implements Parcelable.Creator
{

	@Override
	public Object createFromParcel(Parcel source)
	{
		return createHttpParams(source);
		
	}

	@Override
	public Object[] newArray(int size)
	{
		return newHttpParamsArray(size);
	}
	
	public HttpParams createHttpParams(Parcel source)
    {
        return new HttpParams(source);
    }

    public HttpParams[] newHttpParamsArray(int size)
    {
        return new HttpParams[size];
    }

}
