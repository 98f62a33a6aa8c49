/*
 * Click handler for a row's activity banner. It passes the supplier activity's action type and
 * info to the adapter's listener, which opens that target.
 */
package unnamed;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartItemRow item;

    ActivityClickListener(CartAdapter adapter, CartItemRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openStore(item.supplier.activity.action.type,
                item.supplier.activity.action.info);
    }
}
