/*
 * Shows a coupon's usage rules in a WebView under a titled screen. onCreateView inflates the
 * content, sets the title and back button, finds the WebView, then calls loadRules. loadRules has
 * CouponUsingRuleManager fetch a UrlBean through a loading presenter. When the presenter receives
 * it, the url field is stored and loadWebPage sets up the web manager once and opens that address.
 * contentView and webView must be assigned before loadRules runs, because the presenter and
 * loadWebPage read those fields.
 */
package com.zenravio.snacks.view.module.coupon;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.module.coupon.CouponUsingRuleManager;
import com.zenravio.snacks.manager.module.coupon.UsingRuleWebManager;
import com.zenravio.snacks.data.bean.UrlBean;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.util.ShareUtil;

import unnamed.BaseLoadingPresenter;
import unnamed.DialogUtils;

public class UsingRuleFragment extends BaseTitleFragment {
    WebView webView;

    View contentView;

    String url;

    private UsingRuleWebManager webManager;

    private CouponUsingRuleManager ruleManager;

    /**
     * Passes the title, description, link and image to ShareUtil against the hosting activity; the
     * point reported back in the result callback is not used.
     */
    final void share(final int linkType, String title, String desc, String url, String imageLink, int goodsId) {
        new ShareUtil().share(getActivity(), title, desc, url, imageLink, new ShareUtil.IShareResult() {
            @Override
            public void onShareResult(int point) {

            }
        });
    }

    private void initTitle() {
        TextView titleText = (TextView) getTitleBar().titleBar.findViewById(R.id.tv_title_center);
        titleText.setText("使用规则");
    }

    private void initBackButton() {
        getTitleBar().backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initWebView() {
        webView = (WebView) contentView.findViewById(R.id.wv_using_rule);
    }

    final void loadRules() {
        BaseLoadingPresenter loadingView = new BaseLoadingPresenter() {
            @Override
            public void showData(Object object) {
                // Only a UrlBean result loads a page; any other object leaves url and the WebView
                // as they were.
                if (object != null && object instanceof UrlBean) {
                    url = ((UrlBean) object).url;
                    // loadWebPage only acts while webManager is null, so a second UrlBean updates
                    // url without reloading the page.
                    loadWebPage();
                }
            }

            @Override
            public View getContentView() {
                return contentView;
            }

            @Override
            public void reload() {
                // A retry drops the failed status view and builds a fresh loading view and manager.
                show();
                loadRules();
            }
        };

        loadingView.setLayoutId(2);
        // Each call replaces ruleManager with a new manager bound to its own new presenter.
        ruleManager = new CouponUsingRuleManager(loadingView);
        ruleManager.loadFirst();
    }

    final void loadWebPage() {
        if (webManager == null) {
            webManager = new UsingRuleWebManager();
            webManager.setupWebView(webView, new UsingRuleWebManager.WebViewListener() {

                @Override
                public void shareDate(int linkType, String title, String desc, String url, String imageLink, int goodsId) {
                }

                @Override
                public void onClickShare(final int linkType, final String title, final String desc, final String url, final String imageLink, final int goodsId) {
                    // post queues the share on the WebView's UI thread rather than running it on
                    // whichever thread delivered the click from the page.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            share(linkType, title, desc, url, imageLink, goodsId);
                        }
                    });
                }

                @Override
                public void onClickAddToCartOnHtml(long id, long num, long ctype, int linkType, int goodsId) {
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    // getActivity() returns null once the fragment is detached, so the progress
                    // dialog is skipped then.
                    if (getActivity() != null)
                        DialogUtils.showProgress(getActivity(), "", null);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    if (getActivity() != null)
                        DialogUtils.dismissProgressDialog();
                }
            });
            // loadUrl sits inside the null check, so the page is opened only on the first setup.
            webView.loadUrl(url);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tip;
    }

    @Override
    public View onCreateView() {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container; the title bar comes from the layout returned by getLayoutId.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_using_rule, null);
        initTitle();
        initBackButton();
        initWebView();
        loadRules();
        return contentView;
    }


}
