/*
 * Callback for taps on a goods cell and its add-to-cart button.
 */
package com.zenravio.snacks.view.base;

public interface BaseDoubleGoodsAdapter$OnGoodsClickListener {
    void onGoodsClick(int index);

    void onCartAdded(int index, int[] endLoc);
}
