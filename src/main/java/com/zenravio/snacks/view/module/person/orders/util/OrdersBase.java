/*
 * Holds the view references that both row layouts share, so setupButtons and bindListeners can
 * treat a simple row and a multi-goods row the same way.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class OrdersBase {
    public View detailArea;
    public TextView priceText;
    public TextView shippingText;
    public TextView titleText;
    public TextView statusText;
    public TextView countText;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
}
