/*
 * Loader for one order's detail, keyed by the cache key OrderDetailManager passes in. Each request
 * is a two-argument CachedRequest of OrdersDetail, and the parallel flag is not used.
 */
package unnamed;

import com.zenravio.snacks.data.bean.OrdersDetail;

class OrderDetailLoader extends BaseAuthDeviceLoader {

    private final OrderDetailManager owner;

    OrderDetailLoader(OrderDetailManager owner,CacheKey cacheKey){
        super(cacheKey);
        this.owner = owner;
    }
    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        OrderDetailCallback callback = new OrderDetailCallback(this);
        return new CachedRequest<OrdersDetail>(url, callback);
    }
}
