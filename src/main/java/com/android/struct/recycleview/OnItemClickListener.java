package com.android.struct.recycleview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Receives clicks and long clicks on data rows along with the item and its position; the
 * long-click result reports whether the press was handled.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
