/*
 * Merges paged article responses into an ArticleCategoryFragment's list, steered by the fragment's
 * page field.
 */
package com.dorvinix.xingba.fragments;

import com.dorvinix.xingba.beans.Article;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleCategoryCallback implements Callback {

    final ArticleCategoryFragment fragment;

    ArticleCategoryCallback(final ArticleCategoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(final Call call,final  Response response) {
        Object object = response.body();
        if(object instanceof Article) {
            Article article = (Article) object;
            int size = article.results.size();
            if(fragment.articles == null)
                fragment.articles = new ArrayList<>();
            // Page 1, set by a refresh or the first load, replaces the list, and later pages
            // append to it. If page 1 brings 20 items and page 2 brings 20 more, the list shows
            // 40.
            if(fragment.page > 1 ) {
                fragment.articles.addAll(article.results);
            }else{
                fragment.articles = article.results;
            }
            fragment.adapter.setData(fragment.articles);
            fragment.adapter.notifyDataSetChanged();
            // Stores the page number the recycler returns, which the next loadArticles call uses
            // to compute its offset.
            fragment.page = fragment.rvRecycle.checkLoadResult(size,fragment.page,fragment.pageSize);
        }

    }

    @Override
    public void onFailure(final Call call,final  Throwable t) {
        // On failure the list and page stay unchanged, and the recycler shows its network error.
        fragment.rvRecycle.showNetworkError();
    }
}
