/*
 * Click listener that finishes the orders activity it was given, with no confirmation.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.OrdersActivity;

public class FinishOnClickListener implements View.OnClickListener {
    final OrdersActivity activity;

    public FinishOnClickListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
