/*
 * Shows a lucky-draw web page in a WebView and lets that page call back into the app through a
 * JavaScript bridge registered as "SnacksApp". Through the bridge the page can set the title bar
 * text, open a share dialog, open a goods detail screen and ask for the login state. onCreate
 * reads the URL from the intent, binds the views, and then configures the WebView and loads that
 * URL. Bridge calls that touch views or the WebView are posted to the shared Handler, and
 * onDestroy clears that Handler before it destroys the WebView.
 */
package com.zenravio.snacks.view.module;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.model.bean.ShareBean;
import com.zenravio.snacks.model.dao.cache.DataDiskProvider;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.dialog.RemindDialog;
import com.zenravio.snacks.view.dialog.ShareDialog;
import com.zenravio.snacks.view.module.goods.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.person.login.LoginFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.ShareUtil;
import com.zenravio.snacks.view.widget.SlidingFinishView;
import com.zenravio.social.ResultListener;
import com.zenravio.social.base.Platform;
import com.zenravio.social.manager.SocialComponent;
import com.umeng.analytics.MobclickAgent;

import lannotro.cache.image.ImageLoader;
import lannotro.log.LogUtil;

@SuppressLint("NewApi")
public class WebLuckyActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;
	TextView titleView;
	String url;
	/**
	 * Created while the activity is constructed, so it posts to the main thread; bridge methods
	 * use it to move their work onto the UI thread.
	 */
	Handler handler = new Handler();

	private View backButton;
	/**
	 * Must run after setContentView, because every findViewById here looks up views in the
	 * act_web_luck layout.
	 */
	private void initViews() {
		progressBar = (ProgressBar) this.findViewById(R.id.webview_progressbar);
		webView = (WebView) this.findViewById(R.id.webview);
		backButton = findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("幸运抽奖");

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	/**
	 * Does nothing when title is null; when there is no network it only shows a message. Otherwise
	 * it sets up the share dialog's listeners.
	 */
	final void showShareDialog(final String title, final String desc, final String imgUrl) {
		MobclickAgent.onEvent(this, getResources().getString(R.string.activity_lucky_details_share));

		if (!AppContext.isNetworkConnected())
		{
			RemindControl.showMessage(this, getResources().getString(R.string.please_login));
		}
		else
		{
			if (title != null) {
				final ShareDialog dialog = ShareDialog.create(this);
				dialog.setOnShareClickListener(new ShareDialog.OnClickListener() {
					@Override
					public void onCancel() {
						dialog.dismiss();
					}

					@Override
					public void onShare(final Platform.Extra extra) {
						// Network is checked again on click because the connection may drop while
						// the dialog is open.
						if (!AppContext.isNetworkConnected())
						{
							RemindControl.showMessageRes(WebLuckyActivity.this, R.string.please_login);
						}
						else
						{
							// A null extra is handled as a copy-link choice: the page URL goes to
							// the clipboard and nothing is shared.
							if (extra == null)
							{
								Util.copyToClipboard(WebLuckyActivity.this, url);
								RemindControl.showMessageRes(WebLuckyActivity.this, R.string.copy_success);
								return;
							}
							RemindControl.showMessage(WebLuckyActivity.this, "分享中...");
							// The image is loaded before sharing because ShareBean carries the
							// drawable; if the load succeeds with a null drawable, nothing is
							// shared and the dialog stays open.
							DataDiskProvider.getInstance().getImageLoader().loadImage(imgUrl, new ImageLoader.OnLoadListener() {
								@Override
								public final void onFail() {
									RemindControl.showMessage(WebLuckyActivity.this, "分享失败");
								}
								@Override
								public final void onSuccess(Drawable drawable, boolean fromCache) {
									if (drawable != null) {
										ShareBean data = new ShareBean();
										data.setUrl(url);
										data.setDesc(desc);
										data.setTitle(title);
										data.setDrawable(drawable);
										data.setImgUrl(imgUrl);
										ShareUtil shareUtil = new ShareUtil();
										SocialComponent.create(extra.getPlatform(), WebLuckyActivity.this)
												.share(shareUtil.createShareRequest(extra, data), extra, new ResultListener() {
											@Override
											public void onResult(boolean succeed, String result) {
												if (succeed)
												{
													RemindControl.showMessage(WebLuckyActivity.this, "分享成功");
													return;
												}
												// Failed QQ shares show no message; other platforms
												// show the result text from the share component.
												if (extra.getPlatform() != Platform.QQ) {
													RemindControl.showMessage(WebLuckyActivity.this, result);
												}
											}
										});
										// The dialog is dismissed as soon as the share request is
										// handed off, without waiting for the result.
										dialog.setCancelable(true);
										dialog.setCanceledOnTouchOutside(true);
										dialog.dismiss();
									}
								}
							});
						}
					}
				});
			}
		}
	}
	/**
	 * The boolean is written into the script, so b = false runs "javascript:checkLogin(false)";
	 * the load is posted because bridge callers are not on the UI thread.
	 */
	final void notifyLoginState(final boolean b) {
		LogUtil.debug("WebLuckyActivity", "setIsLogin b = " + b);
		handler.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:checkLogin(" + b + ")");
			}
		});
	}

	private void readUrlFromIntent() {
		// Reads the URL stored under this key; setupWebView loads it, so this must run before
		// setupWebView.
		url = (String) this.getIntent().getCharSequenceExtra("webluckyactivity_url");
	}

	/**
	 * Clients and the bridge are registered before loadUrl, so the first page already gets
	 * progress updates and can see window.SnacksApp.
	 */
	private void setupWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);  
		webView.getSettings().setBuiltInZoomControls(true); 
		webView.setWebChromeClient(new MyWebChromeClient(this));
		webView.setWebViewClient(new MyWebViewClient(this));

		// Pages reach the inner interface under this name, for example
		// window.SnacksApp.setTitle("...").
		webView.addJavascriptInterface(new MyJavaScriptInterface(this), "SnacksApp");  
		webView.loadUrl(url);
	}

	/**
	 * Shows the progress bar when a page starts loading and hides it when the page finishes.
	 */
	class MyWebViewClient extends WebViewClient {
		final WebLuckyActivity activity;
		MyWebViewClient(WebLuckyActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	class MyWebChromeClient extends WebChromeClient {
		final WebLuckyActivity activity;
		MyWebChromeClient(WebLuckyActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100 and drives the determinate bar shown during loading.
			progressBar.setProgress(newProgress);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int resId = R.layout.act_base_swipe;
		LayoutInflater inflater = LayoutInflater.from(this);
		// The swipe layout is inflated and attached to the activity before the content view is
		// set.
		SlidingFinishView slidLayout = (SlidingFinishView) inflater.inflate(resId, null);
		slidLayout.attachToActivity(this);
		setContentView(R.layout.act_web_luck);

		// Order matters: the URL must be read and the views bound before setupWebView uses url and
		// webView.
		readUrlFromIntent();
		initViews();
		setupWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending posted runnables, so a late bridge call cannot touch the WebView after it
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first and only leaves the activity when there is no
		// earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  
			webView.goBack(); 
			return true;  
		}  
		return super.onKeyDown(keyCode, event);  
	}

	class MyJavaScriptInterface
	{
		final WebLuckyActivity activity;
		MyJavaScriptInterface(WebLuckyActivity activity) {
			this.activity = activity;
		}
		// ----------------以下方法在UI线程外，注意其线程安全----------------
		/**
		 * 供网页调用的设置Title的方法
		 */
		@JavascriptInterface
		public void  setTitle(final String title) {
			// The page calls this off the UI thread, so the text is set through the Handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					titleView.setText(title);
				}
			});
		}

		/**
		 * 供网页调用的分享的方法
		 */
		@JavascriptInterface
		public void  onClickShare(final String title, final String desc, final String imgUrl) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					showShareDialog(title, desc, imgUrl);
				}
			});
		}

		/**
		 * 供网页调用的跳转到商品详情的方法
		 */
		@JavascriptInterface
		public void  openGoodsDetail(int goodsId) {
			// Unlike the other bridge methods, this launches straight from the bridge call without
			// posting to the Handler; the page's goodsId is passed on together with enterSource
			// 19.
			Bundle args = new Bundle();
			args.putInt("goodsId", goodsId);
			args.putInt("enterSource", 19);
			LaunchUtil.launchSubActivity(WebLuckyActivity.this, BaseSwitchActivity.class, H5GoodsDetailFragment.class, args);
		}

		@JavascriptInterface
		public void isLogin()
		{
			// When logged out, the page is told false at once and a login prompt is posted;
			// confirming opens the login screen, and cancelling does nothing. When logged in, the
			// page is told true.
			if (!UserManager.getInstance().isLogin()) {
				notifyLoginState(false);
				getResources();
				final RemindDialog.RemindSource source = new RemindDialog.RemindSource();
				source.content = "登录后才能参加活动哟~";
				source.confirmText = "去登录";
				source.cancelText = "稍后吧";
				handler.post(new Runnable() {
					@Override
					public void run() {
						RemindControl.showRemindDialog(activity, source, new RemindControl.OnRemindListener() {
							@Override
							public void onCancel() {
							}

							@Override
							public void onConfirm() {
								LaunchUtil.launchSubActivity(activity, BaseSwitchActivity.class, LoginFragment.class, null);
							}
						});
					}
				});
			} else {
				notifyLoginState(true);
			}
		}
	}

}
