/*
 * Loader for category goods whose requests are caching CachedRequests; each one carries a
 * CategoryListCallback so goods-array parsing is used.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class CategoryListSource extends BaseAuthDeviceLoader {

	final CategoryPresenter presenter;
	
	CategoryListSource(CategoryPresenter presenter, CacheKey key){
		super(key);
		this.presenter = presenter;
	}
	
	@Override
	protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean useCache) {
		CategoryListCallback callback = new CategoryListCallback(this);
        return new CachedRequest<EntityArray<Goods>>(url, callback, useCache);
	}

}
