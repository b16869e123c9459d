/*
 * Extends BaseRecycleAdapter with one footer row after the data that shows loading progress or a
 * status message. getItemCount adds one to the data size, and getItemViewType marks the last
 * position as type 1 and all others as type 0. createHolder and bindViewHolder branch on that
 * type: the footer is inflated from R.layout.recycler_load_more_layout and filled according to
 * loadState. setLoadState updates that state and calls notifyDataSetChanged.
 */
package com.android.struct.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.struct.R;

/**
 * 在{@link BaseRecycleAdapter}上 支持 上拉加载,
 * 最后一项是显示加载状态的footer
 *
 */
public abstract class LoadMoreAdapter<T> extends BaseRecycleAdapter {

    /**
     * 正在 加载更多的数据
     */
    public static final int LOAD = 1;
    /**
     * 当前网络不可用
     */
    public static final int NETWORK = 4;

    /**
     * 没有更多
     */
    public static final int NO_MORE = 2;

    /**
     * 暂无数据
     */
    public static final int TIP = 3;

    /**
     * 0 matches none of the state constants, so until setLoadState is called the footer is bound
     * without changing its text or progress bar.
     */
    private int loadState = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((RecycleViewHolder) holder, position);
    }

    public LoadMoreAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    public void bindViewHolder(RecycleViewHolder holder, int position) {

        // With 3 data items getItemCount is 4, so positions 0 to 2 are bound from dataList and
        // position 3 is the footer.
        if (getItemViewType(position) == 0) {
            super.bindViewHolder(holder, position);
        } else if (getItemViewType(position) == 1) {
            holder.setPosition(position);
            // Every listed state sets both the text and the progress bar, because the footer
            // holder may be rebound after a different state.
            switch (loadState) {
                case LOAD:
                    holder.setVisible(R.id.pb_progress, true);
                    holder.setText(R.id.foot_view_item_tv, "加载中");
                    break;
                case NETWORK:
                    holder.setText(R.id.foot_view_item_tv, "当前网络不可用,请检查你的网络设置");
                    holder.setVisible(R.id.pb_progress, false);
                    break;
                case NO_MORE:
                    holder.setText(R.id.foot_view_item_tv, "-END-");
                    holder.setVisible(R.id.pb_progress, false);
                    break;
                case TIP://当没有正文数据的时候显示
                    holder.setText(R.id.foot_view_item_tv, "暂无数据");
                    holder.setVisible(R.id.pb_progress, false);
                    break;
            }
        }

    }

    @Override
    public RecycleViewHolder createHolder(ViewGroup parent, int viewType) {
        RecycleViewHolder holder = null;
        if (viewType == 0) {
            holder = super.createHolder(parent, viewType);
        } else if (viewType == 1) {
            // The footer uses its own layout; isClickable keeps click listeners off it.
            holder = RecycleViewHolder.obtain(context, null, parent, R.layout.recycler_load_more_layout, -1);
            bindClickListeners(parent, holder, viewType);
        }
        return holder;
    }

    @Override
    protected boolean isClickable(int viewType) {
        // Only data rows get click listeners, so the click handlers never look up the footer
        // position, which is one past the end of dataList.
        return viewType == 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The footer is the last position; with an empty list, position 0 is the footer.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    public void setLoadState(int state) {
        loadState = state;
        // Rebinds every row, not only the footer.
        this.notifyDataSetChanged();
    }


}
