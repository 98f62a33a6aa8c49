/*
 * Drives WebAcitivity's WebViewClient by hand, first with a shop item URL and then with a payment
 * URL, and waits for the test server to record a statistic. That record must be a statBehavior for
 * goods 7 with type 4 whose extra is the item URL.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Usage statistics sent by RequestSender. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void alipayPageAfterATmallItemIsRecorded() throws Exception {
		// As ActivityNavigator.openWebPage opens a goods' web page.
		Intent intent = new Intent(AppUtil.appContext, WebAcitivity.class);
		intent.putExtra("title", "美味详情");
		intent.putExtra("url", TestSnacks.api.root() + "/h5/goods/7");
		intent.putExtra("goodsId", 7);
		WebAcitivity activity = Robolectric.buildActivity(WebAcitivity.class, intent).setup().get();
		WebView webView = WebAcitivity.getWebView(activity);
		// The shadow hands back the client the activity installed, so URLs can be fed to it
		// without loading a page.
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Order matters: the item URL must come first, because the assertions expect it as the
		// extra of the stat sent after the payment URL.
		client.shouldOverrideUrlLoading(webView, "http://detail.m.tmall.com/item.htm?id=520000000028");
		client.shouldOverrideUrlLoading(webView, "http://mclient.alipay.com/w/trade_pay.do?alipay_trade_no=1");
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return !TestSnacks.api.store().stats.isEmpty();
			}
		});
		String stat = TestSnacks.api.store().stats.get(0);
		// Passing the stat as the message shows the whole recorded line when a check fails.
		assertTrue(stat, stat.startsWith("statBehavior targetId=7 type=4 "));
		assertTrue(stat, stat.endsWith("extra=http://detail.m.tmall.com/item.htm?id=520000000028"));
	}
}
