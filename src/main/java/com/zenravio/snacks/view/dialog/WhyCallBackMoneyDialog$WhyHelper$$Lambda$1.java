package com.zenravio.snacks.view.dialog;

import com.zenravio.snacks.view.widget.wheelcity.OnWheelChangedListener;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

import java.lang.invoke.LambdaForm$Hidden;

/* Lambda class */
final class WhyCallBackMoneyDialog$WhyHelper$$Lambda$1 implements OnWheelChangedListener {

    /**
     * Kept so that each wheel change reaches the same caller.
     */
    private final WhyCallBackMoneyDialog$OnWhyChangedListener listener;

    private WhyCallBackMoneyDialog$WhyHelper$$Lambda$1(WhyCallBackMoneyDialog$OnWhyChangedListener listener) {
        this.listener = listener;
    }

    public static OnWheelChangedListener create(WhyCallBackMoneyDialog$OnWhyChangedListener listener) {
        return new WhyCallBackMoneyDialog$WhyHelper$$Lambda$1(listener);
    }

    @Override
    @LambdaForm$Hidden
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        WhyCallBackMoneyDialog$WhyHelper.notifyWhyChanged(listener, wheel, oldValue, newValue);
    }
}
