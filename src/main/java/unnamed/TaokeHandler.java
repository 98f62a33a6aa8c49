/*
 * Logs the trade outcomes that TaokeTradeCallback sends as messages and takes no other action. The
 * no-argument Handler constructor binds to the Looper of the thread that creates it, so messages
 * are handled on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.trade.model.TradeResult;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class TaokeHandler extends Handler {

    final H5GoodsDetailFragment fragment;
    public TaokeHandler(H5GoodsDetailFragment fragment){
        super();
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        // what 1 carries a TradeResult, 2 carries nothing and 3 carries a String of code and
        // message; any other value is ignored.
        switch (msg.what) {
            // 支付成功
            case 1:
                TradeResult result = (TradeResult)msg.obj;
                LogUtils.log("taoke", "支付成功" + result.paySuccessOrders + " fail:" + result.payFailedOrders);
                break;
            // 查询支付结果失败
            case 2:
                LogUtils.log("taoke", "确认交易订单失败");
                break;
            // 支付取消
            case 3:
                LogUtils.log("taoke", "交易取消" + msg.obj);
                break;
        }
    }
}
