/*
 * Loader for the comment item list, built by OrdersCommentManager with its cache key. Each request
 * is a CachedRequest of an EntityArray of CartItem, and the parallel flag is not used.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartItem;
import com.zenravio.snacks.data.bean.EntityArray;

class OrdersCommentLoader extends BaseAuthDeviceLoader {

    private final OrdersCommentManager owner;

    OrdersCommentLoader(OrdersCommentManager owner,CacheKey cacheKey){
        super(cacheKey);
        this.owner = owner;
    }
    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        OrdersCommentCallback callback = new OrdersCommentCallback(this);
        return new CachedRequest<EntityArray<CartItem>>(url, callback);
    }
}
