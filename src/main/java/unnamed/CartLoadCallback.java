/*
 * Loading presenter that connects cart load results to the fragment's views. On data it takes the
 * presenter's cart item groups rather than the passed object, then refreshes the list. On error it
 * either switches to the empty screen or falls back to the base error display.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

import java.util.ArrayList;

public class CartLoadCallback extends BaseLoadingPresenter {
    final CartFragment fragment;

    public CartLoadCallback(CartFragment cartFragment, ListView listView) {
        super(listView);
        this.fragment = cartFragment;
    }

    @Override
    public void showError(String remind) {
        DialogUtils.dismissProgressDialog();
        show();
        // The NO DATA remind clears the items and the adapter and swaps the list for the empty
        // view. Any other remind uses the base class display.
        if (remind.equals("NO DATA")) {
            CartFragment.setCartItems(fragment, (ArrayList) null);
            CartFragment.setAdapter(fragment, (CartAdapter) null);
            CartFragment.getListView(fragment).setVisibility(View.GONE);
            CartFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } else {
            super.showError(remind);
        }
    }

    @Override
    public void showData(Object obj) {
        if (fragment.getActivity() != null) {
            CartFragment.setCartItems(fragment, CartFragment.getPresenter(fragment).getCartItemGroups());
            CartFragment.refreshList(fragment);
        }
    }

    @Override
    public void show() {
        super.show();
        // The progress dialog is dismissed after the base show whenever content is shown.
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public View getContentView() {
        return CartFragment.getContentView(fragment);
    }

    @Override
    public void reload() {
        // Reload starts again from the first page through the presenter.
        CartFragment.getPresenter(fragment).loadFirst();
    }
}
