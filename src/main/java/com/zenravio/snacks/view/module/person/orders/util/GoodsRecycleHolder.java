/*
 * Holds the goods image view, which GoodsRecycleAdapter assigns right after inflating rather than
 * in this constructor.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class GoodsRecycleHolder extends RecyclerView.ViewHolder {

    public ImageView goodsImage;

    public GoodsRecycleHolder(View itemView) {
        super(itemView);
    }
}
