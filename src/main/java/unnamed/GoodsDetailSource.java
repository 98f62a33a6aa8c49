/*
 * Loader for goods details whose requests are caching CachedRequests; each one carries a
 * GoodsDetailCallback for typed parsing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.GoodsDetail;

class GoodsDetailSource extends BaseAuthDeviceLoader {

	final GoodsDetailManager manager;
	
	GoodsDetailSource(GoodsDetailManager manager, CacheKey key){
		super(key);
		this.manager = manager;
	}
	
	@Override
	protected CachedRequest<GoodsDetail> createRequest(String url, boolean useCache) {
		GoodsDetailCallback callback = new GoodsDetailCallback(this);
        return new CachedRequest<GoodsDetail>(url, callback, useCache);
	}

}
