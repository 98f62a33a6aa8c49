package com.zenravio.snacks.view.base;

import com.zenravio.snacks.model.bean.GoodsDetail;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.view.util.RemindControl;

/**
 * Handles the goods detail. Only a detail with at least one supplier that has at least one SKU
 * goes on to the cart check.
 */
class BaseDoubleGoodsAdapter$3 implements DaoListener<GoodsDetail> {
    final BaseDoubleGoodsAdapter adapter;
    final RecGoodsContainer$ViewHolder holder;
    final int position;
    final int location2[];

    BaseDoubleGoodsAdapter$3(BaseDoubleGoodsAdapter adapter, RecGoodsContainer$ViewHolder holder, int position, int[] location) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.location2 = location;
    }

    @Override
    public void onResult(Response<GoodsDetail> response) {
        final GoodsDetail detail = response.data;
        if (detail != null) {
            if (detail.suppliers != null && detail.suppliers.size() > 0 && detail.suppliers.get(0).skus != null && detail.suppliers.get(0).skus.size() > 0) {
                final int cartId = detail.id;
                // The first SKU's name of the first supplier is what the cart check matches
                // against cart item flavors.
                final String goodsName = detail.suppliers.get(0).skus.get(0).name;
                adapter.checkCartOptimization(cartId, goodsName, detail, holder, position, location2);
            }
        } else {
            // A null detail is treated as a network failure. A detail without suppliers or SKUs is
            // dropped with no message.
            RemindControl.showToastMessage(adapter.mContext, "当前无网络 请检查网络状态");
        }
    }

}
