package com.dorvinix.xingba.activitys;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.struct.util.PreferenceStore;
import com.dorvinix.xingba.R;
import com.jalnotra.ad.AdSlot;

/**
 * Opens the ad slot of a screen in its ad container when the backend's show_ad is on (stored by
 * MainActivityCallback), the ad leaving the container when it closes; null, and no ad request, when
 * it is off.
 */
final class AdSlotBinder {

    private AdSlotBinder() {
    }

    static AdSlot bind(Activity activity, FrameLayout container) {
        if (!new PreferenceStore().getBoolean("show_ad")) {
            return null;
        }
        // the slot takes the listener set when it is made
        AdSlot.setAdListener(new AdCloseListener(container));
        // The ad key and the integer ad type come from app resources. The slot shows its ad in
        // container.
        return new AdSlot(activity, activity.getString(R.string.ad_key), container,
                activity.getResources().getInteger(R.integer.ad_type));
    }
}
