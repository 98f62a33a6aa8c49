/*
 * Tests the shopping cart screen: loading lines grouped by supplier, selecting them, changing
 * counts, deleting a line, and checking out. The static helpers log the seed user in, wait on the
 * main looper, read views and toasts, and count the requests the server received. Each test seeds
 * the cart through the shared store, opens the screen with openCart, and then taps views. Taps
 * that start a screen come after pause(), so the navigator's click guard lets them through. Other
 * tests reuse these helpers, so changing their behaviour affects those tests too.
 */
package com.zenravio.snacks.view.module.orders.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;
import com.zenravio.snacks.view.module.login.LoginFragment;
import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import unnamed.PrefUtil;
import unnamed.UserManager;

/**
 * The cart against the API stand-in: lines by supplier, selection, counts, delete, checkout;
 * its static steps (seed user logged in, waits, taps, texts) serve the checkout and address tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	/**
	 * Shared static state that login() sets and the tests read to seed cart lines and check stored
	 * counts.
	 */
	public static Store store;
	public static Store.User user;

	/** Logs the seed user in as a finished login leaves it. */
	public static void login() {
		store = TestSnacks.api.store();
		user = store.userByPhone("13800000001");
		// The key is set on the store's user record and copied to both the saved prefs and the
		// in-memory user, so requests made by the screen match this user.
		user.wskey = "k7";
		PrefUtil.saveUidAndWsKey(RuntimeEnvironment.getApplication(), user.uid, user.wskey);
		UserManager.getInstance().getUser().uid = user.uid;
		UserManager.getInstance().getUser().wskey = user.wskey;
	}

	public static void logout() {
		UserManager.getInstance().clearUser();
	}

	/** Runs the main looper, its clock going on, until condition holds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		// The ten-second limit is wall-clock time, not looper time, so a condition that never
		// holds fails the assertion instead of hanging the run.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each turn moves the main looper's clock forward by 50 ms so that posted callbacks
			// and delays run, then sleeps briefly so work on other threads can finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/** ActivityNavigator takes one navigation per 1100 ms. */
	public static void pause() throws InterruptedException {
		// Sleeps on the real clock, because the guard is measured in wall time rather than looper
		// time.
		Thread.sleep(1100);
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the text view inside the toast's custom layout; returns null when no toast has
		// been shown.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	public static void confirmDialog() {
		// Clicks the confirm button of the most recent dialog, for example the delete prompt.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Counts how many times the server logged this name, so a test can take a baseline and check
	 * whether a tap sent a request.
	 */
	public static int requests(String srv) {
		return Collections.frequency(TestSnacks.api.requests(), srv);
	}

	@Before
	public void setUp() {
		login();
	}

	@After
	public void tearDown() {
		logout();
	}

	/** The cart as the cart icons open it, once its list has loaded. */
	public static CartActivity openCart() throws Exception {
		final CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		// Returns once at least one row is drawn or the empty view is shown, so it works for both
		// filled and empty carts.
		until(() -> rows(cart) > 0 || cart.findViewById(R.id.fragment_cart_empty).getVisibility() == View.VISIBLE);
		return cart;
	}

	static ListView list(CartActivity cart) {
		return (ListView) cart.findViewById(R.id.cart_list);
	}

	static int rows(CartActivity cart) {
		// The adapter has one extra item ahead of the cart lines, so it is subtracted; a null
		// adapter counts as zero rows.
		return list(cart).getAdapter() == null ? 0 : list(cart).getAdapter().getCount() - 1;
	}

	/** Row position of the cart list, drawn as the list draws it. */
	static View row(CartActivity cart, int position) {
		ListView list = list(cart);
		// Shifts the position by one past that extra item and asks the adapter for a new view, so
		// the result reflects the current data rather than a cached child.
		return list.getAdapter().getView(position + 1, null, list);
	}

	static String footer(CartActivity cart) {
		// Joins the total and the checkout button text, giving strings such as "¥0.00 结算(0)".
		return text(cart.getWindow().getDecorView(), R.id.cart_account_number) + " " + text(cart.getWindow().getDecorView(), R.id.item_orders_account);
	}

	@Test
	public void cartListsLinesBySupplierAndChecksOutTheSelection() throws Exception {
		// The second argument is the line's count: 2 + 1 + 1 gives the four items shown in the
		// header below.
		store.cartAdd(user, 1, 2, 0);
		store.cartAdd(user, 2, 1, 21);
		store.cartAdd(user, 3, 1, 0);
		CartActivity cart = openCart();

		assertEquals(3, rows(cart));
		assertEquals("零食小铺", text(row(cart, 0), R.id.item_cart_store_name));
		assertEquals(View.VISIBLE, row(cart, 0).findViewById(R.id.item_cart_head).getVisibility());
		assertEquals("包邮", text(row(cart, 1), R.id.item_cart_tag));
		assertEquals("坚果工坊", text(row(cart, 2), R.id.item_cart_store_name));
		assertEquals("共4件商品", text(cart.getWindow().getDecorView(), R.id.layout_cart_head_xiaomiao_count));
		// Nothing is selected yet, so both the total and the checkout count are zero.
		assertEquals("¥0.00 结算(0)", footer(cart));

		cart.findViewById(R.id.cart_select_all).performClick();
		// Select-all puts all four units into the total and the count.
		assertEquals("¥50.10 结算(4)", footer(cart));

		pause();
		// The row's full-discount view opens that supplier's goods list, identified by supplier
		// id.
		row(cart, 1).findViewById(R.id.full_discount).performClick();
		Intent supplier = shadowOf(cart).getNextStartedActivity();
		assertEquals(SupplierGoodsListFragment.class, supplier.getSerializableExtra("fragment"));
		assertEquals(1, supplier.getIntExtra("supplierId", 0));

		pause();
		cart.findViewById(R.id.item_orders_account).performClick();
		ShadowActivity.IntentForResult next = shadowOf(cart).getNextStartedActivityForResult();
		assertEquals(273, next.requestCode);
		assertEquals(OrdersConfirmFragment.class, next.intent.getSerializableExtra("fragment"));
		ArrayList<Integer> ids = next.intent.getIntegerArrayListExtra("orders_confirm_list");
		// One id per cart line (three), not per unit (four); the first id matches the first stored
		// line.
		assertEquals(3, ids.size());
		assertEquals(store.cart(user.uid).get(0).id, (int) ids.get(0));
	}

	@Test
	public void totalsFollowTheSelectionAndTheCounts() throws Exception {
		store.cartAdd(user, 1, 2, 0);
		store.cartAdd(user, 2, 1, 21);
		final CartActivity cart = openCart();

		// Selects row 1, a single unit priced at 12.90.
		row(cart, 1).findViewById(R.id.item_cart_select).performClick();
		assertEquals("¥12.90 结算(1)", footer(cart));
		// Adding one unit doubles the line to 25.80, and the count becomes 2.
		row(cart, 1).findViewById(R.id.item_cart_operation_add).performClick();
		assertEquals("¥25.80 结算(2)", footer(cart));
		assertEquals("2", text(row(cart, 1), R.id.item_cart_operatoin_number));
		// The footer updates at once, but the stored count changes only when the request arrives,
		// so the test waits for it.
		until(() -> store.cart(user.uid).get(1).num == 2);

		// Row 0 is not selected, so reducing it leaves the total unchanged but drops the header
		// count from 4 to 3.
		row(cart, 0).findViewById(R.id.item_cart_operation_reduce).performClick();
		assertEquals("¥25.80 结算(2)", footer(cart));
		assertEquals("共3件商品", text(cart.getWindow().getDecorView(), R.id.layout_cart_head_xiaomiao_count));
		until(() -> store.cart(user.uid).get(0).num == 1);

		row(cart, 0).findViewById(R.id.item_cart_select).performClick();
		// Selecting row 0, now one unit, adds 11.40 to give 37.20; with every line selected,
		// select-all turns on.
		assertEquals("¥37.20 结算(3)", footer(cart));
		assertTrue(cart.findViewById(R.id.cart_select_all).isSelected());
	}

	@Test
	public void countNeverGoesBelowOne() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		CartActivity cart = openCart();
		// Baseline taken before the tap, so any request the tap sends would raise this count.
		int sent = requests("cartNum");

		row(cart, 0).findViewById(R.id.item_cart_operation_reduce).performClick();
		assertEquals(string(R.string.cart_can_not_reduce), toast());
		assertEquals("1", text(row(cart, 0), R.id.item_cart_operatoin_number));
		// Gives any pending request half a second of looper time before checking that none was
		// sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(sent, requests("cartNum"));
		assertEquals(1, store.cart(user.uid).get(0).num);
	}

	@Test
	public void deletingTheLastLineShowsTheEmptyCart() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		final CartActivity cart = openCart();

		row(cart, 0).findViewById(R.id.item_cart_delete).performClick();
		confirmDialog();
		// Deletion is confirmed through the dialog and completes asynchronously, so the test waits
		// for the empty view before checking the store.
		until(() -> cart.findViewById(R.id.fragment_cart_empty).getVisibility() == View.VISIBLE);
		assertTrue(store.cart(user.uid).isEmpty());
		assertEquals(string(R.string.cart_delete_remind_success), toast());
		assertEquals(View.GONE, list(cart).getVisibility());
	}

	@Test
	public void anEmptyCartOffersTheWayBackHome() throws Exception {
		CartActivity cart = openCart();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.fragment_cart_empty).getVisibility());

		cart.findViewById(R.id.fragment_orders_empty_entry_home).performClick();
		Intent home = shadowOf(cart).getNextStartedActivity();
		assertEquals("com.zenravio.snacks.view.module.MainActivity", home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("entry_home_page", false));
		// The home button starts the main screen with the home flag set and finishes the cart.
		assertTrue(cart.isFinishing());
	}

	@Test
	public void checkoutLoggedOutGoesToLoginAndReloadsAfterIt() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		CartActivity cart = openCart();
		cart.findViewById(R.id.cart_select_all).performClick();
		// Clears only the in-memory user, leaving the loaded cart and its selection in place.
		UserManager.getInstance().clearUser();

		pause();
		cart.findViewById(R.id.item_orders_account).performClick();
		assertEquals(string(R.string.orders_account_user_no_login), toast());
		ShadowActivity.IntentForResult login = shadowOf(cart).getNextStartedActivityForResult();
		// The request code is checked as a fixed value; a result delivered back with this code
		// drives the reload below.
		assertEquals(1365, login.requestCode);
		assertEquals(LoginFragment.class, login.intent.getSerializableExtra("fragment"));

		int lists = requests("cartList");
		// Delivers a login result to the cart with the request code the cart sent.
		shadowOf(cart).receiveResult(login.intent, 291, new Intent());
		// The reload is shown by exactly one more list request, and the selection is cleared.
		until(() -> requests("cartList") == lists + 1 && !cart.findViewById(R.id.cart_select_all).isSelected());
		assertEquals(1, rows(cart));
	}

	@Test
	public void checkoutWithNothingSelectedOnlyToasts() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		CartActivity cart = openCart();
		pause();
		cart.findViewById(R.id.item_orders_account).performClick();
		assertEquals(string(R.string.orders_account_count_empty), toast());
		// With no line selected, checkout shows a toast and starts no screen.
		assertEquals(null, shadowOf(cart).getNextStartedActivity());
	}
}
