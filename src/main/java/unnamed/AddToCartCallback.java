/*
 * Reports the result of an add-to-cart request made through AddToCartListener, reading the
 * fragment and dialog from that listener. Success raises the shared cart counter and refreshes the
 * badge, failure shows a fixed dialog, and both close the add-to-cart dialog.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

class AddToCartCallback implements ListCallback {
    final AddToCartListener listener;
    AddToCartCallback(AddToCartListener listener){
        this.listener = listener;
    }
    @Override
    public void onSuccess() {
        DialogUtils.showToast(listener.fragment.getActivity(), listener.fragment.getResources().getString(R.string.add_to_cart_success));
        listener.dialog.cancel();
        // The counter is raised before the badge refresh below, so the badge reads the new count,
        // e.g. 2 becomes 3.
        RedPointManager.getInstance().getInfo().cartNum++;
        H5GoodsDetailFragment.refreshCartBadge(listener.fragment);

    }

    @Override
    public void onFailure(String errorInfo) {
        // The same fixed message is shown whatever errorInfo holds.
        H5GoodsDetailFragment.showDialog(listener.fragment, listener.fragment.getResources().getString(R.string.sell_empty), listener.fragment.getResources().getString(R.string.dialog_bargain_cancle));
        listener.dialog.cancel();
    }
}
