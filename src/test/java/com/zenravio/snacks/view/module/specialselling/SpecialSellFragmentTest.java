/*
 * Checks the special-sell tab. Its pull-to-refresh list fills with discounted goods, two to a row.
 * Tapping a cell opens the goods detail page with that goods' id and an entry source, and the
 * header cart button starts CartActivity for a result.
 */
package com.zenravio.snacks.view.module.specialselling;

import static com.zenravio.snacks.Browse.open;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.started;
import static com.zenravio.snacks.Browse.tap;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.orders.shoppingcart.CartActivity;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The special-sell tab: the discount goods and the cart. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSellFragmentTest {

	@Test
	public void discountGoodsOpenTheirDetailAndTheCart() throws Exception {
		BaseSwitchActivity activity = open(SpecialSellFragment.class, new Bundle());
		// The list id names the PullToRefreshListView wrapper, and the rows live in the inner
		// ListView returned by getRefreshableView.
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
		// Every seeded goods has a promotion time; the first page holds 20, two a row.
		untilRows(list, 10);
		assertEquals("香辣鸭脖", text(row(list, 3), R.id.item_goods_name));
		// The right cell of row 0 is the second goods, so the detail intent gets goodsId 2 and an
		// enterSource of 15 for this tab.
		tap(row(list, 0).findViewById(R.id.item_home_product_right));
		Intent goods = started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(2, goods.getIntExtra("goodsId", 0));
		assertEquals(15, goods.getIntExtra("enterSource", 0));

		tap(activity.findViewById(R.id.head_cart));
		// The cart is started for a result, so it is taken from the for-result queue and matched
		// by class name.
		assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
