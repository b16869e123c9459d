/*
 * Receives paged article lists for a subject screen and merges them into the article list the
 * activity holds.
 */
package com.dorvinix.xingba.activitys;

import com.dorvinix.xingba.beans.Article;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubjectArticleCallback implements Callback {

    final SubjectArticleActivity activity;

    SubjectArticleCallback(final SubjectArticleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(final Call call,final  Response response) {
        Object object = response.body();
        if(object instanceof Article) {
            Article article = (Article) object;
            int size = article.results.size();
            // Ensures addAll has a list to add to when a page above 1 arrives before any list
            // exists.
            if(activity.articles == null)
                activity.articles = new ArrayList<>();
            // A page above 1 appends to what is shown, while page 1, the first load or a refresh,
            // replaces the list. With pageSize 20, page 1 shows 20 items and page 2 brings the
            // total to 40.
            if(activity.pageNo > 1 ) {
                activity.articles.addAll(article.results);
            }else{
                activity.articles = article.results;
            }
            activity.articleAdapter.setData(activity.articles);
            activity.articleAdapter.notifyDataSetChanged();
            // The recycler gets the count just loaded plus the current page and page size. The
            // page number it returns is used by the next request.
            activity.pageNo = activity.mRecycler.checkLoadResult(size,activity.pageNo,activity.pageSize);
        }

    }

    @Override
    public void onFailure(final Call call,final  Throwable t) {
        activity.mRecycler.showNetworkError();
    }
}
