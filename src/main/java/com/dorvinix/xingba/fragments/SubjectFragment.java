/*
 * Lists subjects in a swipe-refreshable recycler. initData inflates the shared refresh layout and
 * sets up the recycler. initView attaches the adapter and listeners and fires the first request,
 * and SubjectFragmentCallback handles each response. Subjects come from one unpaged request, so a
 * refresh repeats that request and load-more requests do nothing.
 */
package com.dorvinix.xingba.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.struct.recycleview.LoadMoreRecycleView;
import com.android.struct.recycleview.OnRefreshLoadMoreListener;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.adapter.SubjectAdapter;
import com.dorvinix.xingba.beans.Subject.SubjectBean;

import java.util.List;

import retrofit2.Callback;

public class SubjectFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.rv_recycle)
    LoadMoreRecycleView rvSubject;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout srRefresh;
    SubjectAdapter adapter;
    List<SubjectBean> subjects;

    /**
     * One callback instance handles every subject request this fragment sends.
     */
    public Callback callback = new SubjectFragmentCallback(this);


    @Override
    public void initData() {
        bindLayout(R.layout.common_refresh_recycleview);
        // Runs right after bindLayout because rvSubject is bound only once the layout has been
        // inflated and bound.
        setupRecyclerView(rvSubject);
    }

    @Override
    public void initView() {
        srRefresh.setColorSchemeResources(R.color.common_title_bg,
                R.color.common_title_bg
                , R.color.common_title_bg
                , R.color.common_title_bg);
        adapter = new SubjectAdapter(getActivity(), R.layout.activity_subject_item);
        adapter.setItemClickListener(new SubjectFragmentItemListener(this));
        rvSubject.setAdapter(adapter);
        rvSubject.setSwipeRefreshLayout(srRefresh);
        rvSubject.setRefreshLoadMoreListener(this);
        loadSubjects();
    }


    private void loadSubjects() {
        ApiService service = ApiClient.getInstance().getRetrofit().create(ApiService.class);
        service.getSubjects().enqueue(callback);
    }

    @Override
    public void lazyLoad() {

    }



    @Override
    public void onRefresh() {
        loadSubjects();
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
