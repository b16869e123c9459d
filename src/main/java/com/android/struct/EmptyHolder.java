package com.android.struct;

/**
 * 空数据
 */
public final class EmptyHolder {
}
