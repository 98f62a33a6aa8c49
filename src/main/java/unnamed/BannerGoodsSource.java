/*
 * Loader for banner goods whose requests are caching CachedRequests; each request gets a
 * BannerGoodsCallback so the goods-array type drives parsing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class BannerGoodsSource extends BaseAuthDeviceLoader {

	final BannerGoodsManager manager;
	
	BannerGoodsSource(BannerGoodsManager manager, CacheKey key){
		super(key);
		this.manager = manager;
	}
	
	@Override
	protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean useCache) {
		BannerGoodsCallback callback = new BannerGoodsCallback(this);
        return new CachedRequest<EntityArray<Goods>>(url, callback, useCache);
	}

}
