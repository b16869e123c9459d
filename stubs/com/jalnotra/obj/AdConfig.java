package com.jalnotra.obj;

/**
 * Stand-in for the ad SDK's click configuration (com.jalnotra.obj.AdConfig): mode 1 opens a click
 * at once, any other mode goes through the slot's own click handling.
 */
public class AdConfig {

    private int mode;

    public int getMode() {
        return mode;
    }
}
