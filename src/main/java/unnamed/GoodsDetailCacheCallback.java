/*
 * On success, copies the detail held under GOODS_DETAIL in the shared cache into the manager's
 * map, using the key built from the current goods and SKU ids at callback time.
 */
package unnamed;

import com.zenravio.snacks.data.bean.GoodsDetail;

class GoodsDetailCacheCallback implements DetailCallback {

	final GoodsDetailManager manager;
	
	GoodsDetailCacheCallback(GoodsDetailManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onSuccess() {
		GoodsDetail cache = (GoodsDetail) CacheManager.getInstance().get(GoodsType.GOODS_DETAIL);
    	manager.details.put(manager.getCacheKey(), cache);
	}

	@Override
	public void onFailure(String reason) {
	}

}
