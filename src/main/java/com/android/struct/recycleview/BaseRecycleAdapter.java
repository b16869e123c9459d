/*
 * Abstract RecyclerView adapter that keeps a list of items and one item layout. onCreateViewHolder
 * inflates that layout into a RecycleViewHolder and attaches click and long-click listeners once
 * per holder. onBindViewHolder records the position and hands the item at that index to the
 * subclass's convert. The listeners read itemClickListener and dataList from this adapter at click
 * time, so replacing either later also affects holders that already exist.
 */
package com.android.struct.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for recycler view
 *
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter {

    protected List<T> dataList;

    protected Context context;

    protected int layoutId;
    protected LayoutInflater inflater;

    /**
     * Package-private so ItemClickListener and ItemLongClickListener can read it when a click
     * happens; while it is null, clicks do nothing and long clicks return false.
     */
    OnItemClickListener itemClickListener;

     public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public BaseRecycleAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        dataList = new ArrayList<T>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecycleViewHolder createHolder(ViewGroup parent, int viewType) {
        final RecycleViewHolder holder;
        // A null view makes obtain inflate a fresh layout; the holder's position stays -1 until
        // bindViewHolder sets it.
        holder = RecycleViewHolder.obtain(this.context, null, parent, this.layoutId, -1);
        // Listeners are attached only here, not on every bind, so they must find the row's
        // position at click time through getPosition.
        bindClickListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * Subclass may override this method to calculate position
     *
     * @param holder
     * @return
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // The default position lookup goes through the holder's getAdapterPosition(); subclasses with extra rows
        // should override this so it maps to dataList indexes.
        return holder.getAdapterPosition();
    }

    protected boolean isClickable(int viewType) {
        return true;
    }

    protected void bindClickListeners(ViewGroup parent, RecycleViewHolder holder, int viewType) {
        if (isClickable(viewType)) {
            holder.getItemView().setOnClickListener(new ItemClickListener(this, holder, parent));

            holder.getItemView().setOnLongClickListener(new ItemLongClickListener(this, holder, parent));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((RecycleViewHolder) holder, position);
    }

    public void bindViewHolder(RecycleViewHolder holder, int position) {
        holder.setPosition(position);
        convert(holder, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The given items are copied into the adapter's own list, so later edits to the caller's list
     * are not seen; addAll throws on a null argument. No change notification is sent, so the
     * caller must trigger a refresh.
     */
    public void setData(List<T> dataList) {
        if (this.dataList != null) {
            this.dataList.clear();
        } else {
            this.dataList = new ArrayList<T>();
        }
        this.dataList.addAll(dataList);
    }

    public abstract void convert(RecycleViewHolder holder, T item);
}
