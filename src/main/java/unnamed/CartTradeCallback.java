/*
 * Trade process callback that only writes logs under the tag taoke. It logs one message when the
 * failure code equals the query order result exception code, another for any other failure, and a
 * third on success. It changes no cart state.
 */
package unnamed;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

public class CartTradeCallback implements TradeProcessCallback {
    final CartFragment fragment;

    public CartTradeCallback(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
            LogUtils.info("taoke", "打开购物车失败");
        } else {
            LogUtils.info("taoke", "取消购物车失败");
        }
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        LogUtils.info("taoke", "添加购物车成功");
    }
}
