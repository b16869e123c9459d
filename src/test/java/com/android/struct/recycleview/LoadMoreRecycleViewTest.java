/*
 * Tests the paging footer that LoadMoreRecycleView adds through ArticleAdapter as its last item.
 * footer builds and binds a fresh holder for the last position each time, so its views show the
 * footer state at the moment of the call. scrollStopsAtFooter fakes a scroll by setting
 * lastVisiblePosition directly and reporting the idle scroll state. Together these check how
 * checkLoadResult's return value and noMore depend on the page it is given, and when the load-more
 * listener fires.
 */
package com.android.struct.recycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvinix.xingba.R;
import com.dorvinix.xingba.adapter.ArticleAdapter;
import com.dorvinix.xingba.beans.Article.ArticleBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecycleViewTest {

    private LoadMoreRecycleView list;
    private ArticleAdapter adapter;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        list = new LoadMoreRecycleView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        adapter = new ArticleAdapter(RuntimeEnvironment.getApplication(), R.layout.activity_subject_article_item);
        list.setAdapter(adapter);
        // Counts calls so the tests can tell whether scrolling to the footer asked for more.
        list.setLoadMoreListener(() -> loadMoreCalls++);
    }

    private RecycleViewHolder footer() {
        // The footer is the adapter's last position, so its view type is taken from there.
        int last = adapter.getItemCount() - 1;
        RecycleViewHolder holder = (RecycleViewHolder) adapter.onCreateViewHolder(list, adapter.getItemViewType(last));
        adapter.onBindViewHolder(holder, last);
        return holder;
    }

    private String footerText() {
        return ((TextView) footer().findView(R.id.foot_view_item_tv)).getText().toString();
    }

    private void scrollStopsAtFooter() {
        // Marks the footer as the last visible row, which the idle callback then reacts to.
        list.lastVisiblePosition = adapter.getItemCount() - 1;
        list.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void fullPageMovesToTheNextPageAndScrollingToTheFooterLoadsIt() {
        adapter.setData(Arrays.asList(new ArticleBean(), new ArticleBean()));
        // Two items with a third argument of 2 make a full page: the result is 3 + 1 = 4, and
        // loading stays open.
        assertEquals(4, list.checkLoadResult(2, 3, 2));
        assertFalse(list.noMore);

        scrollStopsAtFooter();
        // One request, with the footer now showing the loading text and a visible spinner.
        assertEquals(1, loadMoreCalls);
        assertEquals("加载中", footerText());
        assertEquals(View.VISIBLE, footer().findView(R.id.pb_progress).getVisibility());
    }

    @Test
    public void shortPageEndsTheListAndStopsLoading() {
        adapter.setData(Collections.singletonList(new ArticleBean()));
        // One item against 20 is a short page: 3 comes back unchanged, noMore is set, and the
        // footer shows the end marker.
        assertEquals(3, list.checkLoadResult(1, 3, 20));
        assertTrue(list.noMore);
        assertEquals("-END-", footerText());

        scrollStopsAtFooter();
        // With noMore set, reaching the footer calls no listener and hides the spinner.
        assertEquals(0, loadMoreCalls);
        assertEquals(View.GONE, footer().findView(R.id.pb_progress).getVisibility());
    }

    @Test
    public void emptyPageShowsNoDataButLeavesLoadingOpen() {
        // An empty page returns 1 unchanged but leaves noMore false, so a later scroll can still
        // load.
        assertEquals(1, list.checkLoadResult(0, 1, 20));
        assertFalse(list.noMore);
        assertEquals("暂无数据", footerText());
    }

    @Test
    public void aClickOnTheFooterReachesNoItemListener() {
        adapter.setData(Arrays.asList(new ArticleBean(), new ArticleBean()));
        // Both callbacks throw, so any dispatch from a footer click fails the test.
        adapter.setItemClickListener(new OnItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ArticleBean item, int position) {
                throw new AssertionError("the footer is no item");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ArticleBean item, int position) {
                throw new AssertionError("the footer is no item");
            }
        });

        footer().getItemView().performClick();
    }

    @Test
    public void reportedLoadStatesShowInTheFooter() {
        // State 0 shows the loading text and state 1 the network-unavailable text.
        list.onLoadStateChanged(0);
        assertEquals("加载中", footerText());
        list.onLoadStateChanged(1);
        assertEquals("当前网络不可用,请检查你的网络设置", footerText());
    }
}
