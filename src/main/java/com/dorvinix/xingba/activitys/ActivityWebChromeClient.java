/*
 * Feeds a WebView's loading progress and page titles into ActivityWebViewActivity, which drives
 * that activity's progress bar and title text.
 */
package com.dorvinix.xingba.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ActivityWebChromeClient extends WebChromeClient {
  final ActivityWebViewActivity activity;

  ActivityWebChromeClient( ActivityWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    //这个就是加载的进度
    if (newProgress == 100) {
      // At 100 the bar is hidden rather than left full.
      activity.progressBar.setVisibility(View.GONE);
    } else {
      // A bar hidden by an earlier finished load is shown again before the new value is set, so
      // each fresh load becomes visible.
      if (activity.progressBar.getVisibility() == View.GONE)
        activity.progressBar.setVisibility(View.VISIBLE);
      activity.progressBar.setProgress(newProgress);
    }
    super.onProgressChanged(view, newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    // The title the page reports replaces the activity's title text.
    activity.setTitleText(title);
    super.onReceivedTitle(view, title);
  }
}
