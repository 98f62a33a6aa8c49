/*
 * Opens the logistics screen for the header's order. On click it puts the header's order id under
 * "orders_id" and starts a BaseSwitchActivity hosting LogisticsFragment as a new task, using the
 * header's context.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

class LogisticsClickListener implements View.OnClickListener {
    final OrdersDetailHeader header;

    LogisticsClickListener(OrdersDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orders_id", header.ordersId);
        ActivityNavigator.startFragmentActivityNewTask(header.context,
                BaseSwitchActivity.class, LogisticsFragment.class, bundle
        );
    }
}
