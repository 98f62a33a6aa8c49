/*
 * Robolectric tests for submitting the confirm page and for the pay result page that the submit
 * opens. Each test fills the cart through CartTest's shared helpers, opens the confirm page with
 * openConfirm and submits it through submitAndOpenResult. Without a shadow the order stays unpaid.
 * ShadowPaidPayTask replaces PayTask.pay so that the order is marked paid in the store before the
 * app sees a paying answer. OrdersListTest also calls markPaid to change orders in the store.
 */
package com.zenravio.snacks.view.module.orders.pay;

import static com.zenravio.snacks.view.module.orders.shoppingcart.CartTest.*;
import static com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmTest.openConfirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Paying a confirmed order with Alipay and its result page. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** Alipay as a user who pays: the backend hears of the payment, the app gets status 9000. */
	@Implements(PayTask.class)
	public static class ShadowPaidPayTask {
		@Implementation
		public String pay(String orderInfo) {
			// Takes the first value between double quotes in orderInfo as the order id; for
			// example a="1005"&b splits into a=, 1005 and &b, giving 1005. An orderInfo with no
			// quote throws ArrayIndexOutOfBoundsException.
			markPaid(orderInfo.split("\"")[1]);
			return "resultStatus={9000};memo={};result={}";
		}
	}

	/** The one paid path: code among the tests moves the order from wait pay to wait send. */
	public static void markPaid(String orderId) {
		Store store = TestSnacks.api.store();
		// Both fields change under the store's lock, so code that also locks the store sees both
		// changes together or neither.
		synchronized (store) {
			store.order(orderId).paid = true;
			store.order(orderId).type = 1;
		}
	}

	@Before
	public void setUp() {
		login();
	}

	@After
	public void tearDown() {
		logout();
	}

	/** Submits the confirm page and opens the result page it starts for request 273. */
	static BaseSwitchActivity submitAndOpenResult(final BaseSwitchActivity confirm) throws Exception {
		pause();
		confirm.findViewById(R.id.orders_confirm_submit).performClick();
		// The submit is answered asynchronously; peek waits without consuming the intent, which
		// the next line then takes.
		until(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult result = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(273, result.requestCode);
		assertEquals(PayResultFragment.class, result.intent.getSerializableExtra("fragment"));
		return Robolectric.buildActivity(BaseSwitchActivity.class, result.intent).setup().get();
	}

	@Test
	public void anUnpaidAnswerShowsResult2AndTheOrderWaitsForPayment() throws Exception {
		store.cartAdd(user, 1, 2, 0);
		final BaseSwitchActivity confirm = openConfirm();
		// The order count before submitting, so the test can check that exactly one order is
		// created.
		int orders = store.orders.size();

		BaseSwitchActivity result = submitAndOpenResult(confirm);
		assertEquals(string(R.string.pay_result_fail), text(result.getWindow().getDecorView(), R.id.pay_result_state));
		assertEquals(View.GONE, result.findViewById(R.id.pay_result_orders_id).getVisibility());
		assertEquals("¥28.80", text(result.getWindow().getDecorView(), R.id.pay_result_money));
		// Index 0 is where the test expects the new order.
		Store.Order order = store.orders.get(0);
		assertEquals(orders + 1, store.orders.size());
		assertEquals(0, order.type);
		assertFalse(order.paid);
		// Submitting empties the cart even though payment failed.
		assertTrue(store.cart(user.uid).isEmpty());
		// The confirm page stays open while payment is unresolved.
		assertFalse(confirm.isFinishing());

		result.findViewById(R.id.pay_result_close).performClick();
		assertTrue(result.isFinishing());
		// Returning from the result page with code 0 and no data makes the confirm page finish
		// with 273 and ask for the cart to be refreshed.
		shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), 0, null);
		until(confirm::isFinishing);
		assertEquals(273, shadowOf(confirm).getResultCode());
		assertTrue(shadowOf(confirm).getResultIntent().getBooleanExtra(OrdersConfirmFragment.EXTRA_REFRESH_CART, false));
	}

	@Test
	@Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
	public void thePaidPathShowsResult1AndTheOrderIsPaid() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		final BaseSwitchActivity confirm = openConfirm();

		BaseSwitchActivity result = submitAndOpenResult(confirm);
		Store.Order order = store.orders.get(0);
		assertTrue(order.paid);
		assertEquals(1, order.type);
		assertEquals(string(R.string.pay_result_success), text(result.getWindow().getDecorView(), R.id.pay_result_state));
		assertEquals("Order no. " + order.id, text(result.getWindow().getDecorView(), R.id.pay_result_orders_id));
		assertEquals("¥20.40", text(result.getWindow().getDecorView(), R.id.pay_result_money));
		// At least one payResult request was made.
		assertTrue(requests("payResult") >= 1);

		assertTrue(confirm.isFinishing());
		assertEquals(273, shadowOf(confirm).getResultCode());
		assertTrue(shadowOf(confirm).getResultIntent().getBooleanExtra(OrdersConfirmFragment.EXTRA_PAY_SUCCESS, false));
		// The static needRefreshCart flag is left set after a paid order.
		assertTrue(OrdersConfirmFragment.needRefreshCart);
	}

	@Test
	public void anInvalidItemStopsTheSubmitWithAToast() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		final BaseSwitchActivity confirm = openConfirm();
		// Stock for the goods' first sku drops to 0 after the preview has loaded, so the submit
		// meets an invalid item.
		store.goods(3).skus.get(0).surplusNum = 0;
		int orders = store.orders.size();

		confirm.findViewById(R.id.orders_confirm_submit).performClick();
		until(() -> "您的订单内有商品信息失效，请重新购买".equals(toast()));
		until(confirm::isFinishing);
		// No order was created and no screen was started.
		assertEquals(orders, store.orders.size());
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}
}
