/*
 * Keeps every link inside the activity's WebView, records new URLs in the activity's history and
 * shows the progress bar while a page loads. Alipay links that yield a Tmall detail URL are also
 * reported together with the goods id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;

public class WebPageClient extends WebViewClient {

    final WebAcitivity activity;

    private WebPageClient(WebAcitivity activity){
        this.activity = activity;
    }

    public WebPageClient(WebAcitivity activity, WebBackClickListener clickListener){
        this(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.debug(WebAcitivity.TAG, "url : " + url);

        // containsUrl filters repeats, so each URL is added to the history once.
        if (!activity.containsUrl(url)) {
            WebAcitivity.getUrlHistory(activity).add(url);
        }

        // The URL is loaded here and true is returned, so the WebView does not also load it by
        // itself.
        WebAcitivity.getWebView(activity).loadUrl(url);
        activity.openTaobaoMyPage(url);
        if (activity.isAlipayUrl(url)) {
            String detailUrl = activity.findTmallDetailUrl(url);
            if (detailUrl != null) {
                RequestSender.sendRequestWithParam(WebAcitivity.getGoodsId(activity), 4, detailUrl);
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bar is shown in onPageStarted and hidden here, bracketing each load.
        WebAcitivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebAcitivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }
}
