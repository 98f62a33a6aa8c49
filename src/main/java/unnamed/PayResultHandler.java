package unnamed;

import com.zenravio.snacks.data.bean.SignInfo;

/**
 * 支付结果的处理
 */
public interface PayResultHandler {
    /**
     * 支付成功
     */
    abstract void onPaySuccess(SignInfo order);

    /**
     * 支付取消
     */
    abstract void onPayCancel(String orderId);

    /**
     * 支付失败
     */
    abstract void onPayFailure(String orderId);
}
