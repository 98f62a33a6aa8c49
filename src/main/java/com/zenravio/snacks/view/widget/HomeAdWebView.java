package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of the home ad page and popup (layouts activity_home_ad, activity_laien_test, layout_show_pop_on_home_dialog). */
public class HomeAdWebView extends WebView {

    public HomeAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
