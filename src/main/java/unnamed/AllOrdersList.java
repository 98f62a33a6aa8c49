/*
 * Gives OrderListController the status key "all" and the ALL_ORDERS cache key for the full order
 * list.
 */
package unnamed;

/**
 * 描述：所有订单列表
 */
public class AllOrdersList extends OrderListController {

    public AllOrdersList(PresenterView dataSource){
        super(dataSource);
    }

    @Override
    protected String getStatusKey() {
        return "all";
    }

    @Override
    protected CacheKey getCacheKey() {
        return ExpressCacheKey.ALL_ORDERS;
    }


}
