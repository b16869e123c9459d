package com.jalnotra.obj;

/**
 * Stand-in for the ad SDK's click target (com.jalnotra.obj.AdTarget): only passed along by the
 * callers, none of its values is read.
 */
public class AdTarget {
}
