/*
 * Confirm-dialog callback for deleting one cart row. On confirm it reads the item id at the stored
 * position and asks the presenter to delete it on the server, passing a DeleteCallback that
 * updates the list afterward. Cancel does nothing.
 */
package unnamed;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

class CartDeleteConfirmListener implements ConfirmDialogCallback {
    final CartActionHandler handler;
    final int position;

    CartDeleteConfirmListener(CartActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        long itemId = CartFragment.getCartItems(handler.fragment).get(position).item.id;
        CartFragment.getPresenter(handler.fragment).deleteCartItem(itemId, new DeleteCallback(this));
    }
}
