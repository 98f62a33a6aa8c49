/*
 * Adapts the refund reason wheel's change events to a reason listener: create wraps the listener,
 * and each onChanged hands the wheel and its old and new values to WhyHelper.notifyWhyChanged.
 */
package com.zenravio.snacks.view.widget;

import com.zenravio.snacks.view.widget.wheelcity.OnWheelChangedListener;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

/** The refund reason wheel's change listener: passes each change on to the reason listener. */
final class WhyWheelChangedListener implements OnWheelChangedListener {

    private final WhyCallBackMoneyDialog$OnWhyChangedListener listener;

    /**
     * Private, so instances come only from create, which returns them as a plain
     * OnWheelChangedListener.
     */
    private WhyWheelChangedListener(WhyCallBackMoneyDialog$OnWhyChangedListener listener) {
        this.listener = listener;
    }

    public static OnWheelChangedListener create(WhyCallBackMoneyDialog$OnWhyChangedListener listener) {
        return new WhyWheelChangedListener(listener);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        WhyCallBackMoneyDialog$WhyHelper.notifyWhyChanged(listener, wheel, oldValue, newValue);
    }
}
