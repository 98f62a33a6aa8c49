/*
 * Drives a category page from opening to a goods tap. It opens CategoryFragment with a category id
 * and title and waits for the goods rows. It then opens the sub-category curtain from the head
 * title, picks an entry from the curtain's grid, and checks that the list reloads and that a goods
 * cell starts the detail page. The Browse helpers do the opening, tapping, waiting and intent
 * reading; the test keeps no state of its own.
 */
package com.zenravio.snacks.view.module.category;

import static com.zenravio.snacks.Browse.allowTap;
import static com.zenravio.snacks.Browse.open;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.started;
import static com.zenravio.snacks.Browse.tap;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home category's goods, filtered by a sub-category from the curtain. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

	@Test
	public void subCategoryFilterReloadsTheGoods() throws Exception {
		Bundle args = new Bundle();
		args.putInt("categoryId", 1);
		// The title put in the arguments is the text the head title must show once the list has
		// loaded.
		args.putString("categoryTilte", "肉类零食");
		BaseSwitchActivity activity = open(CategoryFragment.class, args);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
		// 14 goods, two a row.
		untilRows(list, 7);
		TextView title = (TextView) activity.findViewById(R.id.head_title_name);
		assertEquals("肉类零食", title.getText().toString());

		// Tapping the head title opens the curtain. Its grid holds four entries, and position 0
		// carries the fixed 全部 label.
		tap(activity.findViewById(R.id.head_title));
		View curtain = activity.findViewById(R.id.fragment_category_curtain);
		assertEquals(View.VISIBLE, curtain.getVisibility());
		GridView grid = (GridView) activity.findViewById(R.id.fragment_category_gridview);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("全部", text(grid.getAdapter().getView(0, null, grid), R.id.item_list_category_title));

		// allowTap comes right before performItemClick, the same order HomeFragmentTest uses for
		// its category grid.
		allowTap();
		// Position 2 is the third grid entry. Choosing it hides the curtain, puts that
		// sub-category's name in the head title and reloads the list.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
		assertEquals(View.GONE, curtain.getVisibility());
		assertEquals("猪肉脯", title.getText().toString());
		// Goods 6 to 10 are in 猪肉脯.
		untilRows(list, 3);
		// Five goods at two a row make three rows (2, 2, 1), so row 0's left cell is the lowest
		// id, 6.
		tap(row(list, 0).findViewById(R.id.item_home_product_left));
		// started returns the intent the tap launched. This page sends enterSource 4, while the
		// home list sends 3 and the goods lists send 15.
		Intent goods = started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(6, goods.getIntExtra("goodsId", 0));
		assertEquals(4, goods.getIntExtra("enterSource", 0));
	}
}
