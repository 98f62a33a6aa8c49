/*
 * Makes the back key step through WebView history before the activity sees it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;

public class WebBackKeyListener implements View.OnKeyListener {
    final WebAcitivity activity;
    boolean skipNextBackKey;

    public WebBackKeyListener(WebAcitivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // A back key-down with history sends the page back and consumes the key. The flag then
        // consumes the next event that fails this test, normally the matching key-up, so the
        // activity never sees that press. Without history, false is returned and the activity
        // handles back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && WebAcitivity.getWebView(activity).canGoBack()) {
            handled = true;
            WebAcitivity.getWebView(activity).goBack();
            skipNextBackKey = true;
        }
        else {
            if (skipNextBackKey) {
                skipNextBackKey = false;
                handled = true;
            }
        }

        return handled;
    }
}
