/*
 * Tap handler for a row's delete button. It passes the position to the adapter's listener, where
 * CartActionHandler opens a confirm dialog. The tap is dropped when no listener is set.
 */
package unnamed;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    DeleteClickListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.deleteGoods(position);
    }
}
