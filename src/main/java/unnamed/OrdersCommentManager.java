/*
 * Singleton presenter for the cart items of an order being commented on. It is configured through
 * the static dataSource and orderParam, which must be set before getInstance and load
 * respectively. Only LOAD_FIRST requests the list, whose URL is built from orderParam, and the
 * list is read back from CacheManager under ORDERS_COMMENT. clearCache resets the entry,
 * orderParam and the instance but keeps dataSource, so the next getInstance reuses the last
 * receiver.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartItem;

import java.util.List;

/**
 * 描述：设置评论：评论列表
 */
public class OrdersCommentManager extends DataPresenter {
    /** 评论结果的接收者 */
    public static PresenterView dataSource;
    public static String orderParam;
    private BaseAuthDeviceLoader commentLoader;
    public static OrdersCommentManager instance;

    private OrdersCommentManager(PresenterView dataSource) {
        // Reads the static field rather than the parameter; getInstance passes that same value.
        super(OrdersCommentManager.dataSource);
        this.commentLoader = new OrdersCommentLoader(this, OrderCacheKeys.ORDERS_COMMENT);
    }

    public static void setDataSource(PresenterView dataSource) {
        OrdersCommentManager.dataSource = dataSource;
    }
    public static void setOrderParam(String orderParam){
        OrdersCommentManager.orderParam = orderParam;
    }

    public static OrdersCommentManager getInstance() {
        if (instance == null) {
            instance = new OrdersCommentManager(dataSource);
        }
        return instance;
    }

    public List<CartItem> getCartItems(AddressOption cacheKey) {
        // Unchecked cast, and the argument is not read. The list comes from the ORDERS_COMMENT
        // entry and is null before any load.
        return (List<CartItem>) CacheManager.getInstance().get(getPrimaryKey());
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        String url = null;
        switch (loadType) {
            case LOAD_FIRST:
                url = ApiUrlBuilder.buildSendCommentListUrl(orderParam);
                // Other load types send nothing and never call back.
                commentLoader.load(true, url, false, commentLoader.wrapCallback(callback));
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public Object getData(AddressOption cacheKey) {
        return getCartItems(cacheKey);
    }

    @Override
    public CacheKey getPrimaryKey() {
        return OrderCacheKeys.ORDERS_COMMENT;
    }

    @Override
    public CacheKey getListKey() {
        return OrderCacheKeys.ORDERS_COMMENT;
    }

    public void clearCache() {
        CacheManager.getInstance().remove(getPrimaryKey());
        instance = null;
        orderParam =null;
    }
}
