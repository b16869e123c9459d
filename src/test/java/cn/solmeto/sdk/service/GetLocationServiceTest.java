/*
 * Checks LMLocationController against a GetLocationService running under Robolectric. It grants
 * both location permissions, gives GPS a last known latitude of 31 and the network provider 39,
 * and routes binding of the service's component to the binder from the real service's onBind. The
 * controller should first report the GPS fix and, after GPS is switched off, the network fix.
 * Stopping the controller must unbind it, and destroying the service must clear the static
 * isServiceStart flag and cancel the service's timer.
 */
package cn.solmeto.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dorvinix.xingba.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.TimerTask;

import cn.solmeto.sdk.controller.LMLocationController;

@RunWith(RobolectricTestRunner.class)
public class GetLocationServiceTest {

    private static Location location(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(120.0);
        return location;
    }

    @Test
    public void controllerGetsGpsThenNetworkLocationUntilTheServiceStops() {
        Application app = RuntimeEnvironment.getApplication();
        // Without these grants the location reads would be refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 31.0));
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, 39.0));
        ServiceController<GetLocationService> service = Robolectric.buildService(GetLocationService.class).create();
        // Robolectric does not bind real services on its own; this mapping gives the controller's
        // bindService the binder of the created service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GetLocationService.class),
                service.get().onBind(new Intent()));

        LMLocationController controller = new LMLocationController(app);
        controller.start();
        // Runs the queued connection callback before isServiceStart is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LMLocationController.isServiceStart);
        // The location arrives later from the service's timer, so the test waits instead of
        // reading at once.
        Backend.waitFor(() -> controller.getLocation() != null);
        // Latitude 31 shows the GPS fix is chosen while GPS is enabled.
        assertEquals(31.0, controller.getLocation().getLatitude(), 0);

        // GPS off: the next run, 5 s on, reads the network location
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Backend.waitFor(() -> controller.getLocation().getLatitude() == 39.0);

        controller.stop();
        // The controller itself is the connection that was unbound.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(controller));
        service.destroy();
        assertFalse(LMLocationController.isServiceStart);
        try {
            // java.util.Timer throws IllegalStateException from schedule once it has been
            // cancelled, which is how a stopped timer is detected.
            service.get().timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the timer still runs");
        } catch (IllegalStateException expected) {
            // cancelled by onDestroy
        }
    }
}
