/*
 * Backs a wheel with the array it is given, not a copy. The array's length is the item count and
 * each element's toString() is its row text.
 */
package com.zenravio.snacks.view.widget.wheelcity.adapter;

import android.content.Context;

/**
 * Wheel items from an array, shown with toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A null element throws NullPointerException here.
        return items[index].toString();
    }
}
