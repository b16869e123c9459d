package com.jalnotra.callback;

/**
 * Stand-in for the ad SDK's timer callback (com.jalnotra.callback.TickListener).
 */
public interface TickListener {
    void onTick(int state);
}
