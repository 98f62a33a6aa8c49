/*
 * Load callbacks for the order confirmation page. When data arrives, the order detail is read back
 * from the presenter's cache, stored in the fragment, and the cart rows, address and totals are
 * redrawn. reload starts the presenter's first load again. show and completeRefresh both dismiss
 * the progress dialog.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

public class ConfirmLoadCallback extends RefreshablePresenter {

    final OrdersConfirmFragment confirmFragment;

    public ConfirmLoadCallback(OrdersConfirmFragment confirmFragment) {
        this.confirmFragment = confirmFragment;
    }

    @Override
    public void showData(Object data) {
        if (confirmFragment.getActivity() != null) {
            // The data argument is ignored, and the detail comes from the presenter under
            // ExpressCacheKey.CONFIRM_ORDERS; it is stored before the two show calls, which render
            // it.
            OrdersConfirmFragment.setOrdersDetail(confirmFragment, OrdersConfirmFragment.getPresenter(confirmFragment).getData(ExpressCacheKey.CONFIRM_ORDERS));
            OrdersConfirmFragment.showCartItems(confirmFragment);
            OrdersConfirmFragment.showAddressAndTotals(confirmFragment);
        }
    }

    @Override
    public void show() {
        super.show();
        DialogUtils.dismissProgressDialog();
    }

    /**
     * Refresh results are deliberately not shown; only the first-load path through showData
     * updates the page.
     */
    @Override
    public void showRefreshData(Object data) {
    }

    @Override
    public View getContentView() {
        return OrdersConfirmFragment.getContentView(confirmFragment);
    }

    @Override
    public void reload() {
        OrdersConfirmFragment.getPresenter(confirmFragment).loadFirst();
    }

    @Override
    public void completeRefresh() {
        DialogUtils.dismissProgressDialog();
    }
}
