package com.zenravio.snacks.manager.module.subject;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zenravio.snacks.manager.AbsWebManager;
import com.zenravio.snacks.manager.BaseJSBridge;
import com.zenravio.snacks.manager.BaseWebViewListener;

public class SubjectWebManager extends AbsWebManager{

	@Override
	public BaseJSBridge createJSBridge(Context context, BaseWebViewListener listener) {
		return new JSBridge(context, listener);
	}

	/**
	 * Bridge whose public methods are called from the page's JavaScript.
	 */
	public static class JSBridge extends BaseJSBridge {

		WebViewListener listener;

		public JSBridge(Context context, BaseWebViewListener listener) {
			super(context, listener);
			// The listener must implement WebViewListener or be null. Any other type fails this
			// cast at construction.
			this.listener = (WebViewListener) listener;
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

		}

        @JavascriptInterface
        public void clickCollect() {
            if(null != listener) {
                listener.onClickCollect();
            }
        }
	}

	public interface WebViewListener extends BaseWebViewListener {
		void onClickItem(int jumpKey);
        void onClickCollect();
	}
}
