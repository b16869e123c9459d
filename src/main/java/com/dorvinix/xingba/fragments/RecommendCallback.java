/*
 * Builds the recommendation screen's tabbed pager from the article-category response. Each
 * category becomes one tab after a fixed first tab. Titles and fragments are added in the same
 * order, so each position matches. The tab strip is attached only after the adapter is set on the
 * pager.
 */
package com.dorvinix.xingba.fragments;

import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.beans.ArticleCategory;
import com.dorvinix.xingba.beans.ArticleCategory.ArticleCategoryBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecommendCallback implements Callback<ArticleCategory> {

    final RecommendFragment fragment;

    RecommendCallback(final RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<ArticleCategory> call, final Response<ArticleCategory> response) {
        Object object = response.body();
        if (object instanceof ArticleCategory) {
            List<ArticleCategoryBean> categories = response.body().results;
            // One extra slot holds the first tab's title. With 3 categories the array has 4
            // entries: index 0 for the fixed title, and 1 to 3 for the category names.
            String[] titles = new String[categories.size() + 1];
            titles[0] = "首页";
            for (int i = 0; i < categories.size(); i++) {
                titles[i + 1] = categories.get(i).getCategoryName();
            }
            RecommendPagerAdapter adapter = new RecommendPagerAdapter(fragment, fragment.getChildFragmentManager(), titles);
            // The first page gets a null category id, so it loads articles from every category.
            adapter.addFragment(ArticleCategoryFragment.newInstance(null));
            for (int i = 0; i < categories.size(); i++) {
                adapter.addFragment(ArticleCategoryFragment.newInstance(categories.get(i).getObjectId()));
            }
            fragment.viewPager.setAdapter(adapter);
            fragment.viewPager.setCurrentItem(0);
            // Keeps up to 6 pages on each side of the current one alive, so moving between nearby
            // tabs does not recreate them.
            fragment.viewPager.setOffscreenPageLimit(6);
            fragment.indicator.setViewPager(fragment.viewPager);
        }

    }

    /**
     * On failure no adapter is set, so the pager stays empty, and the network error is shown.
     */
    @Override
    public void onFailure(final Call<ArticleCategory> call, final Throwable t) {
        ToastUtil.showNetworkError();
    }
}
