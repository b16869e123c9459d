/*
 * Click handler that bindClickListeners attaches to each clickable item view. On a click it looks
 * up the holder's current position through the adapter and passes the parent, the view, the
 * dataList item at that position and the position to the adapter's listener.
 */
package com.android.struct.recycleview;

import android.view.View;
import android.view.ViewGroup;

class ItemClickListener implements View.OnClickListener {
    final BaseRecycleAdapter adapter;
    final RecycleViewHolder holder;
    final ViewGroup group;

    ItemClickListener(BaseRecycleAdapter adapter, RecycleViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            // The position is looked up at click time rather than stored, because the holder is
            // rebound to different rows.
            int position = adapter.getPosition(holder);
            // The position indexes dataList directly; footer rows get no click listener.
            adapter.itemClickListener.onItemClick(group, view, adapter.dataList.get(position), position);
        }
    }
}
