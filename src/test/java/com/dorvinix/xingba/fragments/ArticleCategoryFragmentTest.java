/*
 * Exercises the recommend page inside MainActivity: its tab adapter, each tab's article list,
 * paging at the footer, pull to refresh, and how network failures surface. startRecommendPage
 * starts the app, keeps the activity for Intent checks and waits for the tab adapter. loaded waits
 * until a tab's list holds a given number of rows plus its footer. footerText scrolls the footer
 * into view and reads its text. The failure tests stop the backend server partway through, so the
 * next request fails.
 */
package com.dorvinix.xingba.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.activitys.ArticleDetailActivity;
import com.dorvinix.xingba.activitys.MainActivity;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleCategoryFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by startRecommendPage so tests can read the Intent this activity started.
     */
    private MainActivity activity;

    /**
     * Starts the app and waits for the recommend page's tabs.
     */
    private RecommendPagerAdapter startRecommendPage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager mainPager = activity.findView(R.id.vp_viewPager);
        // Position 0 of the main pager is the recommend fragment.
        RecommendFragment recommend = (RecommendFragment) ((FragmentPagerAdapter) mainPager.getAdapter()).getItem(0);
        // The inner pager and its adapter appear asynchronously, so the wait checks both for null
        // before the adapter is cast.
        Backend.waitFor(() -> recommend.viewPager != null && recommend.viewPager.getAdapter() != null);
        return (RecommendPagerAdapter) recommend.viewPager.getAdapter();
    }

    /**
     * Returns the tab's fragment once its adapter holds the given number of article rows plus one
     * footer item. For example, rows 20 waits for 21 items.
     */
    private static ArticleCategoryFragment loaded(RecommendPagerAdapter tabs, int index, int rows) {
        ArticleCategoryFragment fragment = (ArticleCategoryFragment) tabs.getItem(index);
        Backend.waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() == rows + 1);
        return fragment;
    }

    private static String footerText(ArticleCategoryFragment fragment) {
        LoadMoreRecycleView list = fragment.rvRecycle;
        // The footer is the adapter's last item. Scrolling there and idling the main looper lets
        // the RecyclerView bind its view holder, which is null until laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.foot_view_item_tv);
        return footer.getText().toString();
    }

    @Test
    public void recommendPageHasHomeThenOneTabPerCategoryInOrder() {
        RecommendPagerAdapter tabs = startRecommendPage();
        // One home tab plus three category tabs, with titles in the backend's category order.
        assertEquals(4, tabs.getCount());
        String[] titles = {"首页", "小说", "散文", "诗歌"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getPageTitle(i));
            assertTrue(tabs.getItem(i) instanceof ArticleCategoryFragment);
        }
    }

    @Test
    public void homeTabPagesAllArticlesLoadsMoreAtTheFooterAndRefreshes() {
        ArticleCategoryFragment home = loaded(startRecommendPage(), 0, 20);
        // sticky article first, then newest
        assertEquals("art03", home.articles.get(0).getObjectId());
        assertEquals("art25", home.articles.get(1).getObjectId());
        // After one full page of 20 rows, page holds 2, the next page to request.
        assertEquals(2, home.page);

        // scrolling to the footer asks for page 2 (skip 20), which appends the last 5
        home.rvRecycle.smoothScrollToPosition(home.adapter.getItemCount() - 1);
        // A smooth scroll runs as animation frames on the main looper. Idling five seconds of
        // simulated time lets it reach the footer and start the load-more request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 25 articles plus the footer: the second page adds 5 rows to the first 20.
        Backend.waitFor(() -> home.adapter.getItemCount() == 26);
        // Index 24 is the 25th and last article.
        assertEquals("art01", home.articles.get(24).getObjectId());
        // A second page shorter than 20 rows ends the list, and the footer then reads "-END-".
        assertEquals("-END-", footerText(home));

        // Pull to refresh reloads from the first page, so the list falls back to 20 rows plus the
        // footer and page returns to 2.
        home.rvRecycle.onRefresh();
        Backend.waitFor(() -> home.adapter.getItemCount() == 21);
        assertEquals("art03", home.articles.get(0).getObjectId());
        assertEquals(2, home.page);
    }

    @Test
    public void categoryTabListsOnlyItsArticlesAndOpensTheTappedOne() {
        // The first category tab holds nine articles, which is one short page.
        ArticleCategoryFragment novels = loaded(startRecommendPage(), 1, 9);
        assertEquals("art25", novels.articles.get(0).getObjectId());
        assertEquals("art01", novels.articles.get(8).getObjectId());
        novels.rvRecycle.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("art25", started.getStringExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID));

        // a short page ends the list
        assertEquals(1, novels.page);
        assertEquals("-END-", footerText(novels));
    }

    @Test
    public void failedRequestShowsTheNetworkStateInTheFooter() {
        ArticleCategoryFragment home = loaded(startRecommendPage(), 0, 20);
        // With the server stopped, the refresh fails. The footer text is polled because the
        // failure arrives asynchronously.
        backend.server.stop();
        home.rvRecycle.onRefresh();
        Backend.waitFor(() -> "当前网络不可用,请检查你的网络设置".equals(footerText(home)));
    }

    @Test
    public void failedCategoryRequestShowsTheNetworkError() {
        // The server is stopped before any page exists, so the category request itself fails.
        backend.server.stop();
        ((OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory()).connectionPool().evictAll();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity hosts RecommendFragment without MainActivity. commitNow attaches
        // it synchronously, so its category request starts at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RecommendFragment.newInstance()).commitNow();
        // Exactly one toast is expected, and it must carry the network error text.
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络连接出现问题，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
