/*
 * Gives OrderListController the status key "wait_pay" and the WAIT_PAY_ORDERS cache key for orders
 * awaiting payment.
 */
package unnamed;

/**
 * 描述：待支付订单列表
 */
public class WaitPayOrdersList extends OrderListController {

    public WaitPayOrdersList(PresenterView dataSource){
        super(dataSource);
    }

    @Override
    protected String getStatusKey() {
        return "wait_pay";
    }

    @Override
    protected CacheKey getCacheKey() {
        return ExpressCacheKey.WAIT_PAY_ORDERS;
    }

}
