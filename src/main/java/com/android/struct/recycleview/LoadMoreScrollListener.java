/*
 * Scroll listener that LoadMoreRecycleView registers on itself to drive loading more data. After
 * each scroll, onScrolled stores the last visible position in the owner. When scrolling stops with
 * that position on the footer, onScrollStateChanged either shows the end marker or sets the footer
 * to loading and calls the owner's load-more listeners. It reads and writes the owner's
 * package-private fields directly.
 */
package com.android.struct.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * {@link LoadMoreRecycleView#scrollListener}
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final LoadMoreRecycleView owner;

    LoadMoreScrollListener(LoadMoreRecycleView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
            //当当前可见的最后一个项目lastVisiblePosition+1 为最后一项时
            if (owner.getAdapter() instanceof LoadMoreAdapter) {
                LoadMoreAdapter adapter = (LoadMoreAdapter) owner.getAdapter();
                // With 10 data items the adapter reports 11 rows, so this fires only when the last
                // visible position is 10, the footer itself.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && owner.lastVisiblePosition +1 == owner.getAdapter().getItemCount()) {
                    //表示已经没有更多的数据，
                    if (owner.noMore) {
                        adapter.setLoadState(LoadMoreAdapter.NO_MORE);
                    } else {
                        adapter.setLoadState(LoadMoreAdapter.LOAD);
                        //还有更多数据时通知监听者
                        if (owner.loadMoreListener != null && !owner.noMore) {
                            owner.loadMoreListener.onLoadMore();
                        }
                        if (owner.refreshLoadMoreListener != null && !owner.noMore) {
                            owner.refreshLoadMoreListener.onLoadMoreRequested();
                        }
                        //暂无数据的时候显示
                        if (owner.getAdapter().getItemCount() == 1) {
                            // An item count of 1 means only the footer exists, so the loading
                            // state set above is replaced by the empty-data tip.
                            adapter.setLoadState(LoadMoreAdapter.TIP);
                        }
                    }
                }
            }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //每次滑动都判断最后一个可见的Position
        owner.lastVisiblePosition = ((LinearLayoutManager) owner.getLayoutManager())
                .findLastVisibleItemPosition();
    }

}
