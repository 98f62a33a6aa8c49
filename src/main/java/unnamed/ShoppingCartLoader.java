/*
 * Loader for the shopping cart list, built by ShoppingCartManager with the SHOPPING_CART key. It
 * is the only loader among these that passes the parallel flag into its CachedRequest, here a
 * CachedRequest of an EntityArray of CartSuppliers.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartSuppliers;
import com.zenravio.snacks.data.bean.EntityArray;

class ShoppingCartLoader extends BaseAuthDeviceLoader {

    private final ShoppingCartManager owner;

    ShoppingCartLoader(ShoppingCartManager owner, CacheKey cacheKey) {
        super(cacheKey);
        this.owner = owner;

    }

    @Override
    protected CachedRequest createRequest(String url, boolean parallel) {
        ShoppingCartCallback callback = new ShoppingCartCallback(this);
        return new CachedRequest<EntityArray<CartSuppliers>>(url, callback,parallel);
    }

}
