/*
 * Maps BaseActivity's setup hooks onto initView, initData and setListeners. On every resume it
 * asks LockActivity whether the gesture lock should cover the screen.
 */
package com.dorvinix.xingba.activitys;

import android.support.v4.app.FragmentManager;

import com.android.struct.activities.BaseActivity;

/**
 * The app's screens without a toolbar: views, then data, then listeners.
 */
public abstract class BaseAppActivity extends BaseActivity {

    @Override
    protected void setupViews() {
        initView();
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    protected void setupListeners() {
        setListeners();
    }

    protected FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super.onResume, so the lock is launched over a screen that has already
        // resumed; LockActivity itself is skipped inside lockIfNeeded.
        LockActivity.lockIfNeeded(this);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListeners();
}
