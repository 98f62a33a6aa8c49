/*
 * Copies WebView load progress, reported from 0 to 100, into WebLuckyActivity's progressBar.
 */
package com.zenravio.snacks.view.module.launch;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebLuckyActivity$MyWebChromeClient extends WebChromeClient {
    final WebLuckyActivity activity;

    WebLuckyActivity$MyWebChromeClient(WebLuckyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
