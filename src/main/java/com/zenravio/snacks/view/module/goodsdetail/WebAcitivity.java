/*
 * Shows a goods web page in a swipe-to-dismiss activity. It reads a title, a url and a goods id
 * from the launching intent, puts the title in a header and loads the url. It then sets up the
 * WebView with JavaScript, DOM storage, zoom and a wide viewport, and hands page and progress
 * callbacks to client objects built with this activity. The static getters expose the WebView,
 * progress bar, URL history and goods id by activity. This class reads the history list but never
 * adds to it itself.
 */
package com.zenravio.snacks.view.module.goodsdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.widget.SlidingFinishView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaobaoNavigator;
import unnamed.WebBackClickListener;
import unnamed.WebBackKeyListener;
import unnamed.WebProgressClient;
import unnamed.WebPageClient;

@SuppressLint("NewApi")
/**
 * 网页的页面
 */
public class WebAcitivity extends BaseActivity {

    public static final String TAG = WebAcitivity.class.getSimpleName();

    private WebView webView;
    // 记录网址信息
    private List<String> urlHistory = new ArrayList<String>();

    private ProgressBar progressBar;
    /**
     * Stays 0 when the intent carries no goodsId extra.
     */
    private int goodsId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sliding view is inflated with no parent and attached to the activity before the
        // content view is set.
        SlidingFinishView finishView = (SlidingFinishView) LayoutInflater
                .from(this).inflate(R.layout.layout_sliding_finish, null);
        finishView.attachToActivity(this);
        setContentView(R.layout.fragment_webview);
        webView = (WebView) findViewById(R.id.fragment_webview);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);
        View webViewTitle = findViewById(R.id.webview_title);
        webViewTitle.findViewById(R.id.head_left).setOnClickListener(new WebBackClickListener(this));
        //获取传入的标题
        String title_str = this.getIntent().getStringExtra("title");
        TextView title = (TextView) webViewTitle.findViewById(R.id.head_title);
        // A missing or empty title extra leaves the header blank.
        title.setText(TextUtils.isEmpty(title_str) ? "" : title_str);
        String url = this.getIntent().getStringExtra("url");
        //商品的id
        goodsId = this.getIntent().getIntExtra("goodsId", 0);
        webView.loadUrl(url);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启插件
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        // Both clients are built with this activity and a null second argument.
        webView.setWebChromeClient(new WebProgressClient(this, null));
        webView.setWebViewClient(new WebPageClient(this, null));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface only exists from API 11, so the bridge named
            // searchBoxJavaBridge_ is removed only on those versions.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        //设置页面按比例缩小
        webView.getSettings().setUseWideViewPort(true);
        //设置网页视图是否按概览方式加载
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置视图变换可以缩放
        webView.getSettings().setSupportZoom(true);
        //设置视图是否带有缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);
        //重写webview的回退键
        webView.setOnKeyListener(new WebBackKeyListener(this));

    }

    // 判断是否是阿里支付地址
    public boolean isAlipayUrl(String url) {
        String alipayPrex = "http://mclient.alipay.com/w/trade_pay.do";
        // This is a substring test, so an address with extra query text after the path still
        // matches; url must not be null.
        if (url.contains(alipayPrex)) {
            return true;
        } else {
            return false;
        }
    }

    // 如果url中含有http://my.m.taobao.com/my_taobao.htm，交给TaobaoNavigator处理
    public void openTaobaoMyPage(String url) {
        String prex = "http://my.m.taobao.com/my_taobao.htm";
        // Addresses that do not contain the prefix are ignored and nothing happens.
        if (url.contains(prex)) {
            TaobaoNavigator.open(this, url);
        }
    }

    // 获取记录中该网址之前最近的天猫详情页地址
    public String findTmallDetailUrl(String url) {
        // Finds each entry equal to url, then walks back from it to the nearest earlier detail
        // address. For example, with history [A, D, B, url] and D a detail page, D is returned.
        // Returns null if url is absent or no earlier entry matches.
        for (int i = 0; i < urlHistory.size(); i++) {
            String temp = urlHistory.get(i);
            if (url.equals(temp)) {
                for (int j = i-1; j >= 0; j--) {
                    String result = urlHistory.get(j);
                    if (result.contains("http://detail.m.tmall.com/item.htm")) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    public boolean containsUrl(String url) {
        // Exact string equality, unlike the substring checks above.
        return urlHistory.contains(url);
    }

    public static ProgressBar getProgressBar(WebAcitivity acitivity) {
        return acitivity.progressBar;
    }

    public static WebView getWebView(WebAcitivity acitivity) {
        return acitivity.webView;
    }

    public static List getUrlHistory(WebAcitivity acitivity) {
        // Returns the live list, not a copy, so callers' changes alter what findTmallDetailUrl and
        // containsUrl see.
        return acitivity.urlHistory;
    }

    //获取商品的id
    public static int getGoodsId(WebAcitivity acitivity) {
        return acitivity.goodsId;
    }
}
