/*
 * Exercises the search flow under Robolectric. A keyword typed on the SearchFragment screen is
 * trimmed and handed to SearchDetailFragment, whose two-column result list opens the goods detail
 * page. An empty result shows the no-data hint. The keyword history is saved with each word once
 * and can be deleted row by row or cleared. The private search helper drives the keyword field and
 * the done button for every test.
 */
package com.zenravio.snacks.view.module.search;

import static com.zenravio.snacks.Browse.open;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.rows;
import static com.zenravio.snacks.Browse.started;
import static com.zenravio.snacks.Browse.tap;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.TaobaoNavigator;

/** Search: the keyword screen with its history, and the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Sets the text exactly as given and taps done, so any trimming or deduplication is the
	 * screen's own work.
	 */
	private void search(BaseSwitchActivity activity, String word) throws Exception {
		((TextView) activity.findViewById(R.id.search_key_word)).setText(word);
		tap(activity.findViewById(R.id.search_done));
	}

	@Test
	public void aKeywordOpensItsResults() throws Exception {
		BaseSwitchActivity activity = open(SearchFragment.class, new Bundle());
		// The spaces around the word check that the keyword is trimmed before it leaves the
		// screen: " 牛肉 " must arrive as "牛肉".
		search(activity, " 牛肉 ");
		Intent results = started(activity);
		assertEquals(SearchDetailFragment.class, results.getSerializableExtra("fragment"));
		assertEquals("牛肉", results.getStringExtra("searchWord"));

		// The results screen is opened from the same extras the search screen put in its intent,
		// so the hand-off itself is what gets tested.
		BaseSwitchActivity detail = open(SearchDetailFragment.class, results.getExtras());
		ListView list = (ListView) detail.findViewById(R.id.list);
		// 麻辣牛肉干, 五香牛肉粒 and 沙嗲牛肉片, two a row.
		untilRows(list, 2);
		// Row 1 is the second row, so with two goods a row its left cell holds the third goods,
		// 沙嗲牛肉片.
		assertEquals("沙嗲牛肉片", text(row(list, 1), R.id.item_goods_name));
		tap(row(list, 1).findViewById(R.id.item_home_product_left));
		Intent goods = started(detail);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		// The left cell of row 1 is goods 3, and the detail intent carries an enterSource of 10
		// from this list.
		assertEquals(3, goods.getIntExtra("goodsId", 0));
		assertEquals(10, goods.getIntExtra("enterSource", 0));
	}

	@Test
	public void anEmptyResultShowsTheNoResultView() throws Exception {
		Bundle args = new Bundle();
		args.putString("searchWord", "巧克力");
		final BaseSwitchActivity detail = open(SearchDetailFragment.class, args);
		// The search answer arrives asynchronously, so this polls until the fail view exists and
		// shows the search_no_data2 text; a null view means loading has not finished yet.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				TextView hint = (TextView) detail.findViewById(R.id.widget_fail_view);
				return hint != null && detail.getString(R.string.search_no_data2).equals(hint.getText().toString());
			}
		});
	}

	@Test
	public void historyKeepsOrderDropsDuplicatesDeletesAndClears() throws Exception {
		// A controller is built here instead of using open, so that the screen can be paused and
		// resumed around the history checks.
		Intent intent = new Intent(AppUtil.appContext, BaseSwitchActivity.class).putExtra("fragment", SearchFragment.class);
		ActivityController<BaseSwitchActivity> controller = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup();
		BaseSwitchActivity activity = controller.get();
		search(activity, "牛肉");
		search(activity, "鸭");
		// The repeated 牛肉 must not add a second entry: the stored string lists each word once,
		// each followed by a comma, 牛肉 before 鸭.
		search(activity, "牛肉");
		controller.pause();
		assertEquals("牛肉,鸭,", TaobaoNavigator.getSearchHistory(AppUtil.appContext));

		// After resume, the list is read again and shows two rows for three searches because of
		// the duplicate.
		controller.resume();
		ListView history = (ListView) activity.findViewById(R.id.search_list);
		assertEquals(2, rows(history));
		assertEquals("牛肉", text(row(history, 0), R.id.search_history_word));
		// Deleting the first row leaves 鸭 alone at index 0.
		tap(row(history, 0).findViewById(R.id.search_delete));
		assertEquals(1, rows(history));
		assertEquals("鸭", text(row(history, 0), R.id.search_history_word));

		tap(activity.findViewById(R.id.search_history_clear));
		assertEquals(0, rows(history));
		controller.pause();
		// A cleared history is stored as the literal "No History Search Word", not as an empty
		// string, so emptiness is checked against that text.
		assertTrue(TaobaoNavigator.getSearchHistory(AppUtil.appContext).equals("No History Search Word"));
	}
}
