/*
 * Supplies a list of orders fragments to the view pager. setFragments must be called before the
 * pager asks for its count or items.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenravio.snacks.view.module.orders.OrdersActivity;
import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

import java.util.List;

public class OrdersPagerAdapter extends FragmentPagerAdapter {

    private List<OrdersBaseFragment> fragments;
    final OrdersActivity activity;

    public OrdersPagerAdapter(OrdersActivity activity, FragmentManager mgr) {
        super(mgr);
        this.activity = activity;
    }

    public void setFragments(List<OrdersBaseFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may return an existing fragment for this position, such as one
        // restored after recreation. Storing it keeps the list pointing at the instance actually
        // shown.
        Object item = super.instantiateItem(container, position);
        fragments.set(position, (OrdersBaseFragment) item);
        return item;
    }
}
