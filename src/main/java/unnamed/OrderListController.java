/*
 * Base for order list screens that differ only in order status and cache key, which subclasses
 * supply. A first load or a refresh resets the loader and requests from order id "0", clearing
 * cached orders on success. LOAD_MORE requests after the last cached order's id without clearing.
 * Orders are always read from the cache under the primary key.
 */
package unnamed;

import com.zenravio.snacks.data.bean.ItemOrder;

import java.util.List;

public abstract class OrderListController extends DataPresenter {
    private BaseAuthDeviceLoader loader;
    /**
     * This default is overwritten in the constructor by getStatusKey.
     */
    private String orderStatus = "wait_pay";
    private AddressOption cacheKey;

    public OrderListController(PresenterView view) {
        super(view);
        // These abstract methods run before any subclass constructor body, so their results must
        // not depend on subclass fields. The cache key is needed before the loader is created.
        this.cacheKey = getCacheKey();
        this.orderStatus = getStatusKey();
        loader = new OrderListLoader(this, cacheKey);
    }

    private void loadOrders(ListCallback listCallback) {
        // The reset happens before loader.page is read, so the URL is built from the reset loader
        // state.
        loader.reset();
        String url = ApiUrlBuilder.buildItemOrderListUrl(orderStatus, "0", loader.page, 20);
        loader.request(true, url, true, loader.wrap(listCallback));
    }

    // the key argument is ignored; orders are always read under the primary key
    public List<ItemOrder> getOrders(AddressOption listKey) {
        return (List<ItemOrder>) CacheManager.getInstance().get(getPrimaryKey());
    }


    /** Reloads the whole list, so the row at index shows its order's new state. */
    public void updateItem(int index) {
        // The index is not used; the whole list is loaded again.
        loadFirst();
    }

    public void removeOrder(int index) {
        List<ItemOrder> itemOrders = getOrders(getPrimaryKey());
        // This only changes the cached list in memory; no request is sent. The index must be in
        // range and a list must already be cached.
        itemOrders.remove(index);
    }

    @Override
    public void load(LoadType loadType, ListCallback listCallback) {
        switch (loadType) {
            case REFRESH:
                loadOrders(listCallback);
                break;
            case LOAD_FIRST:
                loadOrders(listCallback);
                break;
            case LOAD_MORE: {
                List<ItemOrder> orders = getOrders(getPrimaryKey());
                String lastOrderId = "0";
                if (orders != null && orders.size() != 0) {
                    // For example, with cached orders [a, b], the next page is requested after b's
                    // id.
                    lastOrderId = orders.get(orders.size() - 1).id;
                }
                String url = ApiUrlBuilder.buildItemOrderListUrl(orderStatus, lastOrderId, loader.page,
                        20);
                // Passes false so the orders already cached are not cleared on success.
                loader.request(false, url, true, loader.wrap(listCallback));
                break;
            }
        }
    }


    @Override
    public boolean hasMore() {
        return !loader.noMore;
    }

    @Override
    public List<ItemOrder> getData(AddressOption pageKey) {
        // Delegates to getOrders, which ignores the key.
        return getOrders(pageKey);
    }

    @Override
    public AddressOption getPrimaryKey() {
        return cacheKey;
    }

    @Override
    public AddressOption getListKey() {
        return cacheKey;
    }

    protected abstract String getStatusKey();

    protected abstract AddressOption getCacheKey();

    public void clearCache (){
        CacheManager.getInstance().remove(this.getPrimaryKey());
    }
}
