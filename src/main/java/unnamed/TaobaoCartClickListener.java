/*
 * Tap handler for the empty screen's Taobao entry that opens the Taobao cart through the holder.
 */
package unnamed;

import android.view.View;

class TaobaoCartClickListener implements View.OnClickListener {
    final EmptyCartHolder holder;

    TaobaoCartClickListener(EmptyCartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showTaobaoCart();
    }
}
