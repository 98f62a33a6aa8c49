package com.zenravio.snacks.view.base;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.view.util.RemindControl;

/**
 * Result of the single-SKU add request. Only the result "success" counts as added; any other
 * result shows the cannot-buy-more message.
 */
class BaseDoubleGoodsAdapter$4 implements DaoListener<Object> {
    final BaseDoubleGoodsAdapter adapter;
    final int position;
    final int location2[];

    BaseDoubleGoodsAdapter$4(BaseDoubleGoodsAdapter adapter, int position, int[] location) {
        this.adapter = adapter;
        this.position = position;
        location2 = location;
    }

    @Override
    public void onResult(Response<Object> response) {
        if (response.result.equals("success")) {
            BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.BaiduTJ_event_order_addProduct));
            RemindControl.showToastMessage(adapter.mContext, AppContext.getContext().getResources().getString(R.string.addto_shopcart_ok));
            // The adapter's onCartAdded runs only after a successful add, with the location
            // captured at tap time.
            adapter.onCartAdded(position, location2);
        } else {
            RemindControl.showToastMessage(adapter.mContext, "\u8BE5\u5B9D\u8D1D\u4E0D\u80FD\u8D2D\u4E70\u66F4\u591A\u54E6");
        }
    }

}
