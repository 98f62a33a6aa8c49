/*
 * Answers a service tap by passing the contact held by ServiceContactManager to
 * ServiceContactHelper.callService, together with the fragment's activity.
 */
package unnamed;

import com.zenravio.snacks.data.bean.ServiceContact;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class ServiceContactCallback implements ServiceCallback {
    final   OrdersDetailFragment fragment;

    public ServiceContactCallback(OrdersDetailFragment fragment) {
        this.fragment   = fragment;
    }

    @Override
    public void onServiceClick(int position) {
        ServiceContact contact = ServiceContactManager.getInstance().getContact();
        ServiceContactHelper.callService(fragment.getActivity(), contact);
    }
}
