/*
 * Shows a web page inside a titled screen. The page address comes from the hosting activity's
 * intent extras under "url". onAttach reads that address first, and createView later inflates the
 * layout, binds the web view and loads the address. A web client opens a progress dialog when a
 * page starts and dismisses it when the page finishes. The back arrow in the title bar closes the
 * whole activity, not just this fragment.
 */
package com.zenravio.snacks.view.module.person.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.DialogUtils;
import unnamed.TitleHeader;

public class AgreementFragment extends BaseTitleFragment {

    @Bind(R.id.web_view)
    WebView webView;
    private String url;

    final void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    protected void initTitleBar(TitleHeader titleBar) {
        super.initTitleBar(titleBar);
        ((TextView) titleBar.titleView).setText("用户协议");
        // The left title view acts as back; it finishes the host activity rather than popping a
        // back stack.
        titleBar.leftView.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.agreement_fragment, null);
        // Binding must come before loadUrl, because webView stays null until the binder fills it.
        ButterKnife.bind(this, view);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each page start opens a progress dialog, and the matching onPageFinished call
                // closes it again.
                DialogUtils.showProgress(getActivity(), "加载中...", null);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The address is taken from the activity's intent, not from fragment arguments, and it is
        // set here so that createView has it when loadUrl runs.
        url = getActivity().getIntent().getExtras().getString("url");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound webView reference through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
