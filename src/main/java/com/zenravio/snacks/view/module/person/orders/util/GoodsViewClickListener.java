/*
 * Forwards an item view click to whatever listener the adapter holds at click time, does nothing
 * when none is set, and passes on no position.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.view.View;

 class GoodsViewClickListener implements View.OnClickListener {

     final GoodsRecycleAdapter goodsRecycleAdapter;

     GoodsViewClickListener(GoodsRecycleAdapter goodsRecycleAdapter) {
         this.goodsRecycleAdapter = goodsRecycleAdapter;
     }

     @Override
     public void onClick(View v) {
         if (goodsRecycleAdapter.itemClickListener != null) {
             goodsRecycleAdapter.itemClickListener.onItemClick();
         }
     }
 }
