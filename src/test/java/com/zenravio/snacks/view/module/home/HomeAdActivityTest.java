/*
 * Opens HomeAdActivity with a page URL under the test API root and checks that the web view loaded
 * it. It then calls the page's SnacksApp bridge the way the page's script would: copying a link
 * puts that text on the system clipboard, and a close request finishes the activity. After each
 * bridge call the main looper is idled before the effect is read.
 */
package com.zenravio.snacks.view.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen ad page: it shows its "url" and the page's copy-link and close calls act. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdActivityTest {

    @Test
    public void adPageCopiesItsLinkAndClosesOnThePagesRequest() {
        String page = TestSnacks.api.root() + "/h5/ad.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeAdActivity.class).putExtra("url", page);
        HomeAdActivity ad = Robolectric.buildActivity(HomeAdActivity.class, intent).setup().get();
        WebView webView = (WebView) ad.findViewById(R.id.adWebView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // The ad page registers a PopBridge under the SnacksApp name, which is a different type
        // from the goods detail page's JSBridge.
        WebViewManager.PopBridge bridge = (WebViewManager.PopBridge) shadowOf(webView).getJavascriptInterface("SnacksApp");
        bridge.onClickCopyLink(page + "#gift");
        // Idling the main looper runs anything the bridge queued there before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) ad.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds exactly the string passed in, with #gift included, not the URL the page
        // loaded.
        assertEquals(page + "#gift", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bridge.onClickClosePop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
    }
}
