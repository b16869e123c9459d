package com.android.struct.recycleview;

/**
 * Load more listener, @see {@link OnRefreshLoadMoreListener}
 */
public interface OnLoadMoreListener {

    /**
     * Called when scrolling stops at the footer while noMore is false.
     */
    public void onLoadMore();

}
