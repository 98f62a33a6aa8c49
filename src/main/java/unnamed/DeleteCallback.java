/*
 * Handles the server delete result for one cart row, reaching the fragment through its confirm
 * listener parent. On success it removes the row at the stored position from the local list
 * through the presenter, redraws, updates totals and shows a success toast. On failure it shows
 * the message only if it has text. Both paths do nothing once the fragment has no activity.
 */
package unnamed;

import android.text.TextUtils;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

class DeleteCallback implements ListCallback {
    final CartDeleteConfirmListener parent;

    DeleteCallback(CartDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        if (parent.handler.fragment.getActivity() != null) {
            CartFragment.getPresenter(parent.handler.fragment).removeCartItem(parent.position, CartFragment.getCartItems(parent.handler.fragment));
            CartFragment.getAdapter(parent.handler.fragment).notifyDataSetChanged();
            CartFragment.updateTotalsOf(parent.handler.fragment);
            DialogUtils.showToastResource(parent.handler.fragment.getActivity(), R.string.cart_delete_remind_success);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (parent.handler.fragment.getActivity() != null && !TextUtils.isEmpty(msg)) {
            DialogUtils.showToast(parent.handler.fragment.getActivity(), msg);
        }
    }
}
