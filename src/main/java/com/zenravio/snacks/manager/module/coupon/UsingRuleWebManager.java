/*
 * Reuses WebViewManager.setup, so JavaScript and DOM storage are turned on as for goods pages,
 * while this bridge forwards the page's share and add-to-cart calls without posting them to the
 * main thread.
 */
package com.zenravio.snacks.manager.module.coupon;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenravio.snacks.manager.goodsdetail.WebViewManager;

/** Sets up the coupon rules WebView: its page events and the page's JS object SnacksApp go to a WebViewListener. */
public class UsingRuleWebManager {

    /**
     * Adds the page's share and add-to-cart calls to the page-load events that
     * WebViewManager.setup delivers.
     */
    public interface WebViewListener extends WebViewManager.PageListener {
        void shareDate(int linkType, String title, String desc, String url, String imageLink, int goodsId);

        void onClickShare(int linkType, String title, String desc, String url, String imageLink, int goodsId);

        void onClickAddToCartOnHtml(long id, long num, long ctype, int linkType, int goodsId);

        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onPageFinished(WebView webView, String url);
    }

    public void setupWebView(WebView webView, WebViewListener listener) {
        // A new bridge is made on each call, so every WebView set up here gets its own bridge
        // bound to the given listener.
        WebViewManager.setup(webView, new JSBridge(listener), listener);
    }

    /** Called from the page's JavaScript, on a WebView thread. */
    public static class JSBridge {
        final WebViewListener listener;

        JSBridge(WebViewListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void shareDate(int linkType, String title, String desc, String url, String imageLink, int goodsId) {
            // Forwards the call unchanged on the calling WebView thread, so a listener that
            // touches views must move to the main thread itself, unlike onPromotionEnd in
            // WebViewManager.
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
