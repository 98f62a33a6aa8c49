package com.zenravio.snacks.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;
import com.zenravio.snacks.view.widget.HomeAdWebView;

/**
 * Centered popup showing the page at the given URL; the page can copy a link or close the popup.
 */
public class ShowPopWindowOnHomeDailog extends AlertDialog {

    private View contentView;

    private String url;
    private HomeAdWebView webView;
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

    private WebViewManager webViewManager;

    private void setupWebView() {
        webView = (HomeAdWebView) contentView.findViewById(R.id.web_view);
        // Zero is fully transparent, so only the page's own content shows.
        webView.setBackgroundColor(0);
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(false);
        setting.setLoadWithOverviewMode(false);
        setting.setBuiltInZoomControls(false);//设置WebView是否应该使用其内置的缩放机制
        setting.setSupportZoom(false);//设置WebView是否应该支持使用其屏幕缩放控件和手势缩放
        // setDisplayZoomControls exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11) {//API 11+。在WebView缩放时，是否应该指定显示内置的缩放控件。
            setting.setDisplayZoomControls(false);
        }
        loadPage();
    }

    private void loadPage() {
        // Sets up the manager and loads the URL at most once per dialog instance.
        if (webViewManager == null) {
            webViewManager = new WebViewManager();
            webViewManager.initWebView(webView, new ShowPopWindowOnHomeDailog$1(this));
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView below, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.CENTER;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setWindowAnimations(R.style.DialogAnimTheme);
        getWindow().setAttributes(param);
        initView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        setCanceledOnTouchOutside(true);
    }
}
