/*
 * Handles the final pay step: success shows the progress dialog and starts result polling a second
 * later, a cancel shows result 2, and a failure goes to the owner's onError.
 */
package unnamed;

import com.zenravio.snacks.data.bean.SignInfo;

/**
 *
 * 支付并且获得签名结果回调
 */
class SignCallback implements PayResultHandler {
    final BasePayHandler owner;

    SignCallback(BasePayHandler owner) {
        this.owner  = owner;
    }

    @Override
    public void onPaySuccess(SignInfo signInfo) {
        owner.handler.sendEmptyMessage(2);
        owner.handler.sendEmptyMessageDelayed(4, 1000);
    }

    @Override
    public void onPayCancel(String response) {
        owner.showResult(2);
    }

    @Override
    public void onPayFailure(String response) {
        owner.onError(response);
    }
}
