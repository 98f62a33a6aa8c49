package com.zenravio.snacks.manager.subject;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up the subject WebView: its page events and the page's JS object SnacksApp go to a WebViewListener. */
public class SubjectWebManager {

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public static void setupWebView(WebView webView, final WebViewListener listener) {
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

	/**
	 * Bridge whose public methods are called from the page's JavaScript.
	 */
	public static class JSBridge {

		WebViewListener listener;

		public JSBridge(WebViewListener listener) {
			this.listener = listener;
		}

        @JavascriptInterface
		public void clickItem(int jumpKey) {
			// The listener may be null, in which case clicks from the page are dropped.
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

	public interface WebViewListener {
		void onClickItem(int jumpKey);
        void onClickCollect();
		void onClickShare();
		void onPageStarted(WebView webView, String url, Bitmap icon);
		void onPageFinished(WebView webView, String url);
	}
}
