/*
 * Presenter for the shopping cart. load fetches the supplier-grouped list into CacheManager under
 * SHOPPING_CART, and getCartItemGroups flattens it into CartItemRow rows. removeCartItem edits
 * those rows in place, while deleteCartItem asks the server to delete one item. Each row's index
 * is its offset within its supplier group and its count is that group's size, and removeCartItem
 * keeps both values consistent. hasMore follows the loader's noMore flag.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartSuppliers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：购物车
 */
public class ShoppingCartManager extends DataPresenter {

    private ArrayList<CartItemRow> cartItemGroups;
    private BaseAuthDeviceLoader loader;
    private BaseAuthDeviceLoader clearLoader;
    public ShoppingCartManager(PresenterView dataSource) {
        super(dataSource);
        loader = new ShoppingCartLoader(this, CartCacheKeys.SHOPPING_CART);
        clearLoader = new ShoppingCartClearLoader(this);

    }

    public List<CartSuppliers> getCartSuppliers(AddressOption cacheKey) {
        // Unchecked cast of whatever is stored under the given key. Returns null before the first
        // load.
        return (List<CartSuppliers>) CacheManager.getInstance().get(cacheKey);
    }

    public void removeCartItem(int position, List<CartItemRow> cartItemRowList) {
        // True only for a one-row list, which is simply emptied.
        if (position == cartItemRowList.size() - 1 && position == 0) {
            cartItemRowList.remove(position);
            return;
        }

        // The row's group starts at position - index and ends at position - index + count - 1.
        CartItemRow reloveItemRow = cartItemRowList.get(position);
        int realIndex = reloveItemRow.index;
        int storeCount = reloveItemRow.count;
        // A group of one row is removed without touching other groups.
        if (storeCount == 1) {
            cartItemRowList.remove(position);
        } else {

            int i = 0;
            // Every row of the group, the removed one included, loses one from count. Example: a
            // group of 3 at positions 4 to 6, removing position 5 (index 1), takes rows 4, 5 and 6
            // from count 3 to 2.
            for (i = position - realIndex; i < position - realIndex + storeCount; i++) {
                CartItemRow temp = cartItemRowList.get(i);
                temp.count--;
            }

            // Only rows after the removed one in the same group shift down by one index. In the
            // example the bound is 3 - 1 + 5 = 7, so only row 6 changes, from index 2 to 1.
            for (i = position + 1; i < storeCount - realIndex + position; i++) {
                CartItemRow temp = cartItemRowList.get(i);
                temp.index--;
            }

            // Removal comes after both loops so the loops see the original positions.
            cartItemRowList.remove(position);

        }
    }

    public void deleteCartItem(long cartItemId, ListCallback callback) {
        // Sends one id as a one-element array. Neither the cache nor any rows are changed here.
        String url = ApiUrlBuilder.buildDelete2CartUrl(new long[]{cartItemId});
        clearLoader.load(url, new ShoppingCartDeleteCallback(this, callback));
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        String url = null;
        switch (loadType) {
            case LOAD_FIRST:
                url = ApiUrlBuilder.buildCartListUrl();
                loader.load(true, url, false, loader.wrapCallback(callback));
                break;
            case LOAD_MORE:
                int page = loader.page;
                List<CartSuppliers> cartSuppliersArray = getCartSuppliers(CartCacheKeys.SHOPPING_CART);
                int sinceId = 0;
                if (null != cartSuppliersArray && cartSuppliersArray.size() > 0) {
                    sinceId = (int) cartSuppliersArray.get(cartSuppliersArray.size() - 1).id;
                }
                url = ApiUrlBuilder.buildCartListUrl();
                // Requests the same URL as LOAD_FIRST but passes false instead of true as the
                // first loader argument.
                loader.load(false, url, false, loader.wrapCallback(callback));
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return !loader.noMore;
    }

    @Override
    public Object getData(AddressOption cacheKey) {
        return getCartSuppliers(cacheKey);
    }

    @Override
    public CacheKey getPrimaryKey() {
        return CartCacheKeys.SHOPPING_CART;
    }

    @Override
    public CacheKey getListKey() {
        return CartCacheKeys.SHOPPING_CART;
    }

    public ArrayList<CartItemRow> getCartItemGroups() {
        // Rebuilds the rows from the cache on every call and replaces the stored ones.
        cartItemGroups = CartItemRow.buildRows(getCartSuppliers(this.getPrimaryKey()));
        return cartItemGroups;
    }

    public void clearCache() {
        CacheManager.getInstance().remove(getPrimaryKey());
        // Drops the cached list and the built rows, so the next getCartItemGroups starts from
        // whatever the cache then holds.
        cartItemGroups = null;
    }

}
