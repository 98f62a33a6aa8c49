/*
 * Loader PayManager builds with the TO_BE_PAID_TYPE key. Each request is a two-argument
 * CachedRequest of SignInfo, and the parallel flag is not used.
 */
package unnamed;

import com.zenravio.snacks.data.bean.SignInfo;

class ToBePaidLoader extends BaseAuthDeviceLoader {

    private final PayManager owner;

    ToBePaidLoader(PayManager owner, CacheKey cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        ToBePaidCallback callback = new ToBePaidCallback(this);
        return new CachedRequest<SignInfo>(url, callback);

    }

}
