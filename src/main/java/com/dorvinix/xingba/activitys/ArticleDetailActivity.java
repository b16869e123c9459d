/*
 * Fetches one article by the id given in EXTRA_ARTICLE_ID, and the reply goes to
 * ArticleDetailCallback on the main thread. The request is enqueued in initData, after ButterKnife
 * has bound the views, and the ad slot opens right after. Taps on the content are handled by
 * ArticleToolbarToggleListener.
 */
package com.dorvinix.xingba.activitys;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.struct.views.CustomToolBar;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;
import com.jalnotra.ad.AdSlot;

import retrofit2.Callback;

/**
 * One article: its title, read count and HTML text; a tap on the text shows or hides the toolbar.
 */
public class ArticleDetailActivity extends BaseAppTitleActivity {

    public static final String EXTRA_ARTICLE_ID = "articleId";

    TextView tvTitle;
    TextView tvContent;
    TextView tvCount;
    FrameLayout flAdContent;
    AdSlot adSlot;
    CustomToolBar toolbarCustom;
    ScrollView mScrollview;
    LinearLayout llContainer;

    /**
     * Created together with the activity; this one instance receives the article request's reply.
     */
    public Callback callback = new ArticleDetailCallback(this);

    @Override
    protected void initContent() {
        setLeftButton(null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        // create builds a new service proxy from the shared Retrofit on each call. The Call runs
        // asynchronously, so initData returns before the article arrives.
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getArticleDetail(articleId).enqueue(callback);
        // adSlot is null when ads are turned off.
        adSlot = AdSlotBinder.bind(this, flAdContent);
    }

    @Override
    protected void setListeners() {
        tvContent.setOnClickListener(new ArticleToolbarToggleListener(this));
    }
}
