package cn.solmeto.sdk.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;

import cn.solmeto.sdk.LocationBinder;
import cn.solmeto.sdk.service.GetLocationService;

/**
 * Stand-in for the location SDK's controller (cn.solmeto.sdk.controller.LMLocationController):
 * binds GetLocationService, starts its timer task and keeps the last location the task hands it;
 * stop unbinds the service.
 */
public class LMLocationController implements ServiceConnection {
    public static boolean isServiceStart = false;

    private final Context context;
    private volatile Location location;

    public LMLocationController(Context context) {
        this.context = context;
    }

    public void start() {
        context.bindService(new Intent(context, GetLocationService.class), this, Context.BIND_AUTO_CREATE);
    }

    public void stop() {
        context.unbindService(this);
    }

    public Location getLocation() {
        return location;
    }

    public void onLocation(Location location) {
        this.location = location;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        GetLocationService service = ((LocationBinder) binder).getService();
        service.setLocationController(this);
        service.startTimerTask();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
