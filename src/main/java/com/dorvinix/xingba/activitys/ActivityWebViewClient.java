/*
 * WebViewClient that holds an ActivityWebViewActivity but leaves both page-started and
 * page-finished callbacks with empty bodies, so neither event triggers any work here.
 */
package com.dorvinix.xingba.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
  final ActivityWebViewActivity activity;

  ActivityWebViewClient( ActivityWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
  }

  @Override
  public void onPageFinished(WebView view, String url) {
  }
}
