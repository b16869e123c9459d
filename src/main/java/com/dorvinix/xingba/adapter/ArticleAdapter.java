/*
 * Binds article rows for a LoadMoreAdapter list, writing each article's name, author and read
 * count into the row's views by id.
 */
package com.dorvinix.xingba.adapter;

import android.content.Context;

import com.android.struct.recycleview.LoadMoreAdapter;
import com.android.struct.recycleview.RecycleViewHolder;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.beans.Article.ArticleBean;

/**
 * One row per article (name, author, read count) above the load-more footer.
 */
public class ArticleAdapter extends LoadMoreAdapter<ArticleBean> {

    public ArticleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item) {
        // The item arrives as an Object and is cast, so the list must hold only ArticleBean items
        // or this throws ClassCastException.
        ArticleBean article = (ArticleBean) item;
        holder.setText(R.id.tv_article_name, article.getArticleName());
        holder.setText(R.id.tv_author, article.getAuthor());
        // The number comes before the suffix; for example, a readNum of 12 shows as 12 followed by
        // the read-count text.
        holder.setText(R.id.tv_read_num, article.getReadNum() + "次阅读");
    }
}
