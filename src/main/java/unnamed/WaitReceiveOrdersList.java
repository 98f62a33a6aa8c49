/*
 * Gives OrderListController the status key "wait_receive" and the WAIT_RECEIPT_ORDERS cache key
 * for orders awaiting receipt.
 */
package unnamed;

/**
 * 描述：待收货订单列表
 */
public class WaitReceiveOrdersList extends OrderListController {

    public WaitReceiveOrdersList(PresenterView dataSource){
        super(dataSource);
    }
    @Override
    protected String getStatusKey() {
        return "wait_receive";
    }

    @Override
    protected CacheKey getCacheKey() {
        return ExpressCacheKey.WAIT_RECEIPT_ORDERS;
    }
}
