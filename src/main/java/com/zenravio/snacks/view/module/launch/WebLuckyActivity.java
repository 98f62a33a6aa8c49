/*
 * Shows a lucky-draw web page from the url passed in the intent, in a WebView with JavaScript
 * enabled. onCreate attaches the sliding-finish root, reads the url, finds the views, then
 * configures and loads the WebView. Page scripts call WebLuckyActivity$MyJavaScriptInterface. It
 * uses setIsLogin to send checkLogin back to the page and setShareListener to open the share
 * dialog. The chrome and view clients drive progressBar. The back key walks web history before
 * closing the activity.
 */
package com.zenravio.snacks.view.module.launch;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ShareBean;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.widget.ShareDialog;
import com.zenravio.snacks.view.widget.SlidingFinishView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppNavigator;
import unnamed.AppUtil;
import unnamed.CacheManager;
import unnamed.DialogUtils;
import unnamed.LoadCallback;
import unnamed.LogUtils;
import unnamed.ShareCallback;
import unnamed.ShareManager;
import unnamed.ShareParamsBuilder;
import unnamed.SharePlatform;
import unnamed.ShareTarget;

@SuppressLint("NewApi") public class WebLuckyActivity extends BaseActivity {

    /**
     * Intent extra holding the page url; getURL reads it.
     */
    public static final String WEBLUCKYACTIVITY_URL_KEY = "webluckyactivity_url";
    /**
     * Package-private so the helper classes in this package can reach these fields; luckyURL is
     * also the link shared or copied.
     */
    String           luckyURL;
    ProgressBar      progressBar;
    TextView         title;
    private View     backBtn;
    WebView          webView;

    /**
     * Created when the field is initialised; onDestroy removes everything still posted to it.
     */
    Handler          mHandler           = new Handler();
    private static final String LOG_TAG = "WebLuckyActivity";

    private void getURL() {
        // Read as a CharSequence and cast, so the extra must have been put as a String; it is null
        // if absent.
        luckyURL = (String) this.getIntent().getCharSequenceExtra(WEBLUCKYACTIVITY_URL_KEY);
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);
        webView = (WebView) findViewById(R.id.fragment_webview);
        backBtn = findViewById(R.id.head_left);
        title = (TextView) findViewById(R.id.head_title);
        title.setText("幸运抽奖");
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for both the bridge calls and the checkLogin calls made from
        // setIsLogin.
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits the page to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebLuckyActivity$MyWebChromeClient(this));
        webView.setWebViewClient(new WebLuckyActivity$MyWebViewClient(this));
        // Page scripts call the interface methods under this name.
        webView.addJavascriptInterface(new WebLuckyActivity$MyJavaScriptInterface(this), "SnacksApp");
        // Loading comes last, after the clients and interface are attached.
        webView.loadUrl(luckyURL);
    }

    /**
     * The bridge calls this off the UI thread, so the javascript: URL is posted. For example, b =
     * true runs checkLogin(true) in the page.
     */
    final void setIsLogin(final boolean b) {
        LogUtils.log(LOG_TAG, "setIsLogin b = " + b);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:checkLogin(" + b + ")");
            }
        });
    }

    final void setShareListener(final String shareTitle, final String shareDesc,
            final String shareImgUrl) {
        // The click event is recorded before any check, so it is counted even when offline or when
        // shareTitle is null.
        MobclickAgent.onEvent(this, getResources().getString(R.string.click_share));

        if (!AppUtil.isNetworkAvailable()) {
            DialogUtils.showToast(this, getResources().getString(R.string.not_network));
            return;
        }

        // Without a title no dialog opens.
        if (shareTitle == null) {
            return;
        }

        final ShareDialog dialog = ShareDialog.show(this);

        dialog.setOnClickListener(new ShareDialog.OnClickListener() {

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onShare(final ShareTarget platform) {
                // Network is checked again because the user picks a target later, after the dialog
                // opened.
                if (!AppUtil.isNetworkAvailable()) {
                    DialogUtils.showToastResource(WebLuckyActivity.this, R.string.not_network);
                    return;
                }
                // A null target means copy the link: luckyURL goes to AppNavigator.copyText and
                // nothing is shared.
                if (platform == null) {
                    AppNavigator.copyText(WebLuckyActivity.this, luckyURL);
                    DialogUtils.showToastResource(WebLuckyActivity.this, R.string.copySuccess);
                    return;
                }

                DialogUtils.showToast(WebLuckyActivity.this, "分享中...");
                // The image is loaded before sharing because ShareBean carries the drawable
                // itself.
                CacheManager.getInstance().getImageLoader()
                .load(shareImgUrl, new LoadCallback() {

                    @Override
                    public void onSuccess(Drawable drawable, boolean isLoadFromNet) {
                        // With no drawable nothing is shared and the dialog stays open.
                        if(drawable == null) {
                            return;
                        }
                        ShareBean shareBean = new ShareBean();
                        shareBean.setContentUrl(luckyURL);
                        shareBean.setDesc(shareDesc);
                        shareBean.setTitle(shareTitle);
                        shareBean.setDrawable(drawable);
                        shareBean.setImgUrl(shareImgUrl);

                        ShareParamsBuilder shareParamsBuilder = new ShareParamsBuilder();
                        ShareManager.getHandler(
                                (platform.getPlatform()), WebLuckyActivity.this).share(
                                shareParamsBuilder.buildShareData(platform, shareBean),
                                platform,
                                new ShareCallback() {

                                    @Override
                                    public void onResult(boolean success, String msg) {
                                        if (success) {
                                            DialogUtils.showToast(WebLuckyActivity.this, "分享成功");
                                        } else if (platform.getPlatform() != SharePlatform.QQ) {
                                            DialogUtils.showToast(WebLuckyActivity.this, msg);
                                        }
                                    }
                                });

                        // The dialog is made cancelable before it is dismissed.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail() {
                        DialogUtils.showToast(WebLuckyActivity.this, "分享失败");
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlidingFinishView root = (SlidingFinishView) LayoutInflater.from(this).inflate(
                R.layout.layout_sliding_finish, null);
        root.attachToActivity(this);

        setContentView(R.layout.fragment_webview);
        getURL();
        initView();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending posts so none runs against the WebView destroyed below.
        mHandler.removeCallbacksAndMessages(null);
        // Detaches the WebView from its parent before destroying it.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through web history first; only when there is none does the default handling
        // run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
