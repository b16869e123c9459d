/*
 * Opens ArticleDetailActivity when an article in a category list is tapped. The article's objectId
 * goes into the bundle under EXTRA_ARTICLE_ID, and the owning fragment launches the screen. Long
 * presses return false, so they are left unconsumed and open nothing.
 */
package com.dorvinix.xingba.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.struct.recycleview.OnItemClickListener;
import com.dorvinix.xingba.activitys.ArticleDetailActivity;
import com.dorvinix.xingba.beans.Article.ArticleBean;

class ArticleCategoryItemListener implements OnItemClickListener<ArticleBean> {

    final ArticleCategoryFragment fragment;

    ArticleCategoryItemListener(final ArticleCategoryFragment fragment) {
        this.fragment = fragment;

    }


    @Override
    public void onItemClick(final ViewGroup parent, final View view, final ArticleBean entity, final int position) {
        Bundle bundle = new Bundle();
        bundle.putString(ArticleDetailActivity.EXTRA_ARTICLE_ID, entity.getObjectId());
        fragment.launch(ArticleDetailActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(final ViewGroup parent, final View view, final ArticleBean entity, final int position) {
        return false;
    }
}
