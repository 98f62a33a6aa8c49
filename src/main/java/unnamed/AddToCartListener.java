/*
 * Sends the dialog's chosen sku, quantity and supplier to the fragment's add-to-cart presenter,
 * with an AddToCartCallback that reuses this listener's fragment and dialog to report the outcome.
 */
package unnamed;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.widget.AddToCartDialog;

public class AddToCartListener implements  AddToCartDialog.OnClickListener{
    final H5GoodsDetailFragment fragment;
    final AddToCartDialog dialog;
    public AddToCartListener(H5GoodsDetailFragment fragment, AddToCartDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onShare(int skuId, int num, int supplierId) {
        // Nothing is sent while the fragment is unavailable, and the dialog then stays open
        // because only the callback cancels it.
        if (H5GoodsDetailFragment.isUnavailable(fragment)) return;
        // The page's goods id comes first, then the dialog's skuId, num and supplierId.
        H5GoodsDetailFragment.getAddToCartPresenter(fragment).addToCart(H5GoodsDetailFragment.getGoodsId(fragment), skuId, num, supplierId, new AddToCartCallback(this));

    }
}
