/*
 * Gives OrderListController the status key "wait_send" and the WAIT_SENG_ORDERS cache key for
 * orders awaiting shipment.
 */
package unnamed;

/**
 * 描述：待发货订单列表
 */
public class WaitSendOrdersList extends OrderListController {

    public WaitSendOrdersList(PresenterView dataSource){
        super(dataSource);
    }
    @Override
    protected String getStatusKey() {
        return "wait_send";
    }

    @Override
    protected CacheKey getCacheKey() {
        return ExpressCacheKey.WAIT_SENG_ORDERS;
    }

}
