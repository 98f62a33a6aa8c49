/*
 * Maps the ids of five tab radio buttons to page indexes 0 to 4, then scrolls the pager smoothly
 * to the current index.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.orders.OrdersActivity;

public class OrdersTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OrdersActivity activity;

    public OrdersTabCheckListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An unknown id leaves the index unchanged, so the pager scrolls to the previous index.
        switch (i) {
            case R.id.orders_all_radiobtn:
                activity.setCurrentIndex(0);
                break;
            case R.id.orders_wait_pay_radiobtn:
                activity.setCurrentIndex(1);
                break;
            case R.id.orders_wait_send_radiobtn:
                activity.setCurrentIndex(2);
                break;
            case R.id.orders_wait_receipt_radiobtn:
                activity.setCurrentIndex(3);
                break;
            case R.id.orders_wait_comment_radiobtn:
                activity.setCurrentIndex(4);
                break;
        }
        // Runs after the switch for every id.
        activity.getViewPager().setCurrentItem(activity.getCurrentIndex(), true);
    }
}
