/*
 * Passes the WebView's loading progress, from 0 to 100, to the WebAcitivity progress bar, which
 * WebPageClient shows and hides around each load.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;

public class WebProgressClient extends WebChromeClient {

    final WebAcitivity activity;
    private WebProgressClient(WebAcitivity activity){
        this.activity = activity;
    }

    public WebProgressClient(WebAcitivity activity, WebBackClickListener clickListener) {
        this(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebAcitivity.getProgressBar(activity).setProgress(newProgress);
    }
}
