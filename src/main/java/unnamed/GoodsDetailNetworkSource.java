/*
 * Loader for add-to-cart calls; its requests are always network-only, ignoring the cache flag.
 */
package unnamed;

class GoodsDetailNetworkSource extends BaseAuthDeviceLoader {

	final GoodsDetailManager manager;
	
	GoodsDetailNetworkSource(GoodsDetailManager manager){
		this.manager = manager;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected CachedRequest createRequest(String url, boolean useCache) {
		return new NetworkOnlyRequest(url);
	}

}
