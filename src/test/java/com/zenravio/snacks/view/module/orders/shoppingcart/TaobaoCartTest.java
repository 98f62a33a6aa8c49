/*
 * Checks that the cart screen's header entry opens the external shop cart. The test confirms the
 * outcome only through log lines written under two tags.
 */
package com.zenravio.snacks.view.module.orders.shoppingcart;

import static org.junit.Assert.assertTrue;

import com.zenravio.snacks.R;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.Browse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.LogUtils;
import unnamed.UserManager;

/** The Taobao cart entry of the cart screen, through the Alibaba CartService stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoCartTest {

	@After
	public void logOut() {
		// Logs out after each test so the login from Browse.logIn does not carry into later tests.
		UserManager.getInstance().logout(AppUtil.appContext);
	}

	@Test
	public void headerEntryOpensTheTaobaoCart() throws Exception {
		// CartTradeCallback only logs the result; the app starts with logging off.
		LogUtils.setReleaseEnabled(true);
		Browse.logIn();
		final CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
		// The tap hands off to the SDK; its callback writes the failure message that the wait
		// below looks for.
		activity.findViewById(R.id.layout_cart_taobao_item).performClick();
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return logged("taoke", "取消购物车失败");
			}
		});
		// Confirms the SDK was asked to show the cart, with the calling activity's class name in
		// the message.
		assertTrue(logged("AlibabaSDK", "showCart from " + CartActivity.class.getName()));
	}

	private static boolean logged(String tag, String part) {
		// Searches every log entry under the tag for a substring; an unknown tag yields an empty
		// list and so false.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}
}
