/*
 * Tap handler for a row's select box. It asks the adapter's listener to toggle the selection at
 * its position and drops the tap when no listener is set.
 */
package unnamed;

import android.view.View;

class CartSelectClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    CartSelectClickListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.toggleSelect(position);
    }
}
