/*
 * Loader for the collected subject list whose requests are caching CachedRequests; each one
 * carries a SubjectCollectCallback so Subject arrays are parsed.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Subject;

class SubjectCollectListSource extends BaseAuthDeviceLoader {

	final SubjectCollectManager manager;
	
	SubjectCollectListSource(SubjectCollectManager manager, CacheKey key){
		super(key);
		this.manager = manager;
	}
	
	@Override
	protected CachedRequest<EntityArray<Subject>> createRequest(String url, boolean useCache) {
		SubjectCollectCallback callback = new SubjectCollectCallback(this);
        return new CachedRequest<EntityArray<Subject>>(url, callback, useCache);
	}

}
