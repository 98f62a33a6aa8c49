/*
 * Sets up a WebView with WebViewManager.setup, giving it a JSBridge and the same listener as the
 * page listener. Each bridge method forwards one click from page script to the listener.
 */
package com.zenravio.snacks.manager.subject;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenravio.snacks.manager.goodsdetail.WebViewManager;

/** Sets up the subject WebView: its page events and the page's JS object SnacksApp go to a WebViewListener. */
public class SubjectWebManager {

	public static void setupWebView(WebView webView, WebViewListener listener) {
		WebViewManager.setup(webView, new JSBridge(listener), listener);
	}

	public static class JSBridge {

		/**
		 * When this is null, clicks from the page are dropped, because every bridge method checks
		 * it first.
		 */
		WebViewListener listener;

		public JSBridge(WebViewListener listener) {
			this.listener = listener;
		}

        /**
         * Methods marked with JavascriptInterface are called from page script on a WebView
         * background thread, not the UI thread, so listener callbacks arrive on that thread.
         */
        @JavascriptInterface
		public void clickItem(int jumpKey) {
			if(null != listener) {
				listener.onClickItem(jumpKey);
			}
		}

		@JavascriptInterface
		public void clickShare() {
			if(null != listener) {
				listener.onClickShare();
			}
		}

        @JavascriptInterface
        public void clickCollect() {
            if(null != listener) {
                listener.onClickCollect();
            }
        }
	}

	/**
	 * Because this extends PageListener, one object can be passed to setup as both the click
	 * target and the page listener.
	 */
	public interface WebViewListener extends WebViewManager.PageListener {
		void onClickItem(int jumpKey);
        void onClickCollect();
		void onClickShare();
		void onPageStarted(WebView webView, String url, Bitmap icon);
		void onPageFinished(WebView webView, String url);
	}
}
