/*
 * Handles one poll of the payment result. On success it either shows result 1 or schedules another
 * poll one second later through message 4. A failed request shows result 2.
 */
package unnamed;

/**
 *
 * 再次查询支付结果回调
 */
class QueryCallback implements ListCallback {
    final BasePayHandler owner;

    QueryCallback(BasePayHandler owner) {
        this.owner  = owner;
    }

    @Override
    public void onSuccess() {
        owner.handler.sendEmptyMessage(3);
        if (PayManager.getInstance().getPayResult().isSuccess()) {
            owner.showResult(1);
        } else {
            owner.handler.sendEmptyMessageDelayed(4, 1000);
        }
    }

    @Override
    public void onFailure(String response) {
        owner.handler.sendEmptyMessage(3);
        owner.showResult(2);
    }
}
