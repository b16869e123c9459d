/*
 * Application subclass whose onCreate stores the instance and its contexts in static fields, turns
 * AppConfig debug mode on, and records the main thread, its Linux thread id, its Looper and a
 * Handler. getContext returns the saved application context, so it yields null if called before
 * onCreate has run.
 */
package com.android.struct;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.struct.util.AppConfig;

import java.util.LinkedList;
import java.util.List;

/**
 * Application基类  提供一些基本的操作
 */
public class BaseApplication extends Application{
    private static BaseApplication instance = null;
    // Activity管理
    private List<Activity> activities = new LinkedList<Activity>();
    private static Context appContext;
    private static Thread mainThread;
    private static long mainThreadId;
    private static Handler mainHandler;
    private static Looper mainLooper;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;

        AppConfig.setDebug(true);
        appContext = getApplicationContext();

        // the main process
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        mainLooper = getMainLooper();
        // A Handler built with no argument binds to the calling thread's Looper, which is the main
        // Looper here because onCreate runs on the main thread.
        mainHandler = new Handler();
    }

    public static Context getContext() {
        return appContext;
    }
}
