/*
 * Drives the goods detail page against the test API. open builds BaseSwitchActivity with
 * H5GoodsDetailFragment, a goods id and enterSource 3, then waits until the fragment holds its
 * loaded detail. The tests act through the page's SnacksApp JavaScript bridge and through the buy
 * button and its add-to-cart dialog. They read results from the store, the latest toast, the
 * latest remind dialog or the log. Robolectric's WebView runs no page, so pageFinished calls the
 * client by hand, and the web view's URL shows the last javascript: call sent to the page. Each
 * test starts logged out and logs in when it needs a user.
 */
package com.zenravio.snacks.view.module.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.Browse;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;
import com.zenravio.snacks.view.base.BaseSwitchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.LogUtils;
import unnamed.UserManager;

/** Goods detail page: load, collect, add to cart, buy through Taobao, and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	private BaseSwitchActivity activity;
	private H5GoodsDetailFragment fragment;

	@Before
	public void logOut() {
		// UserManager is a single shared instance, so logging out before each test keeps one
		// test's login from reaching the next.
		UserManager.getInstance().logout(AppUtil.appContext);
	}

	@Test
	public void collectAndUncollectFromThePage() throws Exception {
		final String uid = Browse.logIn();
		open(7);
		assertEquals("香辣鸭脖", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		assertEquals(TestSnacks.api.root() + "/h5/goods/7", webView().getUrl());
		// Once the page has finished, the fragment sends the collect state in as a javascript:
		// URL. getUrl then shows that call, false for goods 7, which this user has not collected.
		pageFinished();
		assertEquals("javascript:changeCollect('false')", webView().getUrl());

		// onClickCollect is what the page's script would call. The wait covers the collect request
		// and the later call that tells the page true.
		bridge().onClickCollect();
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return "javascript:changeCollect('true')".equals(webView().getUrl());
			}
		});
		assertTrue(TestSnacks.api.store().collects(uid, 0).contains(7));

		// A second click uncollects. The fragment then sets result code 273 with isCancel true on
		// its activity, which the assertions below read.
		bridge().onClickCollect();
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return "javascript:changeCollect('false')".equals(webView().getUrl());
			}
		});
		assertFalse(TestSnacks.api.store().collects(uid, 0).contains(7));
		assertEquals(activity.getString(R.string.cancel_collect_success), toastText());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(273, shadowOf(activity).getResultCode());
		assertTrue(result.getBooleanExtra("isCancel", false));
	}

	@Test
	public void addTwoOfAFlavourToTheCart() throws Exception {
		final String uid = Browse.logIn();
		open(2);
		activity.findViewById(R.id.goods_detail_buy).performClick();
		// The buy button opens the add-to-cart dialog, which getLatestDialog returns.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Flavour position 1 of goods 2 is sku 22. One plus click takes the count from 1 to the
		// stored quantity of 2.
		pickFlavour(dialog, 1);
		dialog.findViewById(R.id.add_cart_plus).performClick();
		dialog.findViewById(R.id.add_cart_confirm).performClick();
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return !TestSnacks.api.store().cart(uid).isEmpty();
			}
		});
		Store.Line line = TestSnacks.api.store().cart(uid).get(0);
		assertEquals(2, line.goodsId);
		assertEquals(22, line.skuId);
		assertEquals(2, line.num);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getString(R.string.add_to_cart_success).equals(toastText());
			}
		});
		// The cart badge shows 1 while the line's quantity is 2, so it counts cart lines, not
		// pieces.
		assertEquals("1", ((TextView) activity.findViewById(R.id.goods_detail_cart_num)).getText().toString());
	}

	@Test
	public void taokeGoodsOpenTheTaobaoItemPage() throws Exception {
		// TaokeHandler only logs the trade result; the app starts with debug logging off.
		LogUtils.setDebugEnabled(true);
		// Goods 28 is opened without a login. Buy hands it to the external trade flow, which in
		// the test ends in a cancel logged under the taoke tag.
		open(28);
		activity.findViewById(R.id.goods_detail_buy).performClick();
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return logged("taoke", "交易取消");
			}
		});
		// The second tag's entry shows the item id and item type that were handed to the trade
		// SDK.
		assertTrue(logged("AlibabaSDK", "itemId=520000000028 itemType=1"));
	}

	@Test
	public void addingMoreThanTheStockShowsSoldOut() throws Exception {
		final String uid = Browse.logIn();
		open(2);
		activity.findViewById(R.id.goods_detail_buy).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pickFlavour(dialog, 1);
		// Five plus clicks from 1 ask for 6 of sku 22. The confirm is answered with the sold-out
		// remind dialog, and nothing reaches the cart.
		for (int i = 0; i < 5; i++) {
			dialog.findViewById(R.id.add_cart_plus).performClick();
		}
		dialog.findViewById(R.id.add_cart_confirm).performClick();
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getString(R.string.sell_empty).equals(latestRemindText());
			}
		});
		assertTrue(TestSnacks.api.store().cart(uid).isEmpty());
	}

	@Test
	public void soldOutGoodsCloseThePageOnCancel() throws Exception {
		// Goods 13 is sold out in the store, so finishing the page shows the sold-out remind
		// dialog at once.
		open(13);
		pageFinished();
		assertEquals(activity.getString(R.string.sell_empty), latestRemindText());
		// The dialog's cancel button finishes the whole page, not just the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_cancle).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void collectWhileLoggedOutAsksToLogIn() throws Exception {
		open(7);
		pageFinished();
		// Without a login, collecting shows the not-logged-in remind dialog. Idling the main
		// looper runs the work queued there before the dialog is read.
		bridge().onClickCollect();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.not_logged_in), latestRemindText());
	}

	@Test
	public void promotionEndShowsTheNoContentDialog() throws Exception {
		open(7);
		// onPromotionEnd is called without pageFinished, so the no-content dialog is shown whether
		// or not the page has loaded.
		bridge().onPromotionEnd();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.dialog_empty_content), latestRemindText());
	}

	/**
	 * enterSource 3 is the value a home-list tap sends. Waiting on getGoodsDetail makes every test
	 * start after the detail request has answered, once the title and URL are set.
	 */
	private void open(int goodsId) throws Exception {
		Intent intent = new Intent(AppUtil.appContext, BaseSwitchActivity.class);
		intent.putExtra("fragment", H5GoodsDetailFragment.class);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("enterSource", 3);
		activity = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
		fragment = (H5GoodsDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return H5GoodsDetailFragment.getGoodsDetail(fragment) != null;
			}
		});
	}

	private WebView webView() {
		return (WebView) activity.findViewById(R.id.goods_detail_webview);
	}

	private WebViewManager.JSBridge bridge() {
		// The bridge is the object registered under the SnacksApp name. Calling its methods does
		// what the page's own script would do.
		return (WebViewManager.JSBridge) shadowOf(webView()).getJavascriptInterface("SnacksApp");
	}

	private void pageFinished() {
		// onPageFinished is called on the page's real client with the current URL. The main looper
		// is then idled so anything the client queued there runs.
		shadowOf(webView()).getWebViewClient().onPageFinished(webView(), webView().getUrl());
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void pickFlavour(Dialog dialog, int position) {
		// Idling first lets the dialog's RecyclerView bind its rows, because
		// findViewHolderForAdapterPosition gives null for rows not yet bound.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.support.v7.widget.RecyclerView flavours = (android.support.v7.widget.RecyclerView) dialog.findViewById(R.id.add_cart_flavors);
		flavours.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_flavor).performClick();
	}

	private static String latestRemindText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null instead of throwing when no dialog has been shown or it has no remind
		// message, so it can sit inside a polling condition.
		View message = dialog == null ? null : dialog.findViewById(R.id.dialog_remind_message);
		return message == null ? null : ((TextView) message).getText().toString();
	}

	private static String toastText() {
		// The toast carries a custom view, so its text is read from that view's toast_text. The
		// result is null when no toast has been shown.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static boolean logged(String tag, String part) {
		// True once any entry logged so far under tag contains part. getLogsForTag gives the
		// entries in the order they were recorded.
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		for (ShadowLog.LogItem item : items) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}
}
