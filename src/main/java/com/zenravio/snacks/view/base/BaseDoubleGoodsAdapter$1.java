package com.zenravio.snacks.view.base;

import android.view.View;

/**
 * Forwards a tap on a goods cell to the listener, if one is set, with that item's index.
 */
class BaseDoubleGoodsAdapter$1 implements android.view.View.OnClickListener {
    final BaseDoubleGoodsAdapter adapter;
    final int position;

    BaseDoubleGoodsAdapter$1(BaseDoubleGoodsAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.onGoodsClickListener == null) {
            return;
        }

        adapter.onGoodsClickListener.onGoodsClick(position);
    }
}
