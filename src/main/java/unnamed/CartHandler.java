/*
 * Message handler that reloads the cart's first page. It acts only on a message whose what is 1,
 * and only while the presenter exists and the fragment has an activity. All other messages are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

public class CartHandler extends Handler {
    final CartFragment fragment;

    public CartHandler(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (CartFragment.getPresenter(fragment) != null && fragment.getActivity() != null)
            if (msg.what == 1) {
                CartFragment.getPresenter(fragment).loadFirst();
            }
    }
}
