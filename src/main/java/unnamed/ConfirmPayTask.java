/*
 * Pay handler for the order confirmation page. Both outcomes set the static payFinished flag. On
 * success the host activity returns result code 273 with EXTRA_PAY_SUCCESS set to true and then
 * closes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

public class ConfirmPayTask extends BasePayHandler {

    final OrdersConfirmFragment confirmFragment;

    public ConfirmPayTask(OrdersConfirmFragment confirmFragment, Context context, PayParams payParams, BaseOrder baseOrder) {
        super(context, payParams, baseOrder);
        this.confirmFragment = confirmFragment;
    }

    @Override
    public void onComplete() {
        // payFinished is static, so it is shared by every OrdersConfirmFragment instance.
        OrdersConfirmFragment.payFinished = true;
        Intent intent = new Intent();
        intent.putExtra(OrdersConfirmFragment.EXTRA_PAY_SUCCESS, true);
        // setResult must come before finish for the caller to receive code 273 and the extra.
        confirmFragment.getActivity().setResult(273, intent);
        confirmFragment.getActivity().finish();
    }

    @Override
    public void onError(String msg) {
        // On failure the page stays open and the message is passed to showUnpaidResult(...).
        OrdersConfirmFragment.payFinished = true;
        OrdersConfirmFragment.showUnpaidResult(confirmFragment, msg);
    }
}
