/*
 * Exercises CachedRequest and BaseAuthDeviceLoader against the test server. A successful answer
 * yields the parsed data, while a refused one yields null and the server's message. An empty list
 * yields "NO DATA", and cached answers are read back when offline. The loader pages new goods by
 * last id and page number, appending to the NEW_PRODUCTS cache entry until a failing load sets
 * noMore. Requests run on the test thread through doInBackground, while loader calls report
 * through an ActionCallback whose calls are counted in an array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.GoodsDetail;
import com.zenravio.snacks.data.bean.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

	/**
	 * Each empty subclass carries a concrete Response type as the type argument of its superclass.
	 */
	static class DetailType extends ResponseCallback<Response<GoodsDetail>> {
	}

	static class GoodsListType extends ResponseCallback<Response<EntityArray<Goods>>> {
	}

	@Test
	public void code1000GivesTheDataAndAnotherCodeGivesTheServersMessage() {
		CachedRequest<GoodsDetail> ok = new CachedRequest<GoodsDetail>(ApiUrlBuilder.buildGoodsDetailUrl(1), new DetailType());
		// Called directly, the request runs on the test thread and returns the data; its title
		// must match goods 1 in the store.
		assertEquals(TestSnacks.api.store().goods(1).title, ((GoodsDetail) ok.doInBackground()).title);
		assertNull(ok.getErrorMessage());

		// Goods 99999 is not in the store, so the answer is refused, the data is null and the
		// server's message becomes the error.
		CachedRequest<GoodsDetail> refused = new CachedRequest<GoodsDetail>(ApiUrlBuilder.buildGoodsDetailUrl(99999), new DetailType());
		assertNull(refused.doInBackground());
		assertEquals("商品不存在", refused.getErrorMessage());
	}

	@Test
	public void anEmptyListGivesNoData() {
		CachedRequest<EntityArray<Goods>> request = new CachedRequest<EntityArray<Goods>>(
				ApiUrlBuilder.buildNewGoodsUrl(0, 99, 20), new GoodsListType());
		assertNull(request.doInBackground());
		assertEquals("NO DATA", request.getErrorMessage());
	}

	@Test
	public void offlineTheCachedAnswerIsRead() {
		String url = ApiUrlBuilder.buildNewGoodsUrl(0, 1, 20);
		// The final true turns the cache on, so this online answer is kept for the same url.
		List<?> online = (List<?>) new CachedRequest<EntityArray<Goods>>(url, new GoodsListType(), true).doInBackground();
		// Stopping the server and clearing the active network makes the next requests run offline.
		TestSnacks.api.stop();
		ConnectivityManager cm = (ConnectivityManager) AppUtil.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		// The same url is answered from the cache, so the offline list has the same size as the
		// online one.
		List<?> offline = (List<?>) new CachedRequest<EntityArray<Goods>>(url, new GoodsListType(), true).doInBackground();
		assertEquals(online.size(), offline.size());
		CachedRequest<EntityArray<Goods>> miss = new CachedRequest<EntityArray<Goods>>(
				ApiUrlBuilder.buildNewGoodsUrl(0, 2, 20), new GoodsListType(), true);
		assertNull(miss.doInBackground());
		assertEquals("没有网络，请检查网络", miss.getErrorMessage());
	}

	@Test
	public void pagingSendsLastIdAndPageAndAppends() throws Exception {
		final BaseAuthDeviceLoader loader = new BaseAuthDeviceLoader(PageCacheKey.NEW_PRODUCTS) {
			@Override
			protected CachedRequest createRequest(String url, boolean useCache) {
				return new CachedRequest<EntityArray<Goods>>(url, new GoodsListType(), useCache);
			}
		};
		// done[0] counts successes and done[1] failures; an array is used so that the anonymous
		// callback can change them.
		final int[] done = new int[2];
		ActionCallback callback = new ActionCallback() {
			public void onSuccess() {
				done[0]++;
			}

			public void onFailure(String reason) {
				done[1]++;
			}
		};
		// The first load passes true and the loader's own page number goes into the url.
		loader.load(true, ApiUrlBuilder.buildNewGoodsUrl(0, loader.page, 20), true, callback);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return done[0] == 1;
			}
		});
		List<Goods> first = (List<Goods>) CacheManager.getInstance().get(PageCacheKey.NEW_PRODUCTS);
		assertEquals(20, first.size());
		// The next page is asked for with the id of the 20th goods as the last id.
		loader.load(false, ApiUrlBuilder.buildNewGoodsUrl(first.get(19).id, loader.page, 20), true, callback);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return done[0] == 2;
			}
		});
		List<Goods> all = (List<Goods>) CacheManager.getInstance().get(PageCacheKey.NEW_PRODUCTS);
		assertTrue(all.size() > 20);
		// Appended goods follow the first page with larger ids, and the two successful loads leave
		// page at 3.
		assertTrue(all.get(20).id > first.get(19).id);
		assertEquals(3, loader.page);

		// A third load from the last id ends in onFailure, sets noMore and leaves the cached list
		// at its previous size.
		loader.load(false, ApiUrlBuilder.buildNewGoodsUrl(all.get(all.size() - 1).id, loader.page, 20), true, callback);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return done[1] == 1;
			}
		});
		assertTrue(loader.noMore);
		assertEquals(all.size(), ((List<?>) CacheManager.getInstance().get(PageCacheKey.NEW_PRODUCTS)).size());
	}
}
