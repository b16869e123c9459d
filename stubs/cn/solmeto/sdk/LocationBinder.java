package cn.solmeto.sdk;

import android.os.Binder;

import cn.solmeto.sdk.service.GetLocationService;

/**
 * Stand-in for the location SDK's binder (cn.solmeto.sdk.LocationBinder): hands the bound
 * GetLocationService to its controller.
 */
public class LocationBinder extends Binder {
    private final GetLocationService service;

    public LocationBinder(GetLocationService service) {
        this.service = service;
    }

    public GetLocationService getService() {
        return service;
    }
}
