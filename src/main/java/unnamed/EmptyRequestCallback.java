package unnamed;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

/**
 * Callback that ignores both success and failure.
 */
public class EmptyRequestCallback implements ListCallback {
    final CartFragment fragment;

    public EmptyRequestCallback(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String msg) {
    }
}
