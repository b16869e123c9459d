/*
 * Opens the article detail screen when an article row in a subject list is tapped. The article's
 * objectId goes into the bundle under ArticleDetailActivity.EXTRA_ARTICLE_ID, and the activity's
 * launch helper starts the screen. Long presses return false, so they are left unconsumed.
 */
package com.dorvinix.xingba.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.struct.recycleview.OnItemClickListener;
import com.dorvinix.xingba.beans.Article.ArticleBean;

class SubjectArticleItemListener implements OnItemClickListener<ArticleBean> {

    final SubjectArticleActivity activity;

    SubjectArticleItemListener(final SubjectArticleActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onItemClick(final ViewGroup parent, final View view, final ArticleBean entity, final int position) {
        Bundle bundle = new Bundle();
        bundle.putString(ArticleDetailActivity.EXTRA_ARTICLE_ID, entity.getObjectId());
        activity.launch(ArticleDetailActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(final ViewGroup parent, final View view, final ArticleBean entity, final int position) {
        return false;
    }
}
