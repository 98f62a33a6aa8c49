/*
 * Hands the raw Alipay result string to PayManager.handlePayResult, together with the order id of
 * the SignInfo that PayManager currently has cached, on whatever thread delivers the result.
 */
package unnamed;

class AlipayResultListener implements PayResultListener {

    private final PayManager owner;
    private final PayResultHandler listener;

    AlipayResultListener(PayManager owner, PayResultHandler listener){
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAlipayResult(String result) {
        owner.handlePayResult(result,listener, PayManager.getInstance().getPayOrder().orderId);
    }
}
