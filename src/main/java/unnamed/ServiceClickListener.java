/*
 * Reports a service-button tap with the row position captured at bind time, reading the adapter's
 * callback when clicked and doing nothing while it is null.
 */
package unnamed;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
    final int               position;
    final OrdersDetailAdapter adapter;

    ServiceClickListener(OrdersDetailAdapter adapter, int position) {
        this.adapter    = adapter;
        this.position   = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onServiceClick(position);
        }
    }
}
