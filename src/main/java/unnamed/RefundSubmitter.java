/*
 * Builds the return-money URL from the order id, reason, amount and remark, then loads it through
 * one shared static loader that reports to the callback.
 */
package unnamed;

/** Sends a refund application for an order. */
public class RefundSubmitter {

    private static BaseAuthDeviceLoader refundLoader = new CommentRequestLoader();

    public static void applyReturnMoney(String orderId, int reason, double money, String remark, ActionCallback callback) {
        refundLoader.load(ApiUrlBuilder.buildReturnMoneyUrl(orderId, reason, money, remark), callback);
    }
}
