/*
 * Tests WebAcitivity, the in-app web page, opened with a title, a URL under the test API root and
 * goods id 3. Robolectric's WebView loads nothing, so the tests hand URLs straight to the page's
 * WebViewClient. A goods link followed by a pay link makes the app post a visit stat, and a
 * personal page URL is passed to the system as ACTION_VIEW. Back handling is checked through the
 * key listener the page set on the web view, and a rightward swipe on the decor view checks that
 * the sliding wrapper finishes the activity.
 */
package com.zenravio.snacks.view.module.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.widget.SlidingFinishView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebAcitivityTest {

    /**
     * Built from the test API root for each test instance. open loads it, and the first test
     * compares it with the last loaded URL.
     */
    private final String page = TestSnacks.api.root() + "/h5/tmall.html";

    private WebAcitivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAcitivity.class)
                .putExtra("title", "Tmall").putExtra("url", page).putExtra("goodsId", 3);
        return Robolectric.buildActivity(WebAcitivity.class, intent).setup().get();
    }

    /** Robolectric's WebView passes no keys on, so a back key goes to the listener the page set. */
    private static boolean back(View view, int action) {
        // setOnKeyListener keeps the listener inside View's mListenerInfo holder, so it is read
        // from there by reflection.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        // Returns what the listener returns, true when it took the back key for the given action.
        return listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageShowsTitleFollowsLinksAndReportsATmallPurchase() throws Exception {
        WebAcitivity web = open();
        WebView webView = (WebView) web.findViewById(R.id.fragment_webview);
        assertEquals("Tmall", ((TextView) web.findViewById(R.id.head_title)).getText().toString());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        String detail = "http://detail.m.tmall.com/item.htm?id=42";
        // The wait expects the stat to carry goods id 3 and the earlier goods link as extra, not
        // the pay link that came second.
        client.shouldOverrideUrlLoading(webView, detail);
        client.shouldOverrideUrlLoading(webView, "http://mclient.alipay.com/w/trade_pay.do?trade=1");
        Wait.until(() -> TestSnacks.api.store().stats.toString().contains("targetId=3 type=4")
                && TestSnacks.api.store().stats.toString().contains("extra=" + detail));

        // Robolectric's WebView loads nothing, so the history the pages would leave is put in.
        shadowOf(webView).pushEntryToHistory(page);
        // With two history entries the view can go back. The back key therefore steps back in the
        // page instead of closing the activity.
        shadowOf(webView).pushEntryToHistory(detail);
        assertTrue(back(webView, KeyEvent.ACTION_DOWN));
        assertTrue(back(webView, KeyEvent.ACTION_UP));
        // Both key actions were taken, yet goBack ran once, so only one of the down and up actions
        // moves back.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The head-left control finishes the activity even though the web view could still go
        // back.
        web.findViewById(R.id.head_left).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void myTaobaoPageIsHandedToTheSystem() {
        WebAcitivity web = open();
        WebView webView = (WebView) web.findViewById(R.id.fragment_webview);
        String myTaobao = "http://my.m.taobao.com/my_taobao.htm?ttid=1";
        // This URL is not loaded in place. The client starts an ACTION_VIEW intent with the URL as
        // its data.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, myTaobao);
        Intent handed = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(myTaobao, handed.getDataString());
    }

    @Test
    public void swipingRightClosesThePage() {
        WebAcitivity web = open();
        ViewGroup decor = (ViewGroup) web.getWindow().getDecorView();
        // The sliding view is the decor view's last child, so touches dispatched to the decor view
        // reach it.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof SlidingFinishView);
        long t = SystemClock.uptimeMillis();
        // The swipe runs along y 200 from x 10 to x 300 over 150 ms, a 290-pixel drag to the
        // right. That is enough for the view to finish the activity when the finger lifts.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 250, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 200, 0));
        assertTrue(web.isFinishing());
    }
}
