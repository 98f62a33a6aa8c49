/*
 * A centered, full-width dialog that shows the page at the given URL in a transparent web view.
 * onCreate sets up the window and then calls initView, which inflates the layout. setupWebView
 * then turns off wide-viewport, overview-mode and zoom settings. Finally, loadPage gives the view
 * to a WebViewManager together with a listener and loads the URL. Only two of that listener's
 * callbacks do anything. The copy-link callback passes the link to AppNavigator.copyText and shows
 * the copy-done toast, and the close-pop callback dismisses the dialog. Every other callback is
 * empty.
 */
package com.zenravio.snacks.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;
import com.zenravio.snacks.view.widget.HomeAdWebView;

import unnamed.AppNavigator;
import unnamed.DialogUtils;

public class ShowPopWindowOnHomeDailog extends AlertDialog {

    private View contentView;

    private String url;
    private HomeAdWebView webView;
    /**
     * Kept for the copy-link callback, which passes it to copyText and showToast.
     */
    Context context;

    public ShowPopWindowOnHomeDailog(Context context, String url) {
        super(context);
        this.url = url;
        this.context = context;
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_pop_on_home_dialog, null);
        setupWebView();
    }

    /**
     * Created on the first loadPage call and reused after that.
     */
    private WebViewManager webViewManager;

    private void setupWebView() {
        webView = (HomeAdWebView) contentView.findViewById(R.id.web_view);
        // A transparent background, so only the page's own content shows.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // With wide viewport and overview mode off, the page lays out at the web view's own width
        // and is not zoomed out to fit.
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(false);
        setting.setLoadWithOverviewMode(false);
        setting.setBuiltInZoomControls(false);//设置WebView是否应该使用其内置的缩放机制
        setting.setSupportZoom(false);//设置WebView是否应该支持使用其屏幕缩放控件和手势缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//API 11+。在WebView缩放时，是否应该指定显示内置的缩放控件。
            setting.setDisplayZoomControls(false);
        }
        loadPage();
    }

    private void loadPage() {
        // This check means the manager setup and the URL load happen at most once per dialog
        // instance.
        if (webViewManager == null) {
            webViewManager = new WebViewManager();
            webViewManager.initWebView(webView, new WebViewManager.PopListener() {
                public void onClickShare(int moduleType, String iconUrl, String content, String title, String shareUrl, int shareType) {

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

                public void onClickFullMail(int price, int number) {

                }

                @Override
                public void onPromotionEnd() {

                }

                @Override
                public void onClickGuessLike(int position) {

                }

                @Override
                public void onClickCollect() {

                }

                @Override
                public void onClickMoreComment(String commentStr, int type) {

                }

                @Override
                public void onClickCopyLink(String url) {
                    AppNavigator.copyText(context, url);
                    DialogUtils.showToast(context, context.getResources().getString(R.string.copy_link_done));
                }

                @Override
                public void onClickClosePop() {
                    // Closing the pop from inside the page dismisses the whole dialog.
                    dismiss();
                }

                public void onClickAddToCartOnHtml(long sourceId, long skuId, long skuCount, int mustProp, int type) {

                }

                public void shareDate(int moduleType, String iconUrl, String content, String title, String shareUrl, int shareType) {

                }
            });
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because Android requires window features to be
        // requested before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Centered, unlike the bottom-anchored choice dialog, with width matching the parent and
        // height following the content.
        param.gravity = Gravity.CENTER;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setWindowAnimations(R.style.DialogAnimTheme);
        getWindow().setAttributes(param);
        // Inflates contentView and starts the page load before setContentView uses the view.
        initView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        setCanceledOnTouchOutside(true);
    }
}
