/*
 * Shows the articles of one subject, given by ID and name in the launching intent, in a load-more
 * list. initData attaches the adapter and load-more listener, then requests the first page. Each
 * request asks for pageSize articles starting at an offset computed from pageNo, and
 * SubjectArticleCallback handles every reply.
 */
package com.dorvinix.xingba.activitys;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.android.struct.recycleview.OnLoadMoreListener;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.adapter.ArticleAdapter;
import com.dorvinix.xingba.beans.Article;

import java.util.List;

import retrofit2.Callback;

public class SubjectArticleActivity extends BaseAppTitleActivity implements OnLoadMoreListener {
    public static String EXTRA_SUBJECT_ID = "subjectId";
    public static String EXTRA_SUBJECT_NAME = "subjectName";
    @BindView(R.id.rv_recycle)
    LoadMoreRecycleView mRecycler;
    private String subjectId;
    private String subjectName;
    ArticleAdapter articleAdapter;
    List<Article.ArticleBean> articles;
    /**
     * One-based page number used to compute the request offset.
     */
    int pageNo = 1;
    int pageSize = 20;

    @Override
    protected void initContent() {
        setLeftButton(null);
        // subjectName is null until initView reads the intent, so the title shows the name only if
        // initView has already run.
        setTitleText(subjectName);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_subject_article);
        ButterKnife.bind(this);
        // If the intent lacks these extras, both fields stay null.
        subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
        subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
        setupRecyclerView(mRecycler);
    }

    @Override
    protected void initData() {
        articleAdapter = new ArticleAdapter(this, R.layout.activity_subject_article_item);
        articleAdapter.setItemClickListener(new SubjectArticleItemListener(this));
        mRecycler.setAdapter(articleAdapter);
        mRecycler.setLoadMoreListener(this);
        loadArticles();
    }

    private void loadArticles() {
        ApiService service = ApiClient.getInstance().getRetrofit().create(ApiService.class);
        // Offset of the first item: page 1 gives "0", and page 3 with 20 per page gives "40".
        String start = ((pageNo - 1) * pageSize) + "";
        // Sent with the subject ID in JSON, the page size, the offset, "serialNum" and a list of
        // field names. A null subjectId is formatted as the text null inside the quotes.
        service.queryArticles(String.format("{\"subjectId\":\"%s\"}", subjectId),pageSize, start, "serialNum", "readNum,author,articleName,objectId").enqueue(callback);
    }

    @Override
    protected void setListeners() {
    }

    public Callback callback = new SubjectArticleCallback(this);

    @Override
    public void onLoadMore() {
        // Sends the request again, using whatever pageNo holds at this moment to compute the
        // offset.
        loadArticles();
    }
}
