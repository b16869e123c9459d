/*
 * Loads the page whose address arrives in EXTRA_URL into a WebView, with page events going to
 * ActivityWebViewClient and ActivityWebChromeClient. The view lookups happen in initView, before
 * initData attaches the clients and starts the load. The ad slot is opened last, inside
 * flAdContent.
 */
package com.dorvinix.xingba.activitys;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dorvinix.xingba.R;
import com.jalnotra.ad.AdSlot;

/**
 * A web page from the address in EXTRA_URL, its load progress above it and its title in the
 * toolbar.
 */
public class ActivityWebViewActivity extends BaseAppTitleActivity {

    public static final String EXTRA_URL = "url";

    ProgressBar progressBar;
    FrameLayout flAdContent;
    AdSlot adSlot;
    WebView webView;

    @Override
    protected void initContent() {
        setLeftButton(null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // These two views are found by id directly rather than through ButterKnife.
        progressBar = findView(R.id.progressBar);
        webView = findView(R.id.web_view);
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(new ActivityWebChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        // adSlot stays null when show_ad is off, because AdSlotBinder then returns null.
        adSlot = AdSlotBinder.bind(this, flAdContent);
    }

    @Override
    protected void setListeners() {
    }
}
