/*
 * Order screen whose onCreate only defers to BaseActivity, adding no layout or behaviour of its
 * own.
 */
package com.zenravio.snacks.view.module.person.orders.item;

import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseActivity;

public class OrdersActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
