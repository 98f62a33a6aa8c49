/*
 * Turns trade SDK callbacks into messages for the fragment's TaokeHandler, which logs them on its
 * own thread. Each outcome maps to one what code.
 */
package unnamed;

import android.os.Message;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

class TaokeTradeCallback implements TradeProcessCallback {
    final TaokeItemDetailTask task;
    TaokeTradeCallback(TaokeItemDetailTask task){
        this.task = task;
    }
    @Override
    public void onFailure(int code, String msg) {
        // A query-order-result exception sends 2 with no data; any other failure sends 3.
        if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
            H5GoodsDetailFragment.getTaokeHandler(task.fragment).sendEmptyMessage(2);
        } else {
            // 此次交易取消
            Message msgCancel = new Message();
            msgCancel.what = 3;
            // An int plus a String concatenates, so code 10 with msg "x" gives "10x".
            msgCancel.obj = code + msg;
            H5GoodsDetailFragment.getTaokeHandler(task.fragment).sendMessage(msgCancel);
        }
    }

    @Override
    public void onPaySuccess(TradeResult result) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        H5GoodsDetailFragment.getTaokeHandler(task.fragment).sendMessage(msg);
    }
}
