/*
 * Shows the installed version name and the about text that MainActivity keeps in its static
 * aboutText. ButterKnife.bind in initView sets tvVersion and tvAbout, and the base class calls
 * views, then data, then listeners, so both are bound before initData and setListeners use them. A
 * tap on the about text is handled by AboutClickListener.
 */
package com.dorvinix.xingba.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.R;

/**
 * The app's version and the about text the backend gave; a tap on the text joins the QQ group.
 */
public class AboutActivity extends BaseAppTitleActivity {

    TextView tvVersion;
    TextView tvAbout;

    @Override
    protected void initContent() {
        setLeftButton(null);
        setTitleText(getString(R.string.about));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        try {
            // Prefixed with V, so a versionName of 1.2 shows as V1.2. If the package lookup fails,
            // the field is left blank.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
        // aboutText is whatever MainActivity last stored there; a null value leaves the view
        // empty.
        tvAbout.setText(MainActivity.aboutText);
    }

    @Override
    protected void setListeners() {
        tvAbout.setOnClickListener(new AboutClickListener(this));
    }

    /**
     * QQ's join-group link for the group whose key is given.
     */
    void openQqGroup(String key) {
        // The key is appended as given to the end of the encoded link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // When no installed app handles the link's scheme, startActivity throws, and a toast
            // is shown instead of crashing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未安装手机QQ或安装的版本不支持");
        }
    }
}
