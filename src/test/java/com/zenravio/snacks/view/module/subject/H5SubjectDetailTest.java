/*
 * Drives a subject's web page through the bridge object registered as "SnacksApp". Liking and
 * unliking change the server store, tell the page through javascript: URLs, and set the result
 * intent for the opener. A like while logged out shows the not-logged-in reminder dialog, share
 * shows a ShareDialog, and an item click opens the goods detail. open() builds the screen for
 * subject 1 at position 4 with 37 likes and must run before any bridge call.
 */
package com.zenravio.snacks.view.module.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.snacks.Browse;
import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.manager.subject.SubjectWebManager;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.widget.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.UserManager;

/** A subject's web page: like and unlike with its count, share, open goods, and the result for the opener. */
@RunWith(RobolectricTestRunner.class)
public class H5SubjectDetailTest {

	/**
	 * Set by open() and read by webView() and the tests, so open() has to run first in each test.
	 */
	private BaseSwitchActivity activity;

	/**
	 * Logging out both before and after each test keeps a login from leaking between tests; the
	 * logged-out case depends on it.
	 */
	@Before
	@After
	public void logOut() {
		UserManager.getInstance().logout(AppUtil.appContext);
	}

	private void open() throws Exception {
		Bundle args = new Bundle();
		args.putInt("subjectid", 1);
		args.putInt("pos", 4);
		args.putInt("likeNumber", 37);
		activity = Browse.open(H5SubjectDetailFragment.class, args);
		final H5SubjectDetailFragment page = Browse.page(activity);
		// The subject loads asynchronously; waiting until getSubject is non-null makes sure the
		// title and count are known before the page is reported finished.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return H5SubjectDetailFragment.getSubject(page) != null;
			}
		});
		// Robolectric loads no real page, so onPageFinished is called by hand to run the
		// fragment's page-ready step, and the main looper is idled so posted work runs.
		shadowOf(webView()).getWebViewClient().onPageFinished(webView(), webView().getUrl());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private WebView webView() {
		return (WebView) activity.findViewById(R.id.fragment_webview);
	}

	private SubjectWebManager.JSBridge bridge() {
		// The shadow keeps the objects passed to addJavascriptInterface, which lets the tests call
		// the bridge methods directly, as the page's script would.
		return (SubjectWebManager.JSBridge) shadowOf(webView()).getJavascriptInterface("SnacksApp");
	}

	/**
	 * Scripts reach the page as javascript: URLs through loadUrl, and the shadow records the last
	 * URL, so waiting for an exact URL waits for that script.
	 */
	private void untilPage(final String script) throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return script.equals(webView().getUrl());
			}
		});
	}

	@Test
	public void likeAndUnlikeKeepThePageAndTheOpenerInStep() throws Exception {
		String uid = Browse.logIn();
		open();
		assertEquals("办公室零食清单", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		// Once loaded, the page is given the opener's starting count, 37.
		assertEquals("javascript:changeCollectNum('37')", webView().getUrl());

		bridge().clickCollect();
		// One like takes the count from 37 to 38 in the page, in the store's hotindex for subject
		// 1, and in the result intent.
		untilPage("javascript:changeCollectNum('38')");
		assertTrue(TestSnacks.api.store().collects(uid, 1).contains(1));
		assertEquals(38, TestSnacks.api.store().subject(1).hotindex);
		Intent result = shadowOf(activity).getResultIntent();
		// The result uses code 1092 with isCancel false, the position 4 from the arguments and the
		// new count, so the opener can update that row.
		assertEquals(1092, shadowOf(activity).getResultCode());
		assertFalse(result.getBooleanExtra("isCancel", true));
		assertEquals(4, result.getIntExtra("pos", 0));
		assertEquals(38, result.getIntExtra("likeNumber", 0));

		bridge().clickCollect();
		// The second click unlikes: the page receives changeCollect('false') instead of a count,
		// the collect is removed, and the result reports isCancel true with the count back at 37.
		untilPage("javascript:changeCollect('false')");
		assertFalse(TestSnacks.api.store().collects(uid, 1).contains(1));
		result = shadowOf(activity).getResultIntent();
		assertTrue(result.getBooleanExtra("isCancel", false));
		assertEquals(37, result.getIntExtra("likeNumber", 0));
	}

	@Test
	public void likingWhileLoggedOutAsksToLogIn() throws Exception {
		open();
		bridge().clickCollect();
		// The reminder dialog appears through posted work, so the looper is idled before the
		// latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_message);
		assertEquals(activity.getString(R.string.not_logged_in), message.getText().toString());
	}

	@Test
	public void shareAndGoodsComeFromThePage() throws Exception {
		open();
		bridge().clickShare();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

		Browse.allowTap();
		// Item 4 of the page opens the goods detail for goods 4.
		bridge().clickItem(4);
		Intent goods = Browse.started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(4, goods.getIntExtra("goodsId", 0));
	}
}
