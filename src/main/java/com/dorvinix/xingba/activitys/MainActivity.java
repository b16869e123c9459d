/*
 * Main screen: a two-page pager of recommended and subject fragments with a tab strip, plus a
 * drawer of menu entries. initView sets the layout, binds views and registers a screen-off
 * receiver. initData builds the pager and fires two network requests that share the one
 * MainActivityCallback. Menu clicks dispatch by view ID. The update checker exists only after a
 * check-update tap, and pause, resume and destroy are passed on to it when present.
 */
package com.dorvinix.xingba.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.struct.util.PreferenceStore;
import com.astuetz.PagerSlidingTabStrip;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.XApplication;
import com.dorvinix.xingba.fragments.RecommendFragment;
import com.dorvinix.xingba.fragments.SubjectFragment;
import com.dorvinix.xingba.receiver.ScreenLockReceiver;
import com.dorvinix.xingba.utils.AppUpdateUtil;
import com.dorvinix.xingba.utils.ShareUtil;
import com.tencent.stat.StatService;

import retrofit2.Callback;

public class MainActivity extends BaseAppActivity  implements View.OnClickListener {

    @BindView(R.id.vp_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip indicator;
    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_gusture_lock)
    TextView tvGustureLock;
    @BindView(R.id.tv_checkUpdate)
    TextView tvCheckUpdate;

    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    /**
     * Initialized but never read anywhere in this class.
     */
    private PreferenceStore cacheStore = new PreferenceStore();
    PreferenceStore settingsStore;
    private ScreenLockReceiver screenLockReceiver = new ScreenLockReceiver();
    private AppUpdateUtil updateUtil;
    /**
     * Passed as is to ShareUtil.share; it holds whatever has been assigned to it when the share
     * entry is tapped.
     */
    String shareText;
    /**
     * Static, so one value is shared by every MainActivity instance.
     */
    public static String aboutText;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // Binding must come before initData and setListeners, which use the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the pair must stay matched, or Android
        // reports a leaked receiver or an unregistered one.
        registerReceiver(screenLockReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        StatService.trackCustomEvent(this, "onCreate", "");
    }

    @Override
    protected void initData() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getFragmentManagerCompat());
        RecommendFragment recommendFragment = RecommendFragment.newInstance();
        SubjectFragment subjectFragment = new SubjectFragment();
        adapter.addFragment(recommendFragment);
        adapter.addFragment(subjectFragment);

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        // The tab strip reads its tabs from the adapter, so it is attached after setAdapter.
        indicator.setViewPager(mViewPager);

        // Both requests are async and share callback; a field initializer, it already exists when
        // initData runs, although it is declared at the end of the class.
        fetchSetting();
        fetchShareInfo();
    }

    private void fetchShareInfo() {
        ApiService service = ApiClient.getInstance().getRetrofit().create(ApiService.class);
        // Sends a JSON string and the comma-separated names shareText and about.
        service.getXingBaInfo("{\"valid\":\"true\"}","shareText,about").enqueue(callback);
    }

    private void fetchSetting() {
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getSetting().enqueue(callback);
    }

    @Override
    protected void setListeners() {
        tvFeedback.setOnClickListener(this);
        tvCheckUpdate.setOnClickListener(this);
        tvGustureLock.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                launch(AboutActivity.class);
                break;
            case R.id.tv_gusture_lock:
                launch(GustureSettingActivity.class);
                break;
            case R.id.tv_checkUpdate:
                // A new checker is made on each tap, replacing any earlier one held in updateUtil.
                updateUtil = new AppUpdateUtil(MainActivity.this);
                updateUtil.checkUpdate();
                break;
            case R.id.tv_feedback:
                launch(FeedBackActivity.class);
                break;
            case R.id.tv_share:
                ShareUtil.share(this, shareText);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Leaving with back clears the application-wide unlocked flag.
            XApplication.unlocked = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the usual case where no update check was ever started.
        if (updateUtil != null) {
            updateUtil.pause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (updateUtil != null) {
            updateUtil.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration in initView.
        unregisterReceiver(screenLockReceiver);
        if (updateUtil != null) {
            updateUtil.release();
        }
    }

    public Callback callback = new MainActivityCallback(this);


}
