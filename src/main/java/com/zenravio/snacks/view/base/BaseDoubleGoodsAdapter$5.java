package com.zenravio.snacks.view.base;

import com.zenravio.snacks.model.bean.GoodsDetail;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.view.dialog.AddToCartDialog;
import com.zenravio.snacks.view.dialog.AddToCartDialog$OnClickListener;

/**
 * Confirm handler of the spec dialog, which passes the chosen SKU, count and supplier.
 */
class BaseDoubleGoodsAdapter$5 implements AddToCartDialog$OnClickListener {
    final BaseDoubleGoodsAdapter adapter;
    final AddToCartDialog dialog;
    final GoodsDetail detail;
    final int position;
    final int [] location;

    BaseDoubleGoodsAdapter$5(BaseDoubleGoodsAdapter adapter, GoodsDetail detail, int position, int [] location, AddToCartDialog dialog) {
        this.adapter = adapter;
        this.detail = detail;
        this.position = position;
        this.location = location;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(int skuId, int count, int supplierId) {
        // Login is checked again on confirm because the user's login state can change while the
        // dialog is open.
        if (!adapter.checkLoginRequired()) {
            SnacksDao.addToCart(detail.id, supplierId, count,skuId, new BaseDoubleGoodsAdapter$5$1(this));
        }
    }

}
