/*
 * Shows a titled page that loads a URL in a WebView, taking the title and URL from the fragment
 * arguments. onAttach reads both arguments, and onCreateView then inflates the layout, sets the
 * title text, wires the back button and builds the WebView, so the arguments must be read before
 * the view is created. A loading indicator is shown while each page loads. On a load error the
 * WebView is hidden and a failure view with a retry click is placed in the root layout.
 */
package com.zenravio.snacks.view.module.goods.goodsdetail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.UIUtil;
import com.zenravio.snacks.view.widget.loadingview.LoadingViewHelper;

public class WebFragment extends BaseTitleFragment {
    View rootView;
    private WebView webView;
    private String title;
    String url;

    /**
     * Reads from the title bar layout, so the base class must have built the title bar before
     * onCreateView runs.
     */
    private void showTitle() {
        TextView titleView = (TextView) getTitleBar().layout.findViewById(R.id.title_text);
        titleView.setText(title);
    }

    private void bindBackButton() {
        getTitleBar().backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity rather than popping a fragment.
                getActivity().finish();
            }
        });
    }

    private void initWebView() {
        webView = (WebView) rootView.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // js可开启新窗口
        webSettings.setPluginState(WebSettings.PluginState.ON); // 插件

        // Every load goes to the network; nothing is served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with showLoading in onPageStarted, so each started page dismisses the
                // indicator when it finishes.
                RemindControl.dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                RemindControl.showLoading(getActivity(), "   给力加载中...", null);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                    String description, String failingUrl) {
                // Clears and hides the WebView so that the failure view added at index 0 of the
                // root is what the user sees.
                view.clearView();
                UIUtil.hideView(view);
                LoadingViewHelper.generateOnParentAtPosition(0, (ViewGroup) rootView,
                        0).fail(null,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reloads only when the network is reported available;
                                // otherwise it shows a toast and leaves the failure view in place.
                                if (!AppContext.isNetworkAvailable()) {
                                    RemindControl.showToast(getActivity(),
                                            getString(R.string.network_unavailable));
                                } else {
                                    // Reloads the fragment's argument URL held in the url field,
                                    // not failingUrl, then shows the WebView again.
                                    view.loadUrl(url);
                                    UIUtil.showView(view);
                                }
                            }
                        });
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment;
    }

    @Override
    public View onCreateView() {
        // Inflates the page layout without a parent and keeps it in rootView, because the error
        // handler later adds the failure view into this same root.
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_ad, null);
        showTitle();
        bindBackButton();
        initWebView();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is dereferenced directly, so the fragment must be created with a Bundle; a
        // missing "title" or "url" key just gives null.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        url = bundle.getString("url");
    }
}
