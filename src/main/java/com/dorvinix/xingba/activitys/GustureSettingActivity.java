/*
 * Turns the gesture lock on and off and starts setting a pattern. The switch reflects KEY_LOCK_ON.
 * Switching it on with no stored pattern flips it back off and opens LockActivity in set mode
 * under REQUEST_SET_PATTERN; a RESULT_OK reply then checks the switch, which saves the lock as on.
 * The change-pattern link opens set mode with request code 0, whose result is ignored.
 */
package com.dorvinix.xingba.activitys;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.struct.util.PreferenceStore;
import com.dorvinix.xingba.R;

/**
 * Turns the gesture lock on and off, and sets a new pattern; turning it on with no pattern asks
 * for one first.
 */
public class GustureSettingActivity extends BaseAppTitleActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    static final int REQUEST_SET_PATTERN = 1;

    TextView tvGustureLock;
    TextView tvModifyPwd;
    SwitchCompat switchCompat;
    private PreferenceStore store;

    @Override
    protected void initContent() {
        setLeftButton(null);
        setTitleText(getString(R.string.gusture_lock));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gusture_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        store = new PreferenceStore();
        // The saved state is applied before setListeners attaches the listener, so loading it does
        // not write it back.
        switchCompat.setChecked(store.getBoolean(LockActivity.KEY_LOCK_ON));
    }

    @Override
    protected void setListeners() {
        switchCompat.setOnCheckedChangeListener(this);
        tvModifyPwd.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && TextUtils.isEmpty(store.getString(LockActivity.KEY_PATTERN, null))) {
            // stays off until a pattern is set
            switchCompat.setChecked(false);
            launch(LockActivity.class, REQUEST_SET_PATTERN, LockActivity.setModeExtras());
        } else {
            store.putBoolean(LockActivity.KEY_LOCK_ON, isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        // Request code 0 is not REQUEST_SET_PATTERN, so handleActivityResult leaves the switch as
        // it is.
        launch(LockActivity.class, 0, LockActivity.setModeExtras());
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == REQUEST_SET_PATTERN && resultCode == RESULT_OK) {
            // A pattern is stored by now, so this re-enters onCheckedChanged with true, takes the
            // else branch and saves the lock as on.
            switchCompat.setChecked(true);
        }
    }
}
