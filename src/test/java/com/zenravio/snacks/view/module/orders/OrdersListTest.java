/*
 * Robolectric tests drive the order list screens against the store behind TestSnacks.api, and the
 * class also supplies static helpers that the other order tests import. Each test logs in as user
 * 1 with key k8. Screens are opened through host or open, which record every controller in the
 * shared static list opened, and tearDown destroys them after each test. Lists load
 * asynchronously, so the helpers wait with Wait.until for an adapter before reading rows, and
 * pause spaces out clicks that navigate.
 */
package com.zenravio.snacks.view.module.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.view.module.orders.pay.PayTest;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitPayFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitReiptFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitSendFragment;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtil;

/** Order lists and the actions on their rows, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {

	/**
	 * The store shared through TestSnacks.api; tests change it to set up a case and read order
	 * types from it afterwards.
	 */
	Store store;

	@Before
	public void login() {
		store = TestSnacks.api.store();
		// Gives user 1 key k8 in the store and saves the same uid and key through PrefUtil, so
		// both sides hold one login before any screen opens.
		store.user("1").wskey = "k8";
		PrefUtil.saveUidAndWsKey(RuntimeEnvironment.getApplication(), "1", "k8");
	}

	/**
	 * Holds every controller built by open, for all test classes that use these helpers;
	 * closeScreens destroys them and empties it.
	 */
	static List<ActivityController<?>> opened = new ArrayList<>();

	/** The BaseSwitchActivity hosting fragment, with string arguments given as key, value pairs. */
	public static FragmentActivity host(Class<? extends BaseFragment> fragment, String... args) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class);
		// The fragment class goes in as a Serializable extra under "fragment", which
		// BaseSwitchActivity reads to pick the fragment it hosts.
		intent.putExtra("fragment", fragment);
		// Arguments are read as key, value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException; for example ("orders_id", "1003") puts one string extra.
		for (int i = 0; i < args.length; i += 2) {
			intent.putExtra(args[i], args[i + 1]);
		}
		return open(BaseSwitchActivity.class, intent);
	}

	public static <T extends FragmentActivity> T open(Class<T> activity, Intent intent) {
		// setup() runs the activity through create, start and resume, so its fragments are
		// attached before the caller looks them up.
		ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Destroys the screens a test opened, as leaving them does (the order screens keep static state until then). */
	public static void closeScreens() {
		for (ActivityController<?> controller : opened) {
			// Pause, stop and destroy run in the order Android requires for a screen being left.
			controller.pause().stop().destroy();
		}
		// Emptied so that a later call does not destroy the same controllers a second time.
		opened.clear();
	}

	@After
	public void tearDown() {
		closeScreens();
	}

	public static void confirmDialog() {
		// Clicks confirm on the most recent dialog, so it must be called right after the action
		// that shows that dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
	}

	public static String toast() {
		// Toasts here use a custom view, so the text is read from its toast_text child; with no
		// toast shown yet this throws NullPointerException.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** ActivityNavigator takes one navigation per 1100 ms. */
	public static void pause() throws InterruptedException {
		Thread.sleep(1100);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static View row(OrdersBaseFragment list, int position) {
		// A null convertView makes the adapter build a fresh row from its current data instead of
		// reading a child the ListView has laid out.
		return list.adapter.getView(position, null, list.listView);
	}

	static OrdersBaseFragment themeList(FragmentActivity activity) throws Exception {
		// The theme fragment puts its list fragment in fragment_orders_content.
		final OrdersBaseFragment list = (OrdersBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_orders_content);
		// Data arrives asynchronously, and adapter stays null until the first load has been
		// handled.
		Wait.until(() -> list.adapter != null);
		return list;
	}

	static OrdersBaseFragment page(OrdersActivity activity, int index) {
		// Finds a page by the tag FragmentPagerAdapter gives it: "android:switcher:", the view
		// pager id, ":", then the index. Returns null until that page has been created.
		return (OrdersBaseFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.orders_shop_view_pager + ":" + index);
	}

	@Test
	public void ordersScreenListsOrdersByStateAndReloadsAPageWhenShown() throws Exception {
		final OrdersActivity activity = open(OrdersActivity.class, null);
		// Both the first and the second page must exist and have loaded before their rows are
		// counted.
		Wait.until(() -> page(activity, 0) != null && page(activity, 0).adapter != null && page(activity, 1) != null && page(activity, 1).adapter != null);
		// The first page holds five orders and its top row shows the state To pay; the second page
		// holds one order.
		assertEquals(5, page(activity, 0).adapter.getCount());
		assertEquals("To pay", text(row(page(activity, 0), 0), R.id.item_orders_state));
		assertEquals(1, page(activity, 1).adapter.getCount());

		// a scroll-triggered next-page request still out would make the page skip its reload
		Wait.until(() -> !page(activity, 1).getLoader().isLoading());
		// Paying order 1001 in the store leaves the second page with nothing to show once it
		// reloads.
		PayTest.markPaid("1001");
		// Clicking the wait-pay radio button brings the page into view, which triggers its reload.
		activity.findViewById(R.id.orders_wait_pay_radiobtn).performClick();
		Wait.until(() -> page(activity, 1).getEmptyView().getVisibility() == View.VISIBLE);
		// Waits out the navigation throttle before the click that leaves the screen.
		pause();
		page(activity, 1).getEmptyView().findViewById(R.id.fragment_orders_empty_entry_home).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// After starting MainActivity from the empty page's home entry, the orders screen hands
		// back result 3 and finishes.
		assertEquals(3, shadow.getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelFromTheWaitPayListClosesTheOrderAndDropsItsRow() throws Exception {
		// The theme fragment gets the list class name and a title through its string arguments.
		final OrdersBaseFragment list = themeList(host(OrdersThemeFragment.class, "orders_class", OrdersWaitPayFragment.class.getName(), "orders_name", "To pay"));
		assertEquals("1001", list.adapter.getItem(0).id);
		// The left button on a wait-pay row cancels the order after a confirm dialog.
		row(list, 0).findViewById(R.id.item_orders_opt_left).performClick();
		confirmDialog();
		Wait.until(() -> list.adapter.getCount() == 0);
		// After the cancel the store holds type 5 for the order.
		assertEquals(5, store.order("1001").type);
	}

	@Test
	public void aSecondReminderForTheSameOrderWaitsADay() throws Exception {
		OrdersBaseFragment list = themeList(host(OrdersThemeFragment.class, "orders_class", OrdersWaitSendFragment.class.getName(), "orders_name", "To ship"));
		// The first reminder is accepted; a second one straight after is refused.
		row(list, 0).findViewById(R.id.item_orders_opt_right).performClick();
		assertEquals("The seller has been reminded", toast());
		row(list, 0).findViewById(R.id.item_orders_opt_right).performClick();
		assertEquals("Reminder already sent, please try later", toast());
		// Backdates the saved reminder time, keyed by the order id, by 25 h (90,000,000 ms). That
		// is more than a day, so the next click is accepted again.
		PrefUtil.putLong(RuntimeEnvironment.getApplication(), list.adapter.getItem(0).id, System.currentTimeMillis() - 25L * 60 * 60 * 1000);
		row(list, 0).findViewById(R.id.item_orders_opt_right).performClick();
		assertEquals("The seller has been reminded", toast());
	}

	@Test
	public void confirmingReceiptMovesTheOrderToWaitCommentAndRemovesItsRow() throws Exception {
		FragmentActivity activity = host(OrdersThemeFragment.class, "orders_class", OrdersWaitReiptFragment.class.getName(), "orders_name", "To receive");
		final OrdersBaseFragment list = themeList(activity);
		// Pauses so that the confirm click and the result screen it starts are not throttled.
		pause();
		row(list, 0).findViewById(R.id.item_orders_opt_right).performClick();
		confirmDialog();
		Wait.until(() -> list.adapter.getCount() == 0);
		// Confirming receipt sets type 3 in the store. It then starts PayResultFragment for
		// request 273, with result 3 and the order id.
		assertEquals(3, store.order("1003").type);
		ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(273, result.requestCode);
		assertEquals(PayResultFragment.class, result.intent.getSerializableExtra("fragment"));
		assertEquals(3, result.intent.getIntExtra("result", 0));
		assertEquals("1003", result.intent.getStringExtra("pay_orders_id"));
	}
}
