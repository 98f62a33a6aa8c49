/*
 * Opens the banner and supplier goods lists through Browse.open and waits for their rows, which
 * show two goods each. It checks that tapping a cell starts the goods detail with that goods' id
 * and enterSource 15. The list helper reaches the inner ListView of the pull-to-refresh wrapper,
 * where the rows live.
 */
package com.zenravio.snacks.view.module.goodslist;

import static com.zenravio.snacks.Browse.open;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.started;
import static com.zenravio.snacks.Browse.tap;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods lists of a banner and of a supplier. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

	private ListView list(BaseSwitchActivity activity) {
		// Rows are counted and fetched on the inner refreshable ListView, not on the wrapper view.
		return ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
	}

	@Test
	public void bannerGoodsOpenTheirDetail() throws Exception {
		Bundle args = new Bundle();
		args.putInt("bannerId", 101);
		args.putString("bannerTilte", "新春零食节");
		// The banner title goes in under bannerTilte, but the head shows the page's own 商品列表
		// title, as asserted below.
		BaseSwitchActivity activity = open(BannerGoodsListFragment.class, args);
		// 8 goods, two a row.
		untilRows(list(activity), 4);
		assertEquals("商品列表", text(activity.getWindow().getDecorView(), R.id.head_title_name));
		// Row r holds goods 2r+1 and 2r+2, so row 3 holds 7 and 8, and its right cell is goods 8.
		tap(row(list(activity), 3).findViewById(R.id.item_home_product_right));
		Intent goods = started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(8, goods.getIntExtra("goodsId", 0));
		assertEquals(15, goods.getIntExtra("enterSource", 0));
	}

	@Test
	public void supplierGoodsOpenTheirDetail() throws Exception {
		Bundle args = new Bundle();
		args.putInt("supplierId", 2);
		BaseSwitchActivity activity = open(SupplierGoodsListFragment.class, args);
		// Supplier 2 fills seven rows. Row 0's left cell is goods 2, whose name is read from the
		// goods name view.
		untilRows(list(activity), 7);
		assertEquals("五香牛肉粒", text(row(list(activity), 0), R.id.item_goods_name));
		tap(row(list(activity), 0).findViewById(R.id.item_home_product_left));
		Intent goods = started(activity);
		assertEquals(2, goods.getIntExtra("goodsId", 0));
		assertEquals(15, goods.getIntExtra("enterSource", 0));
	}
}
