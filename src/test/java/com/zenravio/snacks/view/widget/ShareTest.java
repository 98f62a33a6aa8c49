/*
 * Opens the goods detail page for goods 7, then opens its share sheet from the header's right
 * button, and checks each share target. WeChat shows a sharing toast, closes the sheet and starts
 * an activity for a result; that intent, handed to WXEntryActivity, finishes it with a success
 * toast. QQ and Weibo end with the success toast and a logged call, and copying puts the goods
 * link on the clipboard. openSheet sets the activity field that the tests read afterwards.
 */
package com.zenravio.snacks.view.widget;

import static com.zenravio.snacks.view.module.login.LoginTest.toast;
import static com.zenravio.snacks.view.module.login.LoginTest.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zenravio.snacks.R;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import unnamed.ApiUrlBuilder;
import unnamed.AppUtil;

/** Share a goods page from its share sheet to WeChat, QQ or Weibo, or copy its link. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Set by openSheet, so every test calls openSheet before reading it.
	 */
	private BaseSwitchActivity activity;

	@Test
	public void shareToWeChatFriendsIsAnsweredThroughWXEntryActivity() throws Exception {
		Dialog sheet = openSheet();
		sheet.findViewById(R.id.dialog_share_wx_container).performClick();
		// The toast appears as soon as the button is clicked, before the WeChat request is
		// started.
		assertEquals("分享中...", toast());
		// The request is started asynchronously. Polling with peek leaves the intent in the queue
		// for the get that follows.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivityForResult() != null;
			}
		});
		assertFalse(sheet.isShowing());
		// The WeChat log for this button must contain "scene=0 ".
		assertTrue(ShadowLog.getLogsForTag("WeChat").toString().contains("scene=0 "));
		Intent answer = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Passing the recorded intent to WXEntryActivity plays back WeChat's answer; the activity
		// must finish right after setup and leave the success toast.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToQqFriends() throws Exception {
		openSheet().findViewById(R.id.dialog_share_q_container).performClick();
		untilToast("分享成功");
		assertTrue(ShadowLog.getLogsForTag("QQ").toString().contains("shareToQQ"));
	}

	@Test
	public void shareToWeiboLogsInFirst() throws Exception {
		openSheet().findViewById(R.id.dialog_share_sina_container).performClick();
		untilToast("分享成功");
		// Sharing to Weibo must log an authorize call as well as end with the success toast.
		assertTrue(ShadowLog.getLogsForTag("Weibo").toString().contains("authorize"));
	}

	@Test
	public void copyTheLink() throws Exception {
		Dialog sheet = openSheet();
		sheet.findViewById(R.id.dialog_share_url_container).performClick();
		assertEquals(activity.getString(R.string.copySuccess), toast());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard must hold exactly ApiUrlBuilder.md5Signature(7), the value built from
		// goods 7.
		assertEquals(ApiUrlBuilder.md5Signature(7), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/** The goods page of goods 7, and its share sheet. */
	private Dialog openSheet() throws Exception {
		Intent intent = new Intent(AppUtil.appContext, BaseSwitchActivity.class).putExtra("fragment", H5GoodsDetailFragment.class)
				.putExtra("goodsId", 7).putExtra("enterSource", 3);
		activity = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
		final H5GoodsDetailFragment fragment = (H5GoodsDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The goods detail loads asynchronously. The share button is clicked only once
		// getGoodsDetail is non-null, so the sheet has goods data to share.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return H5GoodsDetailFragment.getGoodsDetail(fragment) != null;
			}
		});
		activity.findViewById(R.id.head_right).performClick();
		// The sheet is shown through posted work, so the main looper is idled before the latest
		// dialog is read.
		ShadowLooper.idleMainLooper();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet instanceof ShareDialog);
		return sheet;
	}
}
