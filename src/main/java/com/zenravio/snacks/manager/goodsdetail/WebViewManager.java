package com.zenravio.snacks.manager.goodsdetail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up the goods detail WebView: its page events and the page's JS object SnacksApp go to a WebViewListener. */
public class WebViewManager {

    /** Told when a page starts and finishes loading. */
    public interface PageListener {
        void onPageStarted(WebView view, String url, Bitmap icon);

        void onPageFinished(WebView view, String url);
    }

    public interface WebViewListener extends PageListener {
        void onClickCollect();

        void onClickGuessLike(int goodsId);

        void onClickMoreComment(String tag, int goodsId);

        void onPromotionEnd();

        void onPageStarted(WebView view, String url, Bitmap icon);

        void onPageFinished(WebView view, String url);
    }

    public static void setupWebView(WebView webView, WebViewListener listener) {
        setup(webView, new JSBridge(listener), listener);
    }

    /** JavaScript on, the bridge as the page's object SnacksApp, page events to the listener. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void setup(WebView webView, Object bridge, final PageListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(bridge, "SnacksApp");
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

    /** Listener of the home ad and popup pages, which can also copy a link and close themselves. */
    public interface PopListener extends WebViewListener {
        void onClickCopyLink(String url);

        void onClickClosePop();
    }

    public void bindWebView(WebView webView, WebViewListener listener) {
        setupWebView(webView, listener);
    }

    public void init(WebView webView, PopListener listener) {
        initWebView(webView, listener);
    }

    public void initWebView(WebView webView, PopListener listener) {
        setupWebView(webView, listener);
        webView.addJavascriptInterface(new PopBridge(listener), "SnacksApp");
    }

    /** Called from the page's JavaScript, on a WebView thread. */
    public static class JSBridge {
        final WebViewListener listener;
        final Handler handler = new Handler(Looper.getMainLooper());

        JSBridge(WebViewListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void onClickCollect() {
            listener.onClickCollect();
        }

        @JavascriptInterface
        public void onClickGuessLike(int goodsId) {
            listener.onClickGuessLike(goodsId);
        }

        @JavascriptInterface
        public void onClickMoreComment(String tag, int goodsId) {
            listener.onClickMoreComment(tag, goodsId);
        }

        @JavascriptInterface
        public void onPromotionEnd() {
            // The listener opens a dialog, so it runs on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPromotionEnd();
                }
            });
        }
    }

    /** The goods page bridge plus copy-link and close; both act on views, so they run on the main thread. */
    public static class PopBridge extends JSBridge {
        final PopListener popListener;

        PopBridge(PopListener listener) {
            super(listener);
            popListener = listener;
        }

        @JavascriptInterface
        public void onClickCopyLink(final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    popListener.onClickCopyLink(url);
                }
            });
        }

        @JavascriptInterface
        public void onClickClosePop() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    popListener.onClickClosePop();
                }
            });
        }
    }
}
