package unnamed;

import android.text.TextUtils;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

/**
 * Callback that ignores success. On failure the info is shown and the cart reloaded, so the
 * local count follows the server again.
 */
public class CartCountCallback implements ListCallback {
    final CartFragment fragment;

    public CartCountCallback(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String msg) {
        if (CartFragment.getPresenter(fragment) == null || fragment.getActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            DialogUtils.showToast(fragment.getActivity(), msg);
        }
        CartFragment.getPresenter(fragment).loadFirst();
    }
}
