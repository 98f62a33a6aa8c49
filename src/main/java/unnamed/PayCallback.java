/*
 * Handles the pay request: both outcomes first dismiss the progress dialog, then success moves on
 * to startPay and failure shows result 2.
 */
package unnamed;

/**
 *
 * 支付请求结果回调
 */
class PayCallback implements ListCallback {
    final BasePayHandler owner;

    PayCallback(BasePayHandler owner) {
        this.owner  = owner;
    }

    @Override
    public void onSuccess() {
        owner.handler.sendEmptyMessage(3);
        owner.startPay();
    }

    @Override
    public void onFailure(String error) {
        owner.handler.sendEmptyMessage(3);
        owner.showResult(2);
    }
}
