/*
 * Robolectric tests for the screen that collects one comment per goods of a received order. The
 * screen is reached from the wait-comment list or hosted directly with orders_id 1004. The tests
 * reuse the helpers and login pattern of OrdersListTest, lay the ListView out by hand so its rows
 * exist as children, and type each comment through its row's edit dialog. They check that every
 * goods needs a comment whether or not its row is visible, that a full set is sent and the list
 * reloads, and that a refusal from the server is shown.
 */
package com.zenravio.snacks.view.module.orders.comment;

import static com.zenravio.snacks.view.module.orders.OrdersListTest.closeScreens;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.confirmDialog;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.host;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.open;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.pause;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;
import com.zenravio.snacks.view.module.orders.OrdersThemeFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitCommentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefUtil;

/** Commenting on a received order and its rules. */
@RunWith(RobolectricTestRunner.class)
public class OrdersCommentFragmentTest {

	/**
	 * The store shared through TestSnacks.api; tests read the order's type and comments from it.
	 */
	Store store;

	@After
	public void tearDown() {
		closeScreens();
	}

	@Before
	public void login() {
		store = TestSnacks.api.store();
		store.user("1").wskey = "k8";
		PrefUtil.saveUidAndWsKey(RuntimeEnvironment.getApplication(), "1", "k8");
	}

	static OrdersCommentFragment commentScreen(FragmentActivity activity) throws Exception {
		// The comment fragment fills the activity's content view, so it is found under
		// android.R.id.content.
		final OrdersCommentFragment screen = (OrdersCommentFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		Wait.until(() -> screen.getAdapter() != null);
		// Without an explicit layout the ListView has no child rows for write to click.
		layout(screen.getListView());
		return screen;
	}

	static void layout(ListView list) {
		// A 480 by 1600 pixel box, tall enough for both goods rows to be laid out as children.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
	}

	/** Types text into the comment box of the row at position, through its edit dialog. */
	static void write(OrdersCommentFragment screen, int position, String text) {
		// getChildAt counts visible children, so position matches a goods only while the list
		// starts at its first row; write must therefore run before any scrolling.
		screen.getListView().getChildAt(position).findViewById(R.id.item_orders_comment_edit).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(text);
		confirmDialog();
		// Lays the list out again so the rows show the text just confirmed.
		layout(screen.getListView());
	}

	static void showOnlyTheSecondGoods(OrdersCommentFragment screen) {
		ListView rows = screen.getListView();
		// Selecting position 1 and shrinking the list to one pixel high leaves only the second
		// goods laid out; the assertion below confirms the scroll took effect.
		rows.setSelection(1);
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 1);
		assertEquals(1, rows.getFirstVisiblePosition());
	}

	@Test
	public void commentingFromTheWaitCommentListSendsOneCommentPerGoodsAndReloadsTheList() throws Exception {
		FragmentActivity listActivity = host(OrdersThemeFragment.class, "orders_class", OrdersWaitCommentFragment.class.getName(), "orders_name", "To review");
		final OrdersBaseFragment list = (OrdersBaseFragment) listActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_orders_content);
		// Waits for the list's first load before pausing and clicking.
		Wait.until(() -> list.adapter != null);
		pause();
		list.adapter.getView(0, null, list.listView).findViewById(R.id.item_orders_opt_right).performClick();
		ShadowActivity.IntentForResult started = shadowOf(listActivity).getNextStartedActivityForResult();
		// The review button starts the comment screen for request 291.
		assertEquals(291, started.requestCode);

		FragmentActivity activity = open(BaseSwitchActivity.class, started.intent);
		OrdersCommentFragment screen = commentScreen(activity);
		// Order 1004 has two goods, so two rows are laid out.
		assertEquals(2, screen.getListView().getChildCount());
		write(screen, 0, "很脆");
		write(screen, 1, "好吃");
		// Scrolled so that only the second goods shows, each box still goes to its own goods.
		showOnlyTheSecondGoods(screen);
		activity.findViewById(R.id.item_orders_send_comment).performClick();
		Wait.until(activity::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// On success the comment screen sets 291 as its result code and finishes.
		assertEquals(291, shadowOf(activity).getResultCode());
		assertEquals(4, store.order("1004").type);
		// Two comments are stored in row order, each ending in a colon and the text typed for that
		// goods.
		assertEquals(2, store.order("1004").comments.size());
		assertTrue(store.order("1004").comments.get(0).endsWith(":很脆"));
		assertTrue(store.order("1004").comments.get(1).endsWith(":好吃"));

		// Feeding the comment screen's result back makes the list reload; the reviewed order drops
		// out and the empty view shows.
		shadowOf(listActivity).receiveResult(started.intent, 291, shadowOf(activity).getResultIntent());
		Wait.until(() -> list.getEmptyView().getVisibility() == View.VISIBLE);
	}

	@Test
	public void aCommentWithAnEmptyBoxIsNotSentAndLeavingAsksFirst() throws Exception {
		FragmentActivity activity = host(OrdersCommentFragment.class, "orders_id", "1004");
		OrdersCommentFragment screen = commentScreen(activity);
		write(screen, 0, "很脆");
		// Only the first box is filled, so the send is refused before any commentSubmit request is
		// made.
		activity.findViewById(R.id.item_orders_send_comment).performClick();
		assertEquals("Some items have no review yet", toast());
		assertFalse(TestSnacks.api.requests().contains("commentSubmit"));
		// The order keeps type 3.
		assertEquals(3, store.order("1004").type);

		// Leaving with unsent comments asks first; confirming the dialog finishes the activity.
		activity.onBackPressed();
		assertEquals("亲，评价还未完成，是否要离开本页面", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_message)).getText().toString());
		confirmDialog();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aGoodsScrolledOutOfViewStillNeedsItsComment() throws Exception {
		FragmentActivity activity = host(OrdersCommentFragment.class, "orders_id", "1004");
		OrdersCommentFragment screen = commentScreen(activity);
		// Only the second box is filled and the first row is then scrolled out of view; the
		// missing comment is still caught.
		write(screen, 1, "好吃");
		showOnlyTheSecondGoods(screen);
		activity.findViewById(R.id.item_orders_send_comment).performClick();
		assertEquals("Some items have no review yet", toast());
		assertFalse(TestSnacks.api.requests().contains("commentSubmit"));
	}

	@Test
	public void aCommentTheOrdersStateNoLongerAllowsIsRefusedWithTheServersMessage() throws Exception {
		FragmentActivity activity = host(OrdersCommentFragment.class, "orders_id", "1004");
		OrdersCommentFragment screen = commentScreen(activity);
		write(screen, 0, "很脆");
		write(screen, 1, "好吃");
		// Both boxes are full, but the stored type is changed to 4 so the store rejects the
		// submit.
		store.order("1004").type = 4;
		activity.findViewById(R.id.item_orders_send_comment).performClick();
		// Checks that a toast exists before reading it, because toast() fails when there is none,
		// and waits until the server's message arrives.
		Wait.until(() -> ShadowToast.getLatestToast() != null && "该订单不能评价".equals(toast()));
		// A refused submit leaves the screen open.
		assertFalse(activity.isFinishing());
	}
}
