/*
 * Builds a fragment's view in onCreateView by calling initData and then initView. One of them must
 * call bindLayout, which inflates into rootView using the inflater and container saved just
 * before; otherwise onCreateView returns null. lazyLoad runs whenever the fragment is marked
 * visible once its view exists. onDestroyView hands off to unbindViews, which subclasses override
 * to release their bindings.
 */
package com.android.struct.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.struct.activities.BaseActivity;
import com.android.struct.recycleview.DividerItemDecoration;

/**
 * The base class of fragment: initData binds the layout, initView fills it, lazyLoad runs when
 * the fragment becomes visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    private LayoutInflater inflater;

    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are saved before initData so that bindLayout, called from a
        // subclass hook, has them to inflate with.
        this.inflater = inflater;
        this.container = container;
        initData();
        initView();
        return rootView;
    }

    protected void bindLayout(int layoutId) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutId, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while rootView is still null; such a call loads
        // nothing.
        if (isVisibleToUser && rootView != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindViews();
    }

    /**
     * Empty by default; subclasses override it to clear their view bindings.
     */
    public void unbindViews() {
    }

    public abstract void initData();

    public abstract void initView();

    public abstract void lazyLoad();

    /**
     * Vertical list with a divider, as BaseBarActivity's.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Casts the host to BaseActivity, so a host of any other type throws ClassCastException here.
     */
    public <T extends BaseActivity> void launch(Class<T> cs, Bundle data) {
        ((BaseActivity) getActivity()).launch(cs, data);
    }
}
