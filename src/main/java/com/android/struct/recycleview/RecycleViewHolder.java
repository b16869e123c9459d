/*
 * View holder that wraps one inflated item layout and caches child views by id, so repeated
 * lookups skip findViewById. obtain either inflates a new layout and builds a holder, or takes the
 * holder stored in an existing view's tag. setText and setVisible go through findView and return
 * the holder so calls can be chained.
 */
package com.android.struct.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ViewHolder For RecyclerView
 *
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {

    private int position;
    private Context context;
    private SparseArray<View> views;
    private View itemView;
    private int layoutId;

    public RecycleViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        this.views = new SparseArray<View>();
        // Storing the holder as the view's tag is what lets obtain recover it from that view
        // later.
        this.itemView.setTag(this);
    }

    /**
     * Retrieve a RecycleViewHolder
     *
     * @param context
     * @param view
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static RecycleViewHolder obtain(Context context, View view,
                                           ViewGroup parent, int layoutId, int position) {
        RecycleViewHolder holder = null;
        if (view == null) {
            // Inflating with attachToRoot false gives the layout the parent's layout params
            // without adding it to the parent, because RecyclerView attaches the view itself.
            View layout = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new RecycleViewHolder(context, layout, parent, position);
            holder.layoutId = layoutId;
        } else {
            // The view must carry a RecycleViewHolder tag; any other tag fails this cast.
            holder = (RecycleViewHolder) view.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * Returns the view with the specified id
     *
     * @param id the view's id
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View v = views.get(id);
        // An id that is not found stores null, which counts as a miss, so it is searched again on
        // every call.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public View getItemView() {
        return itemView;
    }

    public RecycleViewHolder setText(int id, String text) {
        TextView tv = findView(id);
        tv.setText(text);
        return this;
    }

    public RecycleViewHolder setVisible(int id, boolean visible) {
        View view = findView(id);
        // Hidden views use GONE, so they take up no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
