/*
 * Lazily created singleton presenter for one order's detail, configured through static fields.
 * Call setDataSource before the first getInstance, because the constructor reads the static
 * dataSource. Call setOrderParam before load, because load builds its URL from it. The detail is
 * cached under ORDERS_DETAIL and rebuilt into grouped rows on demand. clearCache resets the cache
 * entry, both static fields and the instance, so the next getInstance builds a fresh presenter.
 */
package unnamed;

import com.zenravio.snacks.data.bean.OrdersDetail;

import java.util.ArrayList;

/**
 * 描述：订单详情
 */
public class OrderDetailManager extends DataPresenter {

    /** 订单详情的接收者 */
    public static PresenterView dataSource;
    public static String orderParam;

    private BaseAuthDeviceLoader loader;
    private ArrayList<CartItemRow> cartItemGroups;
    public static OrderDetailManager instance;

    private OrderDetailManager(PresenterView dataSource) {
        // Reads the static field, not the parameter. getInstance passes that same static value, so
        // the two match.
        super(OrderDetailManager.dataSource);
        loader = new OrderDetailLoader(this, OrderCacheKeys.ORDERS_DETAIL);

    }
    public static void setDataSource(PresenterView dataSource) {
        OrderDetailManager.dataSource = dataSource;
    }       public static void setOrderParam(String orderParam) {
        OrderDetailManager.orderParam = orderParam;
    }

    public static OrderDetailManager getInstance() {
        if (instance == null) {
            instance = new OrderDetailManager(dataSource);
        }
        return instance;
    }

    public OrdersDetail getOrderDetail(AddressOption cacheKey) {
        return (OrdersDetail) CacheManager.getInstance().get(getPrimaryKey());
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        String url = null;
        switch (loadType) {
            case LOAD_FIRST:
                // orderParam is read when load runs, so it can be set or changed after
                // getInstance.
                url = ApiUrlBuilder.buildOrderDetailUrl(orderParam);
                loader.load(true, url, false, loader.wrapCallback(callback));
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public Object getData(AddressOption cacheKey) {
        return getOrderDetail(cacheKey);
    }

    @Override
    public CacheKey getPrimaryKey() {
        return OrderCacheKeys.ORDERS_DETAIL;
    }

    @Override
    public CacheKey getListKey() {
        return OrderCacheKeys.ORDERS_DETAIL;
    }

    public void clearCache() {
        CacheManager.getInstance().remove(getPrimaryKey());
        // A presenter created after this call receives a null dataSource unless setDataSource is
        // called first.
        dataSource = null;
        orderParam = null;
        instance = null;

    }

    public ArrayList<CartItemRow> getCartItemGroups() {
        OrdersDetail ordersDetail = getOrderDetail(this.getPrimaryKey());
        // Returns null, not an empty list, when nothing is cached or the detail has no supplier
        // groups.
        if (ordersDetail != null && ordersDetail.cartSuppliers != null) {
            cartItemGroups = CartItemRow.buildRows(ordersDetail.cartSuppliers);
            return cartItemGroups;
        }
        return null;
    }
}
