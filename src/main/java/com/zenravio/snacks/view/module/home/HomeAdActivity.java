/*
 * Full-screen activity that shows an ad page from the "url" intent extra in a transparent web view
 * that cannot zoom. onCreate sets the layout, reads the URL, configures the view and then hands it
 * to a WebViewManager. The manager's listener acts on only two page callbacks: it copies a link to
 * the clipboard with a toast, and it closes the popup. The activity also finishes on the back key
 * and whenever it is paused, so it never stays in the background.
 */
package com.zenravio.snacks.view.module.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.graphics.Bitmap;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;
import com.zenravio.snacks.view.widget.HomeAdWebView;

import unnamed.AppNavigator;
import unnamed.DialogUtils;
import unnamed.LogUtils;

public class HomeAdActivity extends Activity {
    private HomeAdWebView webView;
    private WebViewManager manager;
    /**
     * Starts as empty but is replaced in onCreate by the intent extra, which is null when the
     * extra is absent.
     */
    private String url = "";
    
    private void initWebView() {
        webView = (HomeAdWebView) findViewById(R.id.adWebView);
        // A transparent background lets the activity's own layout show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT); // 背景为透明
        
        WebSettings webSettings = webView.getSettings();
        // Wide viewport, overview fit and all zoom are turned off, so the page renders at its own
        // size and cannot be pinched.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // setDisplayZoomControls exists only from Honeycomb on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false); // 可以将隐藏放大缩小按钮代码抽取成一个方法
        }
    }
    private void loadPage() {
        // The manager is created once, so the page is loaded only on the first call and later
        // calls do nothing.
        if (manager == null){
            manager = new WebViewManager();
            // Most listener callbacks are left empty; only copy link and close pop do anything.
            manager.init(webView, new WebViewManager.PopListener() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }
                public void shareDate(int type, String moduleId, String imgUrl, String title,
                        String content, int isSmallPic) {
                }
                @Override
                public void onPromotionEnd() {
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                }
                public void onClickShare(int type, String imgUrl, String title, String desc,
                        String linkUrl, int isSmallPic) {
                }
                @Override
                public void onClickMoreComment(String goodsUrl, int pageId) {
                }
                @Override
                public void onClickGuessLike(int position) {
                }
                public void onClickFullMail(int price, int goodsId) {
                }
                @Override
                public void onClickCollect() {
                }
                @Override
                public void onClickCopyLink(String url) {
                    // Uses the base context for both the clipboard copy and the confirmation
                    // toast.
                    AppNavigator.copyText(getBaseContext(), url);
                    DialogUtils.showToast(getBaseContext(), getBaseContext().getResources().getString(R.string.tip_copy));
                }
                @Override
                public void onClickClosePop() {
                    // The page's close action ends the activity.
                    finish();
                }
                public void onClickAddToCartOnHtml(long goodId, long selectProSkuId, long quantity,
                        int isReside, int deliveryTime) {
                }
            });
            // The URL is loaded only after the manager is initialized with the view, so its setup
            // is in place before the first page starts.
            webView.loadUrl(url);
            LogUtils.log("HomeAdActivity", "=======================================================" + url);
        }
    }
    private void closeActivity(){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ad);
        url = getIntent().getStringExtra("url");
        initWebView();
        loadPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the key, rather than letting the web view
        // go back in its history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means that leaving the screen by any route, for example pressing
        // home, closes the ad.
        finish();
    }

}
