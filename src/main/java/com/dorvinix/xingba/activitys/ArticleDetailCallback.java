/*
 * Retrofit callback that fills ArticleDetailActivity's title, body and read-count views from an
 * ArticleDetail response, or puts an offline message in the body on failure.
 */
package com.dorvinix.xingba.activitys;

import android.view.View;

import com.dorvinix.xingba.beans.ArticleDetail;
import com.dorvinix.xingba.utils.HtmlTextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleDetailCallback implements Callback {
  final ArticleDetailActivity activity;

  ArticleDetailCallback(ArticleDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call call, Response response) {
    Object article = response.body();
    // A null body or any other type fails this check, and the views are left untouched.
    if (article instanceof ArticleDetail) {
      // INVISIBLE, not GONE, so the toolbar's space stays reserved and
      // ArticleToolbarToggleListener treats it as hidden.
      activity.toolbarCustom.setVisibility(View.INVISIBLE);
      ArticleDetail details = (ArticleDetail) article;
      activity.tvTitle.setText(details.getArticleName());
      activity.tvContent.setText(HtmlTextUtil.fromHtml(activity, activity.tvContent,details.getArticleContent()));
      // A read count of 12 shows as "12次阅读".
      activity.tvCount.setText(details.getReadNum() + "次阅读");
    }
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    // The failure text goes into the body view, and the message is printed to standard output.
    activity.tvContent.setText("世界上最遥远的距离就是没有网络");
    System.out.print("[DEBUG] ArticleDetailCallback failure - " + t.getMessage());
  }
}
