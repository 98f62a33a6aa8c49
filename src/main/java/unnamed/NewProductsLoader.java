/*
 * Loader for the home page's new-products list, bound to its HomePageController. Each
 * createRequest call builds a CachedRequest with a new NewProductsCallback and passes the
 * clear-on-success flag through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class NewProductsLoader extends BaseAuthDeviceLoader {
    final HomePageController owner;

    NewProductsLoader(HomePageController owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean clearOnSuccess) {
        ResponseCallback<Response<EntityArray<Goods>>> responseCallback = new NewProductsCallback(this);
        return new CachedRequest<>(url, responseCallback, clearOnSuccess);
    }
}
