/*
 * Opens BrandGroupFragment for brand group 1 with a title and waits for six list rows. It checks
 * the head title and the promotion text of row 1, that tapping that row starts the goods detail
 * for goods 2 with enterSource 16, and that the head cart button starts CartActivity for a result.
 * Here R.id.list is a plain ListView, not the pull-to-refresh wrapper the other lists use.
 */
package com.zenravio.snacks.view.module.home;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A brand sale opened from the home brand row. */
@RunWith(RobolectricTestRunner.class)
public class BrandGroupFragmentTest {

	@Test
	public void brandGoodsOpenTheirDetailAndTheCart() throws Exception {
		Bundle args = new Bundle();
		args.putInt("brand_group_id", 1);
		args.putString("brand_detail_title", "蜀香记");
		BaseSwitchActivity activity = open(BrandGroupFragment.class, args);
		ListView list = (ListView) activity.findViewById(R.id.list);
		untilRows(list, 6);
		assertEquals("蜀香记", text(activity.getWindow().getDecorView(), R.id.head_title));
		// Row 1 shows goods 2, whose name is read from the promotion description view.
		assertEquals("五香牛肉粒", text(row(list, 1), R.id.item_home_promotion_desc));

		// The whole row is tapped, not a left or right cell, so each row here stands for one
		// goods.
		tap(row(list, 1));
		Intent goods = started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(2, goods.getIntExtra("goodsId", 0));
		assertEquals(16, goods.getIntExtra("enterSource", 0));

		tap(activity.findViewById(R.id.head_cart));
		// The cart is started for a result, so it is read from getNextStartedActivityForResult,
		// and its component names CartActivity.
		assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
