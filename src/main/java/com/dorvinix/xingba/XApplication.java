package com.dorvinix.xingba;

import com.android.struct.BaseApplication;

/**
 * The app's Application; unlocked tells whether the gesture lock was passed in this session.
 */
public class XApplication extends BaseApplication {

    /**
     * Static, so it starts as false again whenever the process restarts.
     */
    public static boolean unlocked;
}
