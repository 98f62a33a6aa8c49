/*
 * Loader for the collected goods list whose requests are caching CachedRequests; each one carries
 * a CollectGoodsCallback so goods arrays are parsed.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class CollectGoodsListSource extends BaseAuthDeviceLoader {

	final CollectGoodsManager manager;
	
	CollectGoodsListSource(CollectGoodsManager manager, CacheKey key){
		super(key);
		this.manager = manager;
	}
	
	@Override
	protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean useCache) {
		CollectGoodsCallback callback = new CollectGoodsCallback(this);
        return new CachedRequest<EntityArray<Goods>>(url, callback, useCache);
	}

}
