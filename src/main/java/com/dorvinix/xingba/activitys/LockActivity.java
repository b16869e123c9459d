/*
 * The gesture lock screen, with two modes chosen by EXTRA_MODE. In set mode, the drawn pattern's
 * SHA-1 string replaces KEY_PATTERN, marks the app unlocked and returns RESULT_OK. In the other
 * mode, the drawn pattern must match the stored digest to unlock and finish; a mismatch marks the
 * pattern wrong and shows a toast. lockIfNeeded, called from both base activities' onResume,
 * launches this screen while XApplication.unlocked is false, the lock flag is on and a pattern is
 * stored. ScreenLockReceiver clears unlocked when the screen goes off.
 */
package com.dorvinix.xingba.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.struct.activities.BaseActivity;
import com.android.struct.util.PreferenceStore;
import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.XApplication;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * The gesture lock: in MODE_SET a drawn pattern becomes the new one (its digest is kept), else a
 * drawn pattern is checked against it and unlocks the app.
 */
public class LockActivity extends BaseAppActivity implements PatternView.OnPatternListener {

    public static final String EXTRA_MODE = "mode";
    public static final String MODE_SET = "set";
    /**
     * These preference keys are shared with GustureSettingActivity: one holds the on/off flag and
     * the other the stored digest.
     */
    static final String KEY_LOCK_ON = "gesture_lock";
    static final String KEY_PATTERN = "gesture_pattern";

    PatternView patternView;
    TextView tvHint;
    private boolean setMode;
    private PreferenceStore store;

    /**
     * Shows the lock over a screen that comes to the front while the lock is on and the app locked.
     */
    static void lockIfNeeded(BaseActivity activity) {
        // Skipping LockActivity itself stops it from launching another copy of itself each time it
        // resumes.
        if (activity instanceof LockActivity || XApplication.unlocked) {
            return;
        }
        PreferenceStore store = new PreferenceStore();
        // Both conditions must hold: with the lock on but no pattern stored, nothing is shown,
        // since there is nothing to match.
        if (store.getBoolean(KEY_LOCK_ON) && !TextUtils.isEmpty(store.getString(KEY_PATTERN, null))) {
            activity.launch(LockActivity.class);
        }
    }

    static Bundle setModeExtras() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MODE, MODE_SET);
        return bundle;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lock);
        patternView = findView(R.id.pattern_view);
        tvHint = findView(R.id.tv_hint);
    }

    @Override
    protected void initData() {
        store = new PreferenceStore();
        // Any mode other than set, including a missing extra (equals on null gives false), means
        // unlock mode.
        setMode = MODE_SET.equals(getIntent().getStringExtra(EXTRA_MODE));
        tvHint.setText(setMode ? "请绘制新的手势密码" : "请绘制手势密码解锁");
    }

    @Override
    protected void setListeners() {
        patternView.setOnPatternListener(this);
        findView(R.id.tv_back).setOnClickListener(new LockBackListener(this));
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // Only the digest is stored and compared, so the same pattern always yields the same
        // string.
        String digest = PatternUtils.patternToSha1String(pattern);
        if (setMode) {
            store.putString(KEY_PATTERN, digest);
            // Setting a pattern also counts as passing the lock, so the screen behind it is not
            // locked again straight away.
            XApplication.unlocked = true;
            setResult(RESULT_OK);
            finish();
        } else if (digest.equals(store.getString(KEY_PATTERN, null))) {
            XApplication.unlocked = true;
            finish();
        } else {
            // The wrong pattern stays on screen marked as wrong; onPatternStart and
            // onPatternCleared do nothing here.
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            ToastUtil.showToast("手势密码错误，请重试");
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }
}
