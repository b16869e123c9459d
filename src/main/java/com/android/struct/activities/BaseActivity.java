package com.android.struct.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base class of activity.
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shared by every activity instance through static fields; the handler reads them directly.
     */
    static View primaryView;
    static View secondaryView;

    /**
     * Reassigned on each onCreate, so it always points at the most recently created activity's
     * content root; cleared with the shared views when that activity is destroyed.
     */
    static ViewGroup contentContainer;

    private ViewSwitchHandler viewSwitchHandler;

    private boolean loaded = false;

    // setup default property
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below is fixed: views first, then data, then listeners, so listeners can rely
        // on both.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must precede setupViews so subclasses see the container already set.
        contentContainer = (ViewGroup) findView(android.R.id.content);
        viewSwitchHandler = new ViewSwitchHandler();
        setupViews();
        loadData();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentContainer == findView(android.R.id.content)) {
            contentContainer = null;
            primaryView = null;
            secondaryView = null;
        }
    }

    /**
     * Unchecked cast; a wrong target type fails with ClassCastException at the call site, not
     * here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public <T extends BaseActivity> void launch(Class<T> cs) {
        launch(cs, -1, null);
    }

    public <T extends BaseActivity> void launch(Class<T> cs, Bundle data) {
        launch(cs, -1, data);
    }

    public <T extends BaseActivity> void launch(Class<T> cs, int requestCode) {
        launch(cs, requestCode, null);
    }

    /**
     * A requestCode of -1 means no result is delivered to handleActivityResult. Null data adds no
     * extras.
     */
    public <T extends BaseActivity> void launch(Class<T> cs, int requestCode, Bundle data) {

        Intent intent = new Intent(this, cs);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent reaches subclasses as a null Bundle.
        handleActivityResult(requestCode, resultCode, data == null ? null : data.getExtras());
    }

    /**
     * Subclass should override this method to handle the result from the
     * activity launched by calling method
     * {@link #launch(Class, int, Bundle)}.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Bundle data) {

    }

    /**
     * Views must be non-null; a null entry throws NullPointerException.
     */
    public void bindClickListeners(View.OnClickListener listener, View... views) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * initialize the views of this activity
     */
    protected abstract void setupViews();

    /**
     * access data or do some prepare work
     */
    protected abstract void loadData();

    /**
     * init event listeners
     */
    protected abstract void setupListeners();
}
