/*
 * Opens UsingRuleFragment inside BaseSwitchActivity through the "fragment" extra. It checks the
 * head title, then checks that the web view loads the coupon rule path under the test API root
 * once a couponRule request has been made. Finally it checks that the head-left control finishes
 * the activity.
 */
package com.zenravio.snacks.view.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.base.BaseSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon usage-rules page: it asks the backend for the rules page and shows it. */
@RunWith(RobolectricTestRunner.class)
public class UsingRuleFragmentTest {

    @Test
    public void loadsTheRulesPageTheBackendNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class)
                .putExtra("fragment", UsingRuleFragment.class);
        // setup() takes the activity through create, start and resume, so the fragment has its
        // views and has started the rules request.
        BaseSwitchActivity activity = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
        assertEquals("使用规则", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());

        final WebView webView = (WebView) activity.findViewById(R.id.wv_using_rule);
        // The URL is loaded only after the request answers, so the test waits for any loaded URL
        // before comparing it.
        Wait.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(TestSnacks.api.root() + "/h5/coupon_rule.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(TestSnacks.api.requests().contains("couponRule"));

        // Clicking the head-left control finishes the host activity and leaves no page behind.
        activity.findViewById(R.id.head_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
