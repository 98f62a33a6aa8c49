/*
 * Handles order submission. Success goes on to startPay. Failure dismisses the progress dialog,
 * shows a toast and completes the flow one second later without opening a result screen.
 */
package unnamed;

/**
 *
 * 提交Order请求结果回调
 */
class SubmitCallback implements ListCallback {
    final BasePayHandler owner;

    SubmitCallback(BasePayHandler owner) {
        this.owner  = owner;
    }

    @Override
    public void onSuccess() {
        owner.handler.sendEmptyMessage(3);
        owner.startPay();
    }

    @Override
    public void onFailure(String response) {
        owner.handler.sendEmptyMessage(3);
        owner.handler.sendEmptyMessage(5);
        owner.handler.sendEmptyMessageDelayed(6, 1 * 1000);
    }
}
