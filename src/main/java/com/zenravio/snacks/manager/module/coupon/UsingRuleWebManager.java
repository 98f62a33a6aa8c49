package com.zenravio.snacks.manager.module.coupon;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up the coupon rules WebView: its page events and the page's JS object SnacksApp go to a WebViewListener. */
public class UsingRuleWebManager {

    public interface WebViewListener {
        void shareDate(int linkType, String title, String desc, String url, String imageLink, int goodsId);

        void onClickShare(int linkType, String title, String desc, String url, String imageLink, int goodsId);

        void onClickAddToCartOnHtml(long id, long num, long ctype, int linkType, int goodsId);

        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onPageFinished(WebView webView, String url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setupWebView(WebView webView, final WebViewListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSBridge(listener), "SnacksApp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url);
            }
        });
    }

    /** Called from the page's JavaScript, on a WebView thread. */
    public static class JSBridge {
        final WebViewListener listener;

        JSBridge(WebViewListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void shareDate(int linkType, String title, String desc, String url, String imageLink, int goodsId) {
            listener.shareDate(linkType, title, desc, url, imageLink, goodsId);
        }

        @JavascriptInterface
        public void onClickShare(int linkType, String title, String desc, String url, String imageLink, int goodsId) {
            listener.onClickShare(linkType, title, desc, url, imageLink, goodsId);
        }

        @JavascriptInterface
        public void onClickAddToCartOnHtml(long id, long num, long ctype, int linkType, int goodsId) {
            listener.onClickAddToCartOnHtml(id, num, ctype, linkType, goodsId);
        }
    }
}
