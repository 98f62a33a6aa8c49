/*
 * Loader for goods collection actions; its requests are always network-only, ignoring the cache
 * flag.
 */
package unnamed;

class CollectGoodsNetworkSource extends BaseAuthDeviceLoader {

	final CollectGoodsManager manager;
	
	CollectGoodsNetworkSource(CollectGoodsManager manager){
		this.manager = manager;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected CachedRequest createRequest(String url, boolean useCache) {
		return new NetworkOnlyRequest(url);
	}

}
