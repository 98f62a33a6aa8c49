/*
 * Loader PayManager.payAgain uses, built with the PAY_RESULT_TYPE key. Each request is a
 * two-argument CachedRequest of PayResult, and the parallel flag is not used.
 */
package unnamed;

import com.zenravio.snacks.data.bean.PayResult;

class PayResultLoader extends BaseAuthDeviceLoader {

    private final PayManager owner;

    PayResultLoader(PayManager owner, CacheKey cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        PayResultCallback callback = new PayResultCallback(this);
        return new CachedRequest<PayResult>(url, callback);
    }
}
