/*
 * Loader for order list pages, bound to its OrderListController. Each createRequest call builds a
 * CachedRequest with a new OrderListCallback and passes the clear-on-success flag through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.Response;

class OrderListLoader extends BaseAuthDeviceLoader {
    final OrderListController owner;

    OrderListLoader(OrderListController owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner=owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean clearOnSuccess) {
        ResponseCallback<Response<EntityArray<ItemOrder>>> responseCallback = new OrderListCallback(this);
        return new CachedRequest<>(url, responseCallback, clearOnSuccess);
    }
}
