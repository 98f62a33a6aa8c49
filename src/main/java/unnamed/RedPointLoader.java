/*
 * Loader for red point badge data, bound to its RedPointManager. Each createRequest call builds a
 * CachedRequest with a new RedPointCallback and passes the cache flag through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.RedPointInfo;
import com.zenravio.snacks.data.bean.Response;

class RedPointLoader extends BaseAuthDeviceLoader {

    final RedPointManager owner;

    RedPointLoader(RedPointManager owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<RedPointInfo> createRequest(String url, boolean cache) {
        ResponseCallback<Response<RedPointInfo>> callback = new RedPointCallback(this);
        return new CachedRequest<>(url, callback, cache);
    }
}
