package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.module.orders.item.OrdersAllFragment;

public class OrdersPayTask extends BasePayHandler {

    final OrdersAllFragment fragment;

    public OrdersPayTask(OrdersAllFragment fragment, Context context, PayParams payParams, BaseOrder order) {
        super(context, payParams, order);
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // A completed pay flow reloads the first page so the list shows the order's new state. An
        // error changes nothing here.
        if (fragment.getLoader() != null)
            fragment.getLoader().loadFirst();
    }

    @Override
    public void onError(String msg) {}
}
