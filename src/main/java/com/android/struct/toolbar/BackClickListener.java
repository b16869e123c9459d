package com.android.struct.toolbar;

import android.view.View;

/**
 * Default left-button action: it finishes the activity held by the helper, which closes the
 * screen.
 */
class BackClickListener implements View.OnClickListener {

    private final ToolBarHelper helper;

    BackClickListener(ToolBarHelper helper) {
        this.helper = helper;
    }


    @Override
    public void onClick(View v) {
        helper.activity.finish();
    }
}
