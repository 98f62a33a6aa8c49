/*
 * Checks that the agreement page shows its title, loads the URL from the "url" extra into its
 * WebView, shows a loading dialog while the page loads, and closes when the back control is
 * tapped.
 */
package com.zenravio.snacks.view.module.person.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.view.base.BaseSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user agreement page, hosted by BaseSwitchActivity with its "url" extra. */
@RunWith(RobolectricTestRunner.class)
public class AgreementFragmentTest {

    @Test
    public void showsTheAgreementPageWithALoadingDialogAndCloses() {
        // The page path sits under the local server's root, so the URL is fully determined by the
        // test.
        String page = TestSnacks.api.root() + "/h5/agreement.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class)
                .putExtra("fragment", AgreementFragment.class).putExtra("url", page);
        BaseSwitchActivity activity = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        // The WebView's shadow records the last URL it was asked to load; no network fetch
        // happens.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // The shadow WebView fires no page events on its own, so the test calls the fragment's
        // client callbacks directly.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, page, null);
        // Page start shows the latest dialog, and page finish hides that same dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, page);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The header's left control finishes the hosting activity.
        activity.findViewById(R.id.head_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
