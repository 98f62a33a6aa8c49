package com.zenravio.snacks.view.base;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.view.util.RemindControl;

/**
 * Result of an add made from the spec dialog. It behaves like the single-SKU result, but also
 * closes the dialog.
 */
class BaseDoubleGoodsAdapter$5$1 implements DaoListener<Object> {
    final BaseDoubleGoodsAdapter$5 outer;

    BaseDoubleGoodsAdapter$5$1(BaseDoubleGoodsAdapter$5 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onResult(Response<Object> response) {
        if (response.result.equals("success")) {
            BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.BaiduTJ_event_order_addProduct));
            RemindControl.showToastMessage(outer.adapter.mContext, AppContext.getContext().getResources().getString(R.string.addto_shopcart_ok));
            outer.adapter.onCartAdded(outer.position, outer.location);
            // The dialog is cancelled on both success and failure, so it never stays open after a
            // reply.
            outer.dialog.cancel();
        } else {
            RemindControl.showToastMessage(outer.adapter.mContext, "\u8BE5\u5B9D\u8D1D\u4E0D\u80FD\u8D2D\u4E70\u66F4\u591A\u54E6");
            outer.dialog.cancel();
        }
    }
}
