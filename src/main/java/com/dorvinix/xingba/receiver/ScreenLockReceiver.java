/*
 * Clears XApplication.unlocked when the screen-off broadcast arrives, so the next resume of a base
 * activity runs lockIfNeeded against a locked app. Broadcasts with any other action are ignored.
 */
package com.dorvinix.xingba.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvinix.xingba.XApplication;

/**
 * The screen going off locks the app again.
 */
public class ScreenLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            XApplication.unlocked = false;
        }
    }
}
