package cn.solmeto.sdk;

import android.location.Location;
import android.location.LocationManager;

import cn.solmeto.sdk.service.GetLocationService;

/**
 * Stand-in for the location SDK's timer task (cn.solmeto.sdk.LocationTimerTask): reads the last
 * known location, from GPS when it is on, else from the network, and hands it to the service's
 * controller.
 */
public class LocationTimerTask extends java.util.TimerTask {
    private final GetLocationService service;

    public LocationTimerTask(GetLocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String provider = service.isGPSOpen() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location location = service.locationManager.getLastKnownLocation(provider);
        LogUtil.log(GetLocationService.getTag(service), provider + ": " + location);
        if (location != null && service.locationController != null) {
            service.locationController.onLocation(location);
        }
    }
}
