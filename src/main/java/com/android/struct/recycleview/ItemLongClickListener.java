/*
 * Long-click handler that bindClickListeners attaches to each clickable item view. It resolves the
 * holder's position through the adapter at press time and returns the adapter listener's
 * onItemLongClick result for the item at that index.
 */
package com.android.struct.recycleview;

import android.view.View;
import android.view.ViewGroup;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseRecycleAdapter adapter;
    final RecycleViewHolder holder;
    final ViewGroup group;

    ItemLongClickListener(BaseRecycleAdapter adapter, RecycleViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onLongClick(View view) {
        if (adapter.itemClickListener != null) {
            int position = adapter.getPosition(holder);
            return adapter.itemClickListener.onItemLongClick(group, view, adapter.dataList.get(position), position);
        } else {
            // Returning false reports the long press as not handled.
            return false;
        }
    }
}
