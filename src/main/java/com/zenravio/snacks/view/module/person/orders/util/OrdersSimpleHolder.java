/*
 * Adds the single-goods row's thumbnail, name, spec, unit price and quantity views.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.widget.ImageView;
import android.widget.TextView;

class OrdersSimpleHolder extends OrdersBase {

    public ImageView thumbImage;
    public TextView nameText;
    public TextView specText;
    public TextView unitPriceText;
    public TextView quantityText;

}
