package com.zenravio.snacks.view.module.orders.shoppingcart;

import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseSwitchActivity;

/**
 * The cart screen the cart icons open: hosts CartFragment, which gets the checkout and login results.
 */
public class CartActivity extends BaseSwitchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("fragment", CartFragment.class);
        super.onCreate(savedInstanceState);
    }
}
