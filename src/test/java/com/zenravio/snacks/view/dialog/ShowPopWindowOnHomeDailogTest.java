/*
 * Builds a bare Activity, shows ShowPopWindowOnHomeDailog with a page URL from the test server,
 * and checks that the dialog's WebView loaded exactly that URL. It then calls the bridge
 * registered under the name "SnacksApp", as a script on the page would.
 */
package com.zenravio.snacks.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home pop-up web dialog: it shows its page and the page can close it. */
@RunWith(RobolectricTestRunner.class)
public class ShowPopWindowOnHomeDailogTest {

    @Test
    public void popupShowsItsPageAndClosesOnThePagesRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String page = TestSnacks.api.root() + "/h5/notice.html";
        ShowPopWindowOnHomeDailog dialog = new ShowPopWindowOnHomeDailog(activity, page);
        dialog.show();
        WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        ((WebViewManager.PopBridge) shadowOf(webView).getJavascriptInterface("SnacksApp")).onClickClosePop();
        // The close request is posted rather than run at once, so the dialog keeps showing until
        // the main looper is idled.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
