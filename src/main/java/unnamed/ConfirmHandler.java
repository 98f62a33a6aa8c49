/*
 * Handler on the given looper that receives messages for the order confirmation page. Message 4
 * closes the host activity if the fragment is still attached. Message 5 passes a chosen address id
 * to the presenter and starts a fresh first load. Any other what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

public class ConfirmHandler extends Handler {

    final OrdersConfirmFragment confirmFragment;

    public ConfirmHandler(OrdersConfirmFragment confirmFragment, Looper main) {
        // The looper passed to super decides which thread handleMessage runs on, and that is the
        // thread that touches the fragment and presenter.
        super(main);
        this.confirmFragment = confirmFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // getActivity() is null once the fragment is detached, so a late message 4 does
                // nothing.
                if (confirmFragment.getActivity() != null) {
                    confirmFragment.getActivity().finish();
                }
                break;

            // Message 5 carries the selected address id as an Integer in obj. Nothing is reloaded when
            // the id is -1 or getPresenter(...) is null.
            case 5:
                if (OrdersConfirmFragment.getPresenter(confirmFragment) == null) {
                    break;
                }
                // Unboxing requires obj to be a non-null Integer; a null obj throws
                // NullPointerException here.
                int selectedIndex = (Integer) msg.obj;
                if (selectedIndex == -1) {
                    break;
                }
                OrdersConfirmFragment.getPresenter(confirmFragment).setAddressId(selectedIndex);
                OrdersConfirmFragment.getPresenter(confirmFragment).loadFirst();
                break;
        }
    }
}
