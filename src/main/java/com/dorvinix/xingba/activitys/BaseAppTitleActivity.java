package com.dorvinix.xingba.activitys;

import com.android.struct.activities.BaseBarActivity;

/**
 * The app's screens under the custom toolbar: views, then data, then listeners, then
 * initContent once the toolbar exists.
 */
public abstract class BaseAppTitleActivity extends BaseBarActivity {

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

    @Override
    protected void onResume() {
        super.onResume();
        // The same lock check as BaseAppActivity, so toolbar screens are covered too.
        LockActivity.lockIfNeeded(this);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListeners();
}
