/*
 * Shows WebLuckyActivity's progress bar when a page starts loading and hides it when the page
 * finishes. The bar's value is set by the chrome client.
 */
package com.zenravio.snacks.view.module.launch;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLuckyActivity$MyWebViewClient extends WebViewClient {
    final WebLuckyActivity activity;

    WebLuckyActivity$MyWebViewClient(WebLuckyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hides the bar after each finished load; the next page start shows it again.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
