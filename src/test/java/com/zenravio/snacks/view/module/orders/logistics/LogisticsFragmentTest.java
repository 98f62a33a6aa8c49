/*
 * A Robolectric test opens the logistics screen for order 1003 as user 1. It checks the carrier
 * header, the newest event shown on its own and the older events grouped beneath it.
 */
package com.zenravio.snacks.view.module.orders.logistics;

import static com.zenravio.snacks.view.module.orders.OrdersListTest.closeScreens;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.host;
import static com.zenravio.snacks.view.module.orders.OrdersListTest.open;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefUtil;

/** Logistics tracking. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsFragmentTest {

	@After
	public void tearDown() {
		closeScreens();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void logisticsShowsTheCarrierAndItsEventsNewestFirst() throws Exception {
		// There is no @Before here, so the test sets up the login itself, the same way the other
		// order tests do.
		TestSnacks.api.store().user("1").wskey = "k8";
		PrefUtil.saveUidAndWsKey(RuntimeEnvironment.getApplication(), "1", "k8");
		FragmentActivity activity = host(LogisticsFragment.class, "orders_id", "1003");
		final ListView list = (ListView) activity.findViewById(R.id.fragment_logistics_layout_list);
		Wait.until(() -> list.getAdapter() != null);
		assertEquals("查看物流", text(activity.getWindow().getDecorView(), R.id.head_title));
		// findViewById on the ListView searches its header and its rows and returns the first
		// match.
		assertEquals("顺丰速运", text(list, R.id.logistics_name));
		assertEquals("SF1000000003", text(list, R.id.logistics_msg));
		assertEquals("快件已到达深圳南山营业点", text(list, R.id.logistics_first_info));
		LinearLayout older = (LinearLayout) list.findViewById(R.id.logistics_view_group);
		// Two older events sit in the group beneath the newest one, newest first.
		assertEquals(2, older.getChildCount());
		assertEquals("快件已从广州转运中心发出", text(older.getChildAt(0), R.id.logistics_info));
		// When headers are present the ListView wraps its adapter in a HeaderViewListAdapter, so
		// the row count comes from the wrapped adapter.
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}
}
