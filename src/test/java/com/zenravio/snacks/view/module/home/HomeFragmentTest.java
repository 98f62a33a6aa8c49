/*
 * Exercises the home tab against the test API. openHome opens HomeFragment and waits for the four
 * fixed rows (brand title, two brands, specials). When goods are wanted, it scrolls once to load
 * the first page. The tests then tap rows and head buttons and read the intents they start, scroll
 * again for page 2, pull to refresh, and drive the countdown rows, whose end times come from the
 * test store. openHome sets the activity, fragment and list fields, and goods() reads the loader's
 * list through home.
 */
package com.zenravio.snacks.view.module.home;

import static com.zenravio.snacks.Browse.allowTap;
import static com.zenravio.snacks.Browse.open;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.scrollToEnd;
import static com.zenravio.snacks.Browse.started;
import static com.zenravio.snacks.Browse.tap;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenravio.snacks.Browse;
import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.category.CategoryFragment;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.orders.shoppingcart.CartActivity;
import com.zenravio.snacks.view.module.search.SearchFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectListFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ApiUrlBuilder;
import unnamed.CacheManager;

/** The home tab: head, new goods with countdowns, paging, refresh, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private BaseSwitchActivity activity;
	private HomeFragment home;
	private ListView list;

	/** Rows: brand title, 2 brands, the specials row, then the goods. */
	private void openHome(int goods) throws Exception {
		activity = open(HomeFragment.class, new Bundle());
		home = Browse.page(activity);
		list = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
		// The four head rows arrive before any goods, and goods load only once the list is
		// scrolled to its end.
		untilRows(list, 4);
		if (goods > 0) {
			scrollToEnd(list);
			// One scroll loads page 1. openHome(20) therefore waits for 24 rows, with one goods
			// per row.
			untilRows(list, 4 + goods);
		}
	}

	private List<Goods> goods() {
		// Reads the list held by the fragment's loader, which paging appends to and a refresh
		// replaces.
		return HomeFragment.getHomeLoader(home).getGoodsList();
	}

	@Test
	public void homeShowsTheFeedAndOpensWhatIsTapped() throws Exception {
		openHome(20);
		GridView grid = (GridView) activity.findViewById(R.id.home_category);
		// The test store gives two categories and three topic slides. Row 1 is the first brand and
		// row 4 the first goods.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(3, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.home_topic)).getAdapter().getCount());
		assertEquals("蜀香记", text(row(list, 1), R.id.item_home_promotion_desc));
		assertEquals("麻辣牛肉干", text(row(list, 4), R.id.item_home_promotion_desc));

		// Row 4 is goods 1, and a home-list tap sends enterSource 3.
		tap(row(list, 4));
		Intent goods = started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(1, goods.getIntExtra("goodsId", 0));
		assertEquals(3, goods.getIntExtra("enterSource", 0));

		tap(row(list, 1));
		Intent brand = started(activity);
		assertEquals(BrandGroupFragment.class, brand.getSerializableExtra("fragment"));
		assertEquals(1, brand.getIntExtra("brand_group_id", 0));
		assertEquals("蜀香记", brand.getStringExtra("brand_detail_title"));

		tap(activity.findViewById(R.id.home_search));
		assertEquals(SearchFragment.class, started(activity).getSerializableExtra("fragment"));

		tap(activity.findViewById(R.id.home_cart));
		// The cart is started for a result with request code 3, so it is read from
		// getNextStartedActivityForResult.
		ShadowActivity.IntentForResult cart = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CartActivity.class.getName(), cart.intent.getComponent().getClassName());
		assertEquals(3, cart.requestCode);

		allowTap();
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent category = started(activity);
		assertEquals(CategoryFragment.class, category.getSerializableExtra("fragment"));
		assertEquals(1, category.getIntExtra("categoryId", 0));
		assertEquals("肉类零食", category.getStringExtra("categoryTilte"));
		// Opening a category also records a visit stat of type 5 for category 1. The test polls
		// the store until that stat appears.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return TestSnacks.api.store().stats.toString().contains("statVisit targetId=1 type=5");
			}
		});
	}

	@Test
	public void aBannerSlideOpensItsOwnTopicWhenAnEarlierTopicHasNoPicture() throws Exception {
		// With special 0 stripped of its picture, the pager has two slides. Slide 0 must open its
		// own topic, subject 5, not the topic at index 0 of the full list.
		TestSnacks.api.store().specials.get(0).img = null;
		openHome(0);
		android.support.v4.view.ViewPager topics = (android.support.v4.view.ViewPager) activity.findViewById(R.id.home_topic);
		assertEquals(2, topics.getAdapter().getCount());
		tap(topics.getChildAt(0));
		Intent topic = started(activity);
		assertEquals(H5SubjectDetailFragment.class, topic.getSerializableExtra("fragment"));
		assertEquals(5, topic.getIntExtra("subjectid", 0));
	}

	@Test
	public void specialTilesOpenTheirLinks() throws Exception {
		openHome(0);
		// Row 3 holds the special tiles. One opens goods 3 with enterSource 17, and the other
		// opens a subject list for subject 1.
		View specials = row(list, 3);
		tap(specials.findViewById(R.id.btn_lover));
		Intent goods = started(activity);
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(3, goods.getIntExtra("goodsId", 0));
		assertEquals(17, goods.getIntExtra("enterSource", 0));

		tap(specials.findViewById(R.id.btn_tea));
		Intent subjects = started(activity);
		assertEquals(SubjectListFragment.class, subjects.getSerializableExtra("fragment"));
		assertEquals(1, subjects.getIntExtra("subjectid", 0));
	}

	@Test
	public void pagingAsksForPage2WithTheLastIdAndAppends() throws Exception {
		openHome(20);
		scrollToEnd(list);
		untilRows(list, 4 + 28);
		// A cache entry under the new-goods URL built with 20, 2 and 20 shows that the page-2
		// request was made.
		assertNotNull(CacheManager.getInstance().get(ApiUrlBuilder.buildNewGoodsUrl(20, 2, 20)));
		// 28 goods in all: 20 from page 1, then 8 from page 2, appended in id order from 1.
		for (int i = 0; i < 28; i++) {
			assertEquals(i + 1, goods().get(i).id);
		}
	}

	@Test
	public void pullToRefreshReplacesTheGoods() throws Exception {
		openHome(20);
		scrollToEnd(list);
		untilRows(list, 4 + 28);
		// A pull drops the list back to the four head rows. One scroll then loads only page 1, so
		// the loader holds 20 goods ending at id 20, not 28.
		Browse.pull((PullToRefreshListView) activity.findViewById(R.id.list));
		untilRows(list, 4);
		scrollToEnd(list);
		untilRows(list, 4 + 20);
		assertEquals(20, goods().size());
		assertEquals(20, goods().get(19).id);
	}

	@Test
	public void anExpiredCountdownMakesTheRowUnclickable() throws Exception {
		openHome(20);
		// Goods 7's promotion ended an hour ago.
		View expired = row(list, 4 + 6);
		// Goods 7 is index 6 among the goods, so it sits in row 4 + 6 = 10. Its ended promotion
		// shows the tag text and the empty overlay.
		assertEquals("已结束", text(expired, R.id.item_home_product_tag));
		assertEquals(View.VISIBLE, expired.findViewById(R.id.item_goods_empty).getVisibility());
		// Tapping the ended row starts nothing, so started returns null.
		tap(expired);
		assertNull(started(activity));
	}

	@Test
	public void rowsRebindWhenACountdownEnds() throws Exception {
		openHome(0);
		final long end = System.currentTimeMillis() / 1000 + 3;
		// time is in seconds. Goods 1's end is set three seconds ahead before the goods load, so
		// its row first shows as running.
		TestSnacks.api.store().goods(1).time = end;
		scrollToEnd(list);
		untilRows(list, 4 + 20);
		// A one-element array lets the anonymous observer count onChanged calls.
		final int[] changes = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		View running = row(list, 4);
		assertEquals(View.GONE, running.findViewById(R.id.item_goods_empty).getVisibility());
		// The test sleeps in real time until 100 ms past the end. It then idles the main looper
		// for four seconds of scheduler time so the pending countdown work runs.
		Thread.sleep(Math.max(0, end * 1000 - System.currentTimeMillis() + 100));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// At least one onChanged shows the adapter was notified. The rebound row 4 now shows the
		// empty overlay and ignores taps.
		assertTrue(changes[0] > 0);
		View ended = row(list, 4);
		assertEquals(View.VISIBLE, ended.findViewById(R.id.item_goods_empty).getVisibility());
		tap(ended);
		assertNull(started(activity));
	}
}
