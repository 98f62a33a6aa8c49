/*
 * The callback takes no arguments, so each implementation must carry its own position.
 */
package com.zenravio.snacks.view.module.person.orders.util;

public interface OnOrdersItemClickListener {

    void onItemClick();

}
