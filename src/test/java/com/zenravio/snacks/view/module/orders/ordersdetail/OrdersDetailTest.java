/*
 * Robolectric tests of the order detail screen and the refund form opened from it, using the
 * hosting helpers and login pattern of OrdersListTest. The detail test reads the header for order
 * 1003 and follows its logistics entry. The refund tests check three things: a reason is required,
 * a submitted refund reaches the store's refunds list with its reason and amount, and the form
 * answers with result 259.
 */
package com.zenravio.snacks.view.module.orders.ordersdetail;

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

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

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

/** Order detail and the refund application reached from it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersDetailTest {

	/**
	 * The store shared through TestSnacks.api; refunds and order details are read from it.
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

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static OrdersDetailFragment detail(FragmentActivity activity) throws Exception {
		// The detail fragment fills android.R.id.content. Static accessors on OrdersDetailFragment
		// give these tests its list, header and adapter.
		final OrdersDetailFragment detail = (OrdersDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The adapter is set only once the detail has loaded.
		Wait.until(() -> OrdersDetailFragment.getListView(detail).getAdapter() != null);
		return detail;
	}

	@Test
	public void detailShowsTheOrderAndOpensItsLogistics() throws Exception {
		FragmentActivity activity = host(OrdersDetailFragment.class, "orders_detail_id", "1003");
		OrdersDetailFragment detail = detail(activity);
		View head = OrdersDetailFragment.getHeader(detail).getView();
		assertEquals("To receive", text(head, R.id.orders_detail_orders_state));
		assertTrue(text(head, R.id.orders_detail_address).length() > 0);
		// The paid line is built from the finalSum the store reports for the order, with "Paid: ¥"
		// in front.
		assertEquals("Paid: ¥" + store.orderDetail(store.user("1"), "1003").get("finalSum"), text(head, R.id.orders_detail_orders_pay));
		assertEquals("快件已到达深圳南山营业点", text(head, R.id.orders_detail_send_info));
		// Order 1003 shows one goods row.
		assertEquals(1, OrdersDetailFragment.getAdapter(detail).getCount());
		// For this order the refund button is visible and the bottom button reads Confirm receipt.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.orders_detail_refund).getVisibility());
		assertEquals("Confirm receipt", text(activity.getWindow().getDecorView(), R.id.orders_detail_pay_close));

		// Pauses so that the navigation click is not throttled.
		pause();
		head.findViewById(R.id.orders_detail_send_parent).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LogisticsFragment.class, next.getSerializableExtra("fragment"));
		// The logistics screen opens for the same order id.
		assertEquals("1003", next.getStringExtra("orders_id"));
	}

	@Test
	public void refundFromTheDetailSendsTheApplicationAndAnswers259() throws Exception {
		FragmentActivity activity = host(OrdersDetailFragment.class, "orders_detail_id", "1002");
		detail(activity);
		pause();
		activity.findViewById(R.id.orders_detail_refund).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The refund form opens for request 259.
		assertEquals(259, started.requestCode);
		FragmentActivity refund = open(BaseSwitchActivity.class, started.intent);
		// The amount comes from the call_back_money extra, and the form shows it as the double's
		// string form; for example 20.0 gives "20.0".
		double paid = started.intent.getDoubleExtra("call_back_money", 0);
		assertEquals(paid + "", text(refund.getWindow().getDecorView(), R.id.tv_return_money));

		refund.findViewById(R.id.tv_reason).performClick();
		// Confirming the reason dialog without changing it keeps its first reason, which the store
		// records as 1.
		confirmDialog();
		assertEquals("商品拍错了", text(refund.getWindow().getDecorView(), R.id.tv_reason));
		refund.findViewById(R.id.tv_submit).performClick();
		Wait.until(refund::isFinishing);
		// After submitting, the form finishes with result code 259.
		assertEquals(259, shadowOf(refund).getResultCode());
		assertEquals(1, store.refunds.size());
		assertEquals("1002", store.refunds.get(0).orderId);
		assertEquals(1, store.refunds.get(0).reason);
		// One refund is stored for order 1002, with the amount compared within 0.001.
		assertEquals(paid, store.refunds.get(0).money, 0.001);
	}

	@Test
	public void aRefundWithoutAReasonIsNotSent() throws Exception {
		// Opens the refund form directly, with the order id and amount that the detail screen
		// passes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class);
		intent.putExtra("fragment", OrdersReturnMoneyFragment.class);
		intent.putExtra("order_id", "1002");
		intent.putExtra("call_back_money", 20.0);
		FragmentActivity refund = open(BaseSwitchActivity.class, intent);
		// Submitting with no reason shows a toast and sends nothing.
		refund.findViewById(R.id.tv_submit).performClick();
		assertEquals("亲 请选择您的退款原因", toast());
		refund.findViewById(R.id.tv_reason).performClick();
		// Cancelling the reason dialog leaves no reason chosen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_cancle).performClick();
		refund.findViewById(R.id.tv_submit).performClick();
		// Exactly two toasts in total, one for each refused submit.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("亲 请选择您的退款原因", toast());
		assertFalse(refund.isFinishing());
		assertEquals(0, store.refunds.size());
		// No refund request reached the API and nothing was stored.
		assertFalse(TestSnacks.api.requests().contains("refund"));
	}
}
