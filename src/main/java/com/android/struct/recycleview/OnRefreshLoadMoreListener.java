package com.android.struct.recycleview;

/**
 * {@link LoadMoreRecycleView}中的{@link android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener}
 *不是官方里面原本的Listener,而是以LoadMore为主
 */
public interface OnRefreshLoadMoreListener {
    /**
     * 表示真实的上拉加载的数据的
     */
    void onLoadMoreRequested();

    /**
     * 表示对数据进行刷新
     * 表示 {@link LoadMoreRecycleView#onRefresh()}
     */
    void onRefresh();
}
