/*
 * Loader for a goods list, bound to its SupplierGoodsManager owner. Each createRequest call builds
 * a CachedRequest with a new GoodsListCallback and passes the clear-on-success flag through
 * unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class GoodsListLoader extends BaseAuthDeviceLoader {
    final SupplierGoodsManager owner;

    GoodsListLoader(SupplierGoodsManager owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean clearOnSuccess) {
        ResponseCallback<Response<EntityArray<Goods>>> responseCallback = new GoodsListCallback(this);
        return new CachedRequest<>(url, responseCallback, clearOnSuccess);
    }
}
