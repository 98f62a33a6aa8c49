package unnamed;

/**
 * Receives Alipay's raw answer, on the thread that ran the payment.
 */
public interface PayResultListener {
    void onAlipayResult(String result);
}
