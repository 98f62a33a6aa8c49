/*
 * Drives an Alipay payment and the server calls around it. requestOrdersSign or
 * requestConfirmOrdersSign fetch a SignInfo through helpers built with PAY_ORDER_TYPE. pay hands
 * that SignInfo's payInfo to PayTask on a new thread, then maps the returned status to
 * IPayListener callbacks. queryPayResult fetches a result through a helper built with
 * PAY_RESULT_TYPE. The getters read both entries back from DataPool, and clearPayData removes
 * them.
 */
package com.zenravio.snacks.manager.global.orders.unpaid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.PayParams;
import com.zenravio.snacks.model.bean.SignInfo;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.util.PayResult;

public class PayManager {

    private static PayManager instance;

    /**
     * Created lazily on the first call and reused by every later call.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * 在子线程中启动支付宝 PayTask
     */
    private void startPayTask(final Context context, final SignInfo info, final IPayResultListener listener) {
        // PayTask.pay returns only when the payment flow ends, so it runs on its own thread;
        // onPayResult, and every IPayListener callback behind it, is therefore invoked on that
        // thread, not on the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The context must be an Activity; any other Context throws ClassCastException
                // inside the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(info.payInfo);
                MyLogUtil.log("微信支付  ==   后的结果  == result ： " + result);
                listener.onPayResult(result);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Parses the raw string with the view PayResult and branches on its status text. "9000" calls
     * onSuccess with the SignInfo held in DataPool under PAY_ORDER_TYPE, not the one given to pay.
     * "8000" calls onPending. Any other status, null included, calls onFailure. The last two
     * receive the orderNo passed in from pay.
     */
    private void handlePayResult(String result, IPayListener listener, String orderNo) {
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            listener.onSuccess(getPayOrderData2());
            MyLogUtil.log("支付宝相关 = = = listener.onSuccess(getPayOrderData()) ：" + getPayOrderData2());
        } else if (TextUtils.equals(resultStatus, "8000")) {
            listener.onPending(orderNo);
        } else {
            listener.onFailure(orderNo);
        }
    }

    /**
     * info must carry payInfo for the SDK and orderNo for the pending and failure callbacks.
     */
    public void pay(final Context context, final SignInfo info, final IPayListener listener) {
        startPayTask(context, info, new IPayResultListener() {

            @Override
            public void onPayResult(String result) {
                MyLogUtil.log("微信支付  ==   后的结果  == result 1 ： " + result);
                handlePayResult(result, listener, info.orderNo);
            }
        });
    }

    /**
     * Outcome of one pay call; exactly one method is called per payment.
     */
    public interface IPayListener {
        void onSuccess(SignInfo info);

        void onPending(String orderNo);

        void onFailure(String orderNo);
    }

    public interface IPayResultListener {
        void onPayResult(String result);
    }

    /**
     * Signs an existing order by its id. The helper is built with PAY_ORDER_TYPE, the same type
     * that getCurrentPayOrder and getPayOrderData2 read from DataPool.
     */
    public void requestOrdersSign(PayParams payParams, ILoadingListener listener) {
        OrdersSignHelper helper = new OrdersSignHelper();
        helper.setPayParams(payParams);
        helper.loadData(false, helper.wrapListener(listener));
    }

    private static class OrdersSignHelper extends AbsBeanHelper {

        private PayParams payParams;

        public OrdersSignHelper() {
            super(BaseDataType.PaymentDataType.PAY_ORDER_TYPE);
        }

        public void setPayParams(PayParams payParams) {
            this.payParams = payParams;
        }

        @Override
        public void requestData(boolean isLoadMore, Object loadParams, DaoListener listener) {
            // isLoadMore and loadParams are ignored and payParams is read instead, so setPayParams
            // must run before loadData.
            SnacksDao.getOrdersSign(payParams.getOrderId(), listener);
        }
    }

    /**
     * Asks the server for the outcome of orderNo through a helper built with PAY_RESULT_TYPE, the
     * type that getPayResult reads.
     */
    public void queryPayResult(String orderNo, ILoadingListener listener) {
        PayResultHelper helper = new PayResultHelper(orderNo);
        helper.loadData(false, helper.wrapListener(listener));
    }

    private static class PayResultHelper extends AbsBeanHelper {

        public String orderNo;

        public PayResultHelper(String orderNo) {
            super(BaseDataType.PaymentDataType.PAY_RESULT_TYPE);
            this.orderNo = orderNo;
        }

        @Override
        public void requestData(boolean isLoadMore, Object loadParams, DaoListener listener) {
            SnacksDao.getPayResult(orderNo, listener);
        }
    }

    /**
     * Same lookup as getCurrentPayOrder; the cast expects a SignInfo to be stored under
     * PAY_ORDER_TYPE.
     */
    public SignInfo getPayOrderData2(){
        return (SignInfo) DataPool.getInstance().get(BaseDataType.PaymentDataType.PAY_ORDER_TYPE);
    }

    /**
     * Signs a new order built from payParams' goods, address, pay type, remark and coupon. It uses
     * the same PAY_ORDER_TYPE as requestOrdersSign.
     */
    public void requestConfirmOrdersSign(PayParams payParams, ILoadingListener listener) {
        ConfirmOrdersGetSignHelper helper = new ConfirmOrdersGetSignHelper();
        helper.setPayParams(payParams);
        helper.loadData(false, helper.wrapListener(listener));
    }

    private static class ConfirmOrdersGetSignHelper extends AbsBeanHelper {

        private PayParams payParams;

        public ConfirmOrdersGetSignHelper() {
            super(BaseDataType.PaymentDataType.PAY_ORDER_TYPE);
        }

        public void setPayParams(PayParams payParams) {
            this.payParams = payParams;
        }

        @Override
        public void requestData(boolean isLoadMore, Object loadParams, DaoListener listener) {
            SnacksDao.getConfirmOrdersSign(payParams.getGoodsInfo(), payParams.getAddressId(), payParams.getPayType(), payParams.getRemark(), payParams.getCouponId(), listener);
        }
    }

    public SignInfo getCurrentPayOrder() {
        return (SignInfo) DataPool.getInstance().get(BaseDataType.PaymentDataType.PAY_ORDER_TYPE);
    }

    /**
     * Fully qualified because the imported PayResult is the view parser used in handlePayResult;
     * this is the model bean.
     */
    public com.zenravio.snacks.model.bean.PayResult getPayResult()
    {
        return (com.zenravio.snacks.model.bean.PayResult) DataPool.getInstance().get(BaseDataType.PaymentDataType.PAY_RESULT_TYPE);
    }

    /**
     * Removes both payment entries from DataPool, the signed order and the queried result.
     */
    public void clearPayData()
    {
        DataPool.getInstance().remove(BaseDataType.PaymentDataType.PAY_ORDER_TYPE);
        DataPool.getInstance().remove(BaseDataType.PaymentDataType.PAY_RESULT_TYPE);
    }

}
