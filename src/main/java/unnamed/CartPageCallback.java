/*
 * Scroll list presenter for the cart. Its scroll state callback is overridden with an empty body,
 * so changes of scroll state cause no action here.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

public class CartPageCallback extends ScrollListPresenter {
    final CartFragment fragment;

    public CartPageCallback(CartFragment cartFragment, ListView listView, DataPresenter dataPresenter) {
        super(listView, dataPresenter);
        this.fragment = cartFragment;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }
}
