/*
 * Builds the reason picker. It inflates the layout, fills a wheel adapter with four fixed strings
 * and reports the initial selection to the listener at once, so the listener holds a value before
 * any scroll. It then registers a changing listener on the wheel. notifyWhyChanged moves the
 * adapter's current index to the wheel's new value and reports the item at that index. The adapter
 * is stored in a static field, so all views built here share it, and the most recent createView
 * call replaces it.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WhyCallBackMoneyDialog$WhyHelper {

    private static WhyCallBackMoneyDialog$WhyHelper$WhyWheelAdapter adapter;

    public static View createView(final Context context, final WhyCallBackMoneyDialog$OnWhyChangedListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_why_callback_will, null);
        List<String> items = new ArrayList<>();
        if (items.size() == 0) {
            items.add("商品拍错了");
            items.add("不想买了");
            items.add("商品缺货");
            items.add("其它");
        }
        final WheelView wheelView = (WheelView) view.findViewById(R.id.why_wheel_view);
        adapter = new WhyCallBackMoneyDialog$WhyHelper$WhyWheelAdapter(context, items);
        wheelView.setViewAdapter(adapter);
        listener.onWhyChanged(adapter.getCurrentItem());
        wheelView.addChangingListener(WhyWheelChangedListener.create(listener));
        return view;
    }

    static void notifyWhyChanged(final WhyCallBackMoneyDialog$OnWhyChangedListener listener, final WheelView wheel, final int oldValue, final int newValue) {
        adapter.setCurrentIndex(newValue);
        listener.onWhyChanged(adapter.getCurrentItem());
    }
}
