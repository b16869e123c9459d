package com.android.struct.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Base recycler view, support pullRefresh with {@link SwipeRefreshLayout}.
 * <p/>
 * Customized load more by call {@link #setLoadMoreListener(OnLoadMoreListener)}
 * and {@link #setRefreshLoadMoreListener(OnRefreshLoadMoreListener)}.
 *
 */
public class LoadMoreRecycleView extends RecyclerView implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 是否没有更多数据
     */
    boolean noMore = false;

    /**
     * 对{@link RecyclerView}的滑动的监听事件
     */
    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    /**
     * 最后可见的View的位置
     */
    int lastVisiblePosition;

    /**
     * 表示定制的上拉加载的监听
     */
    OnLoadMoreListener loadMoreListener;
    /**
     * 表示 真实上拉加载的监听
     */
    OnRefreshLoadMoreListener refreshLoadMoreListener;
    /**
     * 表示下拉刷新的时候显示progress
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Registers this view as the layout's refresh listener, so a pull-to-refresh goes to onRefresh
     * here; the layout is also kept so hideRefresh can stop its spinner.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipe){
        this.refreshLayout = swipe;
        swipe.setOnRefreshListener(this);
    }

    public void setRefreshLoadMoreListener(OnRefreshLoadMoreListener refreshLoadMoreListener) {
        this.refreshLoadMoreListener = refreshLoadMoreListener;
    }

    public LoadMoreRecycleView(Context context) {
        super(context);
        // Every constructor attaches the same scroll listener, which tracks the last visible
        // position and fires load-more at the footer.
        this.addOnScrollListener(scrollListener);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addOnScrollListener(scrollListener);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.addOnScrollListener(scrollListener);

    }

    /**
     * Set true when there is no data to show.
     *
     * @param noMore
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }


    /**
     * Set OnLoadMoreListener
     *
     * @param loadMoreListener
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onRefresh() {
        // Only when refreshLoadMoreListener is set is the no-more flag cleared, so a refresh with only
        // loadMoreListener leaves noMore as it was.
        if (refreshLoadMoreListener != null) {
            noMore = false;
            refreshLoadMoreListener.onRefresh();
        }

    }

    /**
     * 判断是否加载更多
     *
     * @param size     网络返回获取到的数据量
     * @param page     网络请求时的页码
     * @param every_page 每一页的数据量
     * @return
     */
    public int checkLoadResult(int size, int page, int every_page) {
        //网络成功获取数据，隐藏掉SwipeRefreshLayout中的progress
        hideRefresh();
        // A full page means more may follow; for example size 20, page 3, every_page 20 returns 4.
        // Any other size returns page unchanged.
        if (size == every_page) {
            //每页都是统一的加载数，如果每次网络获取的数据size与每一页的size大小一致，说明可能有下一页的数据
            page += 1;
        } else if (size == 0) {//如果size=0说明没有更多数据了，显示“-END-”
            // noMore is not set here, so a later scroll to the footer can still fire load-more.
            updateFooterState();
        } else {//如果size!=0而且size!=every_page，说明是从某页的中间截取数据，这时也不能显示“正在加载”，此时的noMore也要为true
            // A short page, for example 7 of 20, marks the end so the scroll listener stops
            // requesting more.
            setNoMore(true);
            updateFooterState();
        }
        return page;
    }

    /**
     * @param state 0表示正在加载，1表示网络状态不可用
     */
    public void onLoadStateChanged(int state) {
        hideRefresh();
        // State 0 shows the loading footer and 1 the network error; any other value just hides the
        // refresh spinner.
        if (state == 0) {
            ((LoadMoreAdapter) this.getAdapter()).setLoadState(LoadMoreAdapter.LOAD);
        } else if (state == 1) {
            showNetworkError();
        }
    }


    /**
     * Assumes the adapter is a LoadMoreAdapter; any other adapter throws ClassCastException.
     */
    public void showNetworkError() {
        ((LoadMoreAdapter) this.getAdapter()).setLoadState(LoadMoreAdapter.NETWORK);//网络不可用
    }

    /**
     * 如果Adapter的item数为1表示只有footer,实际没有正文的数据
     */
    private void updateFooterState() {
        // A count of 1 means only the footer is present, so "no data" is shown instead of "-END-".
        if (this.getAdapter().getItemCount() == 1) {
            ((LoadMoreAdapter) this.getAdapter()).setLoadState(LoadMoreAdapter.TIP);
        } else {
            ((LoadMoreAdapter) this.getAdapter()).setLoadState(LoadMoreAdapter.NO_MORE);
        }
    }

    private void hideRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
