/*
 * Shows a web page whose address arrives as the "url" intent extra, in a transparent HomeAdWebView
 * with zoom controls and wide-viewport scaling turned off. onCreate sets the layout, reads the
 * extra, configures the view, then loads the page through a WebViewManager bound with a listener
 * whose callbacks all do nothing. Both the Back key and any pause finish the activity.
 */
package com.zenravio.snacks.view.module.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;
import com.zenravio.snacks.view.widget.HomeAdWebView;

import unnamed.LogUtils;

/**
 * 网页测试页
 *
 */
public class LaienTestActivity extends Activity{
    private WebViewManager webViewManager;
    private HomeAdWebView webView;
    private String url = "";

    private void initWebView(){
        final int screenHeight = getWindowManager().getDefaultDisplay().getHeight() - 90;
        final int screenWidth = getWindowManager().getDefaultDisplay().getWidth() - 60;

        // The cast requires the layout's content_webView to be a HomeAdWebView, and it only
        // resolves after setContentView has run.
        webView = (HomeAdWebView) findViewById(R.id.content_webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
    }

    private void loadPage(){
        // The null check makes binding and loading happen at most once per activity instance, so a
        // second call does nothing.
        if( webViewManager == null ) {
            webViewManager = new WebViewManager();
            webViewManager.bindWebView(webView, new WebViewManager.WebViewListener() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

                public void onClickShare(final int type, String goods_id, String goods_name, String goods_pic, String goods_url, int active_type) {
                }

                @Override
                public void onClickCollect() {

                }

                public void onClickFullMail(int minFullPrice, int CanFullPrice) {

                }

                @Override
                public void onClickMoreComment(String keyName, int is_current) {
                }

                @Override
                public void onClickGuessLike(int index) {
                }

                @Override
                public void onPromotionEnd() {
                }
            });

            // Loads whatever onCreate read from the intent, because that read replaced the field's
            // empty default.
            webView.loadUrl(url);
            LogUtils.log("LaienTestActivity", "=======================================================" +url ) ;
        }
    }

    private void closeActivity(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laien_test);

        // Replaces the empty default even when the extra is absent, leaving url null in that case.
        url = getIntent().getStringExtra("url");

        // initWebView must run first, since loadPage binds and loads the webView field it assigns.
        initWebView();
        loadPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back closes the screen instead of stepping back through page history, and returning true
        // marks the key as consumed.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            closeActivity();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here means leaving the screen for any reason ends it, so it is never resumed.
        finish();
    }
}
