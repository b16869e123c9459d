/*
 * Hosts the recommendation tabs. initData inflates fragment_recommend, which binds the indicator
 * and the pager. initView requests the categories ordered by orderNum. RecommendCallback builds
 * the pager from the response, so the tabs stay empty until it arrives. lazyLoad does nothing.
 */
package com.dorvinix.xingba.fragments;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;

import retrofit2.Callback;

public class RecommendFragment extends BaseAppFragment {

    @BindView(R.id.indicator)
    PagerSlidingTabStrip indicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public RecommendFragment() {

    }

    public Callback callback = new RecommendCallback(this);

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public void initData() {
        bindLayout(R.layout.fragment_recommend);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView() {
        ApiService service = ApiClient.getInstance().getRetrofit().create(ApiService.class);
        service.getArticleCategories("orderNum").enqueue(callback);
    }

}
