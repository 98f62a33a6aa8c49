/*
 * Keeps the orders tabs in step with the pager. Selecting a page checks the radio button at the
 * same index and records that index as current.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.zenravio.snacks.view.module.orders.OrdersActivity;

public class OrdersPageChangeListener implements ViewPager.OnPageChangeListener {

    final OrdersActivity activity;

    public OrdersPageChangeListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every child is set, so only the child at the page index stays checked. For example, page
        // 2 checks child 2 and unchecks the others.
        for (int i = 0; i < activity.getShopRadioGroup().getChildCount(); i++) {
            boolean checked = false;
            if (position == i) {
                activity.setCurrentIndex(i);
                checked = true;
            }
            ((RadioButton) activity.getShopRadioGroup().getChildAt(i)).setChecked(checked);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
