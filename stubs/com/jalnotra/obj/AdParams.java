package com.jalnotra.obj;

/**
 * Stand-in for the ad SDK's ad source parameters (com.jalnotra.obj.AdParams): only passed along by
 * the callers, none of its values is read.
 */
public class AdParams {
}
