/*
 * Loader for the subcategory list whose requests are caching CachedRequests; each one carries a
 * CategorySelectCallback so SubClassify arrays are parsed.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.SubClassify;

class CategorySelectSource extends BaseAuthDeviceLoader {

	final CategoryPresenter presenter;
	
	CategorySelectSource(CategoryPresenter presenter, CacheKey key){
		super(key);
		this.presenter = presenter;
	}
	
	@Override
	protected CachedRequest<EntityArray<SubClassify>> createRequest(String url, boolean useCache) {
		CategorySelectCallback callback = new CategorySelectCallback(this);
        return new CachedRequest<EntityArray<SubClassify>>(url, callback, useCache);
	}

}
