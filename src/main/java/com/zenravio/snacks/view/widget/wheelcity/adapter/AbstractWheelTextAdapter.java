/*
 * Supplies wheel rows as newly created TextViews. Subclasses give the count and the text; getItem
 * builds a new view on every call and styles it through configureTextView, which subclasses may
 * override.
 */
package com.zenravio.snacks.view.widget.wheelcity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a WheelView as text lines; subclasses give the count and the text of each item.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    protected void configureTextView(TextView view) {
        view.setTextColor(0xFF585858);
        view.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels (sp).
        view.setTextSize(16);
        view.setSingleLine(true);
    }

    public View getItem(int index, ViewGroup parent) {
        TextView view = new TextView(context);
        // Text is set before styling, so an override of configureTextView sees the text already in
        // place.
        view.setText(getItemText(index));
        configureTextView(view);
        return view;
    }
}
