/*
 * Carries out the pay flow's UI steps on the thread whose looper it was created on, since it uses
 * the no-argument Handler constructor. Message 2 shows a progress dialog, 3 dismisses it, 4 polls
 * the result, 5 shows a fixed toast and 6 completes the flow.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.snacks.R;

class PayMessageHandler extends Handler {
    final BasePayHandler owner;

    PayMessageHandler(BasePayHandler owner) {
        super();
        this.owner  = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        if (owner.context == null) {
            return;
        }
        switch (msg.what) {
            case 2:
                DialogUtils.showProgressById(owner.context, R.string.trade_success_confirm, null);
                break;
            case 3:
                DialogUtils.dismissProgressDialog();
                break;
            case 4:
                owner.queryResult();
                break;
            case 5:
                DialogUtils.showToast(owner.context, "您的订单内有商品信息失效，请重新购买");
                break;
            case 6:
                owner.onComplete();
                break;
        }
    }
}
