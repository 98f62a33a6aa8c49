/*
 * Lazily created singleton that drives payment. submitOrder and payOrder load through one
 * order-pay loader keyed PAY_ORDER_TYPE, and getPayOrder reads the SignInfo stored under that key.
 * pay hands that SignInfo to the Alipay SDK on a new thread. The raw result returns through
 * AlipayResultListener to handlePayResult, which picks success, cancel or failure on the
 * PayResultHandler. payAgain loads under PAY_RESULT_TYPE, which getPayResult reads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.PayResult;
import com.zenravio.snacks.data.bean.SignInfo;

/**
 * 描述：支付
 */
public class PayManager {

    private BaseAuthDeviceLoader orderPayLoader;
    private BaseAuthDeviceLoader toBePaidLoader;
    private BaseAuthDeviceLoader payResultLoader;
    private static PayManager instance;

    private PayManager() {
        orderPayLoader = new PayOrderLoader(this, PayCacheKeys.PAY_ORDER_TYPE);
        toBePaidLoader = new ToBePaidLoader(this, PayCacheKeys.TO_BE_PAID_TYPE);
        payResultLoader = new PayResultLoader(this, PayCacheKeys.PAY_RESULT_TYPE);
    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }

        return instance;
    }

    private void startAlipay(Context context, SignInfo signInfo,
            PayResultListener listener) {
        AlipayTask alipayTask = new AlipayTask(this, context, signInfo, listener);
        // A new thread is started on every call, so the PayResultHandler is called on that thread,
        // not on the caller's.
        new Thread(alipayTask).start();
    }

    void handlePayResult(String payResult, PayResultHandler handler, String orderId) {
        AlipayResult result = new AlipayResult(payResult);
        result.parse();

        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // Passes the currently cached SignInfo, not the orderId argument.
            handler.onPaySuccess(PayManager.getInstance().getPayOrder());
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 8000 leads to onPayCancel with an empty string. Every other status, including null,
            // leads to onPayFailure with orderId.
            handler.onPayCancel("");
        } else {
            // 失败
            handler.onPayFailure(orderId);
        }

    }

    public void pay(Context context, PayResultHandler listener) {

        // A SignInfo must already be cached under PAY_ORDER_TYPE, because AlipayTask reads its
        // payInfo and AlipayResultListener reads its orderId.
        startAlipay(
                context,
                PayManager.getInstance().getPayOrder(),
                new AlipayResultListener(this, listener));

    }

    public void payOrder(PayParams payParams, ListCallback callback) {
        // Only the order serial number is read from payParams.
        String Url = ApiUrlBuilder.buildOrderSignInfoUrl(payParams.getOrderSn());
        orderPayLoader.load(
                true, Url,
                true, new PayCallbackAdapter(this, callback));
    }

    public void payAgain(String orderSn, ListCallback callback) {
        String Url = ApiUrlBuilder.buildPayResultUrl(orderSn);
        // Unlike payOrder and submitOrder, this call wraps the callback with the loader's
        // wrapCallback.
        payResultLoader.load(true, Url, true, payResultLoader.wrapCallback(callback));

    }

    public SignInfo getPayOrder() {
        return (SignInfo) CacheManager.getInstance().get(PayCacheKeys.PAY_ORDER_TYPE);
    }

    public void submitOrder(PayParams payParams, ListCallback callback) {
        // Reads ids, address id, type and notes. ConfirmOrderManager.buildPayParams sets every
        // field here except type.
        String Url = ApiUrlBuilder.buildConfirmOrderUrl(
                payParams.getIds(), payParams.getAddId(),
                payParams.getType(), payParams.getNotes());
        // Uses the same loader as payOrder, so both requests share the PAY_ORDER_TYPE cache key.
        orderPayLoader.load(true, Url, true, new OrderPayCallbackAdapter(this, callback));

    }

    public PayResult getPayResult() {

        return (PayResult) CacheManager.getInstance().get(PayCacheKeys.PAY_RESULT_TYPE);
    }
}
