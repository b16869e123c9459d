/*
 * Adds a custom toolbar on top of the base activity setup. The base onCreate first runs
 * setupViews, loadData and setupListeners; this class then looks up the toolbar in the layout,
 * makes it the support action bar, wraps it in a ToolBarHelper and finally calls the subclass's
 * initContent. setLeftButton, setTitleText and setRightText all go through that helper, so they
 * work only once initToolBar has run.
 */
package com.android.struct.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.struct.IdResources;
import com.android.struct.toolbar.ToolBarHelper;
import com.android.struct.recycleview.DividerItemDecoration;
import com.android.struct.views.CustomToolBar;

/**
 * The base Activity class include the Material Design Toolbar
 *
 */
public abstract class BaseBarActivity extends BaseActivity {

    private ToolBarHelper toolBarHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the toolbar must already be in the view tree by the time
        // setupViews, loadData and setupListeners have finished.
        initToolBar();
        initContent();


    }

    private void initToolBar() {
        CustomToolBar toolbar = findView(IdResources.toolbarCustom);
        if (toolbar == null) {
            // Fails at creation time, so a layout without the toolbar stops the activity at once
            // rather than failing on a later toolbar call.
            throw new RuntimeException("can not find the Toolbar that id is R.id.toolbarCustom, have you include in you layout file?");
        }

        setSupportActionBar(toolbar);
        toolBarHelper = new ToolBarHelper(this, toolbar);
    }

    public void setLeftButton(View.OnClickListener clickListener) {
        // A null listener makes the helper use its default back action, which finishes this
        // activity.
        toolBarHelper.setLeftBackButton(clickListener);
    }

    public void setTitleText(String text) {
        toolBarHelper.setTitleText(text);
    }

    public void setRightText(String txt, View.OnClickListener onClickListener) {
        toolBarHelper.setRightText(txt, onClickListener);
    }

    protected abstract void initContent();


    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gives the list a vertical linear layout with vertical dividers between items.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }
}
