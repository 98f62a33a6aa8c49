/*
 * Loader for subject collection actions; its requests are always network-only, ignoring the cache
 * flag.
 */
package unnamed;

class SubjectCollectNetworkSource extends BaseAuthDeviceLoader {

	final SubjectCollectManager manager;
	
	SubjectCollectNetworkSource(SubjectCollectManager manager){
		this.manager = manager;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected CachedRequest createRequest(String url, boolean useCache) {
		return new NetworkOnlyRequest(url);
	}

}
