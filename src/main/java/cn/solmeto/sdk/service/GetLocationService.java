/*
 * Android Service that, once startTimerTask is called, runs a LocationTimerTask built around
 * itself immediately and then every 5000 ms on its own Timer. Binding returns a LocationBinder
 * wrapping the service. onDestroy cancels the timer and clears both the started flag and
 * LMLocationController's static isServiceStart. The static getTag and setStarted let other classes
 * read the log tag and reset started. isGPSOpen asks the system location service whether the GPS
 * provider is enabled.
 */
package cn.solmeto.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;

import cn.solmeto.sdk.LocationBinder;
import cn.solmeto.sdk.LocationTimerTask;
import cn.solmeto.sdk.LogUtil;
import cn.solmeto.sdk.controller.LMLocationController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取地理位置的服务
 *
 *
 */
public class GetLocationService extends Service {
    public LocationManager locationManager = null;
    public Timer timer = new Timer();
    public LMLocationController locationController = null;
    private Boolean started = false;

    private String tag = this.getClass().getSimpleName();
    /**
     * One task instance, created with the other field initializers, is the one that every
     * startTimerTask call schedules.
     */
    TimerTask timerTask = new LocationTimerTask(this);

    public static String getTag(GetLocationService service) {
        return service.tag;
    }

    public static void setStarted(GetLocationService service, Boolean started) {
        service.started = started;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.log(tag, "onBind()");
        return new LocationBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(tag, "onDestroy()");
        LMLocationController.isServiceStart = false;
        timer.cancel();
        started = false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.log(tag, "onUnbind()");
        return super.onUnbind(intent);
    }

    public void setLocationController(LMLocationController controller) {
        this.locationController = controller;
    }

    public void startTimerTask() {
        LogUtil.log(tag, "startTimerTask()");
        LMLocationController.isServiceStart = true;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // This flag prevents a second schedule of the same task, which java.util.Timer rejects
        // with IllegalStateException. Calling setStarted(false) from outside lifts the guard.
        if (!started) {
            timer.schedule(timerTask, 0, 5000);
        }
        started = true;
    }

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    public Boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
