/*
 * Loader for the order confirmation request, built by ConfirmOrderManager with a cache key. Each
 * request is a CachedRequest of OrdersDetail that always receives false as its third argument,
 * whatever the parallel flag.
 */
package unnamed;

import com.zenravio.snacks.data.bean.OrdersDetail;

class ConfirmOrderLoader extends BaseAuthDeviceLoader {

    private final ConfirmOrderManager owner;
    ConfirmOrderLoader(ConfirmOrderManager owner,CacheKey cacheKey) {
        super(cacheKey);
        this.owner = owner;

    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        ConfirmOrderCallback callback = new ConfirmOrderCallback(this);
        return new CachedRequest<OrdersDetail>(url, callback,false);

    }

}
