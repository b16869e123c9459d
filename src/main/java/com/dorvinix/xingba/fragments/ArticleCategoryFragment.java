/*
 * Shows one category's articles, or all articles when no category is given, in a refreshable
 * recycler that loads 20 at a time. initData reads the category from the arguments. initView wires
 * the adapter and the refresh and load-more listeners and starts the first request. Each response
 * goes to ArticleCategoryCallback, which updates articles and page.
 */
package com.dorvinix.xingba.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.android.struct.recycleview.OnRefreshLoadMoreListener;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.adapter.ArticleAdapter;
import com.dorvinix.xingba.beans.Article.ArticleBean;

import java.util.List;

import retrofit2.Callback;

public class ArticleCategoryFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_recycle)
    LoadMoreRecycleView rvRecycle;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout srRefresh;

    ArticleAdapter adapter;

    List<ArticleBean> articles;

    /**
     * Page number of the next request, starting at 1. The callback overwrites it with the value
     * that checkLoadResult returns.
     */
    int page = 1;
    int pageSize = 20;

    private String categoryId = "";

    public Callback callback = new ArticleCategoryCallback(this);

    public static ArticleCategoryFragment newInstance(String categoryId) {
        ArticleCategoryFragment fragment = new ArticleCategoryFragment();
        Bundle bundle = new Bundle();
        // The id travels in the arguments under category_id; when it is null, the fragment
        // requests every article.
        bundle.putString("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        bindLayout(R.layout.common_refresh_recycleview);
        if (getArguments() != null) {
            categoryId = getArguments().getString("category_id");
        }
    }

    @Override
    public void initView() {
        setupRecyclerView(rvRecycle);
        srRefresh.setColorSchemeResources(R.color.common_title_bg,
                R.color.common_title_bg
                , R.color.common_title_bg
                , R.color.common_title_bg);
        adapter = new ArticleAdapter(getActivity(), R.layout.activity_subject_article_item);
        adapter.setItemClickListener(new ArticleCategoryItemListener(this));
        rvRecycle.setAdapter(adapter);
        rvRecycle.setSwipeRefreshLayout(srRefresh);
        rvRecycle.setRefreshLoadMoreListener(this);
        loadArticles();

    }

    private void loadArticles() {
        ApiService service = ApiClient.getInstance().getRetrofit().create(ApiService.class);
        // Turns the 1-based page into a record offset: page 3 with pageSize 20 gives (3 - 1) * 20
        // = 40, sent as the string "40".
        String offset = (page - 1) * pageSize + "";
        // isEmpty treats null and an empty id alike, so the first tab, made with
        // newInstance(null), takes the unfiltered branch sorted by -stickNum and then -updatedAt.
        if (TextUtils.isEmpty(categoryId)) {
            service.getArticles(pageSize, offset, "-stickNum,-updatedAt", "readNum,author,articleName,objectId").enqueue(callback);
        } else {
            // Category pages send a JSON filter, for an id abc the text {"categoryId":"abc"},
            // sorted by -updatedAt. Both branches ask for the same four fields.
            service.queryArticles(String.format("{\"categoryId\":\"%s\"}", categoryId), pageSize, offset, "-updatedAt", "readNum,author,articleName,objectId").enqueue(callback);

        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void unbindViews() {
        super.unbindViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the callback replace the list instead of appending to it.
        page = 1;
        loadArticles();
    }

    @Override
    public void onLoadMoreRequested() {
        loadArticles();
    }
}
