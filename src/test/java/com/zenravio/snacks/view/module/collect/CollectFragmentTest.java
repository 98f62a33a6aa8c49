/*
 * Checks the collection screen's two tabs against the test store. setUp resets and logs in, seeds
 * the store with collects and opens CollectFragment, whose child fragments each hold one list. The
 * goods test waits for its adapter, checks the row order and then drives edit mode. A delete with
 * nothing chosen only toasts, and a delete with a row chosen shrinks both the store and the list.
 * The subjects test opens a subject detail and feeds back a cancel result that drops the row. Each
 * field is rebuilt before every test.
 */
package com.zenravio.snacks.view.module.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import unnamed.BaseListAdapter;

@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

	private Store store;
	private BaseSwitchActivity activity;
	private CollectFragment collect;

	@Before
	public void setUp() throws Exception {
		Me.reset();
		Me.login();
		store = TestSnacks.api.store();
		// Ids 1 and 2 are each collected with type 0 and type 1. After 13 is added, type 0 holds
		// three entries (the goods rows) and type 1 holds two, matching the two subject rows
		// waited for below.
		for (int id = 1; id <= 2; id++) {
			store.collectAdd(store.user("1"), id, 0);
			store.collectAdd(store.user("1"), id, 1);
		}
		// Goods 13 is sold out; collected last, it still lists after the goods on sale.
		store.collectAdd(store.user("1"), 13, 0);
		activity = Me.open(CollectFragment.class);
		// The fragment sits in android.R.id.content, and its tabs are reached from it through
		// CollectFragment.getFragments.
		collect = (CollectFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void onSaleGoodsComeFirstAndEditModeDeletesTheSelected() throws Exception {
		CollectGoodsFragment goods = (CollectGoodsFragment) CollectFragment.getFragments(collect).get(0);
		final BaseListAdapter<Goods> adapter = CollectGoodsFragment.getAdapter(goods);
		ListView list = CollectGoodsFragment.getListView(goods);
		waitForItems(adapter, 3);
		// With 1, 2 and 13 collected, sold-out 13 is at index 2 and id 1 at index 1, so the list
		// reads 2, 1, 13.
		assertEquals(13, adapter.getItems().get(2).id);
		assertEquals(1, adapter.getItems().get(1).id);
		TextView edit = (TextView) activity.findViewById(R.id.head_right);
		// Clicking the head-right text enters edit mode. This turns its label to Cancel and shows
		// the delete button.
		edit.performClick();
		assertEquals("Cancel", edit.getText().toString());
		View delete = CollectGoodsFragment.getDeleteButton(goods);
		assertEquals(View.VISIBLE, delete.getVisibility());

		// With no row selected, delete only shows a toast, and all three type-0 collects stay in
		// the store.
		delete.performClick();
		assertEquals("No items selected", Me.toast());
		assertEquals(3, store.collects("1", 0).size());

		final int first = adapter.getItems().get(0).id;
		adapter.getView(1, null, list).findViewById(R.id.item_collect_goods_select).performClick();
		delete.performClick();
		// The wait needs both the store and the adapter to be down to two, because the two are
		// checked separately and either can lag.
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return store.collects("1", 0).size() == 2 && adapter.getItems().size() == 2;
			}
		});
		assertFalse(store.collects("1", 0).contains(first));
		// After the delete the head-right label reads Edit again, so edit mode has ended.
		assertEquals("Edit", edit.getText().toString());
	}

	@Test
	public void subjectsTabListsSubjectsAndACancelledDetailDropsItsRow() throws Exception {
		// The subjects tab is clicked first so that the subjects fragment, index 1 in
		// getFragments, loads its list.
		activity.findViewById(R.id.collect_subejct).performClick();
		CollectSubjectFragment subjects = (CollectSubjectFragment) CollectFragment.getFragments(collect).get(1);
		final BaseListAdapter<?> adapter = CollectSubjectFragment.getAdapter(subjects);
		waitForItems(adapter, 2);
		ListView list = CollectSubjectFragment.getListView(subjects);
		list.performItemClick(adapter.getView(0, null, list), 0, 0);
		Intent detail = Me.next();
		assertEquals("H5SubjectDetailFragment", ((Class<?>) detail.getSerializableExtra("fragment")).getSimpleName());
		// Request code 1092 and the isCancel and pos extras form the result a subject detail
		// returns. pos 0 names the row to drop, which leaves one of the two rows.
		shadowOf(activity).receiveResult(detail, 1092, new Intent().putExtra("isCancel", true).putExtra("pos", 0));
		assertEquals(1, adapter.getItems().size());
	}

	/**
	 * Polls through Me.until until the adapter has a list of exactly size items. A null list
	 * counts as not ready rather than failing.
	 */
	private static void waitForItems(final BaseListAdapter<?> adapter, final int size) throws Exception {
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return adapter.getItems() != null && adapter.getItems().size() == size;
			}
		});
	}
}
