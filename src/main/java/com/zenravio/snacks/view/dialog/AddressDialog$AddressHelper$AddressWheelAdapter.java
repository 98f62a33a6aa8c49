/*
 * Adapts a list of address name beans to a wheel widget, using each bean's name as its row text
 * and giving every row view the same styling. It also keeps one selected index, which callers set
 * as the wheel moves and read back through getSelectedItem. The index starts at 0 and is not
 * checked against the list size.
 */
package com.zenravio.snacks.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zenravio.snacks.manager.global.AddressManager$AddressNameBean;
import com.zenravio.snacks.view.widget.wheelcity.adapter.AbstractWheelTextAdapter;

import java.util.List;

class AddressDialog$AddressHelper$AddressWheelAdapter extends
        AbstractWheelTextAdapter {
    private List<? extends AddressManager$AddressNameBean> items;
    /**
     * Updated only through setSelectedIndex and never read from the wheel, so it reflects just the
     * positions that callers report.
     */
    private int selectedIndex;

    AddressDialog$AddressHelper$AddressWheelAdapter(Context context,
                                  List<? extends AddressManager$AddressNameBean> items) {
        super(context);
        this.items = items;
        selectedIndex = 0;
    }

    public AddressManager$AddressNameBean getSelectedItem() {
        // With an empty list this throws IndexOutOfBoundsException, because index 0 is the
        // starting selection.
        return items.get(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTextSize(12);
        view.setPadding(10, 10, 10, 10);
        view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index).name;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
