/*
 * Result callback for the Taobao cart opened from the empty-cart screen. Neither success nor any
 * failure code leads to an action, so the screen stays as it is.
 */
package unnamed;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TaobaoCartCallback implements TradeProcessCallback {
    final EmptyCartHolder holder;

    TaobaoCartCallback(EmptyCartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
        }
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
    }
}
