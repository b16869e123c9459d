/*
 * Lists subjects in a RecyclerView. The adapter is attached with an empty list and a click
 * listener, then the subject request is sent, and SubjectCallback handles the reply.
 */
package com.dorvinix.xingba.activitys;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.adapter.SubjectAdapter;
import com.dorvinix.xingba.beans.Subject;

import java.util.List;

import retrofit2.Callback;

public class SubjectActivity extends BaseAppTitleActivity {
    @BindView(R.id.rv_recycle)
    RecyclerView rvSubject;
    SubjectAdapter subjectAdapter;
    List<Subject.SubjectBean> subjects;
    @Override
    protected void initContent() {
        setTitleText("专题");
    }
    @Override
    protected void initView() {
        setContentView(R.layout.common_recycleview);
        // Binding must come before setupRecyclerView, which needs rvSubject set.
        ButterKnife.bind(this);
        setupRecyclerView(rvSubject);
    }
    @Override
    protected void initData() {
        subjectAdapter = new SubjectAdapter(this, R.layout.activity_subject_item);
        subjectAdapter.setItemClickListener(new SubjectItemListener(this));
        // The adapter is attached before the request, so the list already has an adapter when the
        // reply arrives.
        rvSubject.setAdapter(subjectAdapter);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getSubjects()
                .enqueue(callback);
    }

    @Override
    protected void setListeners() {
    }
    /**
     * A field initializer, so it exists before initData enqueues with it.
     */
    public Callback callback = new SubjectCallback(this);
}
