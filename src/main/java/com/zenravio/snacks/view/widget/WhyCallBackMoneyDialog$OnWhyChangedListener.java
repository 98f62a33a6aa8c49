/*
 * Callback that receives the selected reason string each time it changes.
 */
package com.zenravio.snacks.view.widget;

public interface WhyCallBackMoneyDialog$OnWhyChangedListener {

    void onWhyChanged(String why);
}
