/*
 * Runs a payment sequence. submitOrder or payByParams sends a request through the PayManager
 * singleton, and the callbacks then call startPay. After the payment step, a delayed message
 * triggers queryResult, which polls until showResult opens the result screen. Progress dialogs are
 * shown and dismissed by posting messages to a PayMessageHandler bound to this instance.
 * Subclasses supply onComplete, which showResult calls after launching the result screen, and
 * onError, which the sign step calls on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.SignInfo;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

/**
 *
 * 支付流程处理
 */
public abstract class BasePayHandler {
    private PayParams params;
    private BaseOrder order;
    Context context;
    Handler handler;
    /**
     * Static, so one flag is shared by every handler; each constructor resets it to false.
     */
    public static boolean   paySuccess  = false;

    public BasePayHandler(Context context, PayParams params, BaseOrder order) {
        this.handler    = new PayMessageHandler(this);
        this.context    = context;
        this.params = params;
        this.order  = order;
        paySuccess  = false;
    }

    /**
     * 提交BaseOrder
     */
    public void submitOrder() {
        handler.sendEmptyMessage(2);
        PayManager.getInstance().submitOrder(params, new SubmitCallback(this));
    }

    /**
     * 调用支付
     */
    public void payByParams() {
        handler.sendEmptyMessage(2);
        PayManager.getInstance().payOrder(params, new PayCallback(this));
    }

    /**
     * 最终支付
     */
    final void startPay() {
        PayManager.getInstance().pay(context, new SignCallback(this));
    }

    /**
     * 获得支付结果
     */
    final void queryResult() {
        // If PayManager holds no pay order, the method returns without polling again, and the
        // polling loop ends with no result screen.
        SignInfo info   = PayManager.getInstance().getPayOrder();
        if (info != null) {
            handler.sendEmptyMessage(2);
            PayManager.getInstance().payAgain(info.orderId, new QueryCallback(this));
        }
    }

    /**
     * 显示支付结果
     */
    void showResult(int result) {
        Bundle bundle   = new Bundle();
        if (result == 1) {
            // Only result 1, the value QueryCallback passes on a successful poll, adds the paid
            // order id taken from PayManager.
            bundle.putString("pay_orders_id", PayManager.getInstance().getPayOrder().orderId);
        }
        bundle.putDouble("pay_money", order.finalSum);
        bundle.putInt("result", result);
        ActivityNavigator.startFragmentActivityForResult(
                273, context,
                BaseSwitchActivity.class, PayResultFragment.class, bundle);
        onComplete();
    }

    public abstract void onComplete();
    public abstract void onError(String res);
}
