package com.zenravio.snacks.view.base;

import android.view.View;

import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.view.util.LaunchUtil;

/**
 * Add-to-cart button handler. It loads the goods detail, which leads to a cart check and then the
 * actual add.
 */
class BaseDoubleGoodsAdapter$2 implements android.view.View.OnClickListener {
    final BaseDoubleGoodsAdapter adapter;
    final RecGoodsContainer$ViewHolder holder;
    final Goods goods;
    final int position;

    BaseDoubleGoodsAdapter$2(BaseDoubleGoodsAdapter adapter, int position, RecGoodsContainer$ViewHolder holder, Goods goods) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (LaunchUtil.isClickAllowed()) {
            // The location is taken at tap time, so it reflects where the cell was on screen when
            // tapped.
            int[] location = adapter.getButtonLocation(position, holder);
            adapter.loadGoodsDetail(goods, position, holder, location);
            // onCartAdded fires right away for status 0 goods, before the detail load or the add
            // request has any result.
            if ((adapter.onGoodsClickListener != null) && (goods.status == 0)) {
                adapter.onGoodsClickListener.onCartAdded(position, location);
            }
        }
    }

}
