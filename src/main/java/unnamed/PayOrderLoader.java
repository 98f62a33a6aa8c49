/*
 * Loader PayManager uses for order submission and sign info. Each request is a two-argument
 * CachedRequest of SignInfo, and the parallel flag is not used.
 */
package unnamed;

import com.zenravio.snacks.data.bean.SignInfo;

class PayOrderLoader extends BaseAuthDeviceLoader {

    private final PayManager owner;

    PayOrderLoader(PayManager owner, CacheKey cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        PayOrderCallback callback = new PayOrderCallback(this);
        return new CachedRequest<SignInfo>(url, callback);

    }


}
