/*
 * Order list adapter with two row layouts. Orders without multi entries use the simple binding,
 * and the rest use the complex one. Both bindings receive the action listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.data.bean.ItemOrder;

public class OrdersItemAdapter extends BaseListAdapter<ItemOrder> {

    private OrderItemActionListener listener;

    public OrdersItemAdapter(Context context) {
        super(context);
    }

    public void setListener(OrderItemActionListener listener) {
        this.listener = listener;
    }

    /**
     *  多种布局时判断布局Type
     */
    @Override
    public int getItemViewType(int position) {
        ItemOrder order = getItem(position);
        // A null item falls back to the base class's view type.
        if (order == null)
            return super.getItemViewType(position);
        // For example, a multi list of size 2 gives type 1, while a null or empty one gives 0.
        return (order.multi == null || order.multi.size() <= 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types above, so the list keeps separate recycle pools for the two
        // layouts.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ItemOrder order = getItem(position);
        if (type == 0)
            return OrderItemViews.bindSimpleOrder(context, position, convertView, order, listener);
        else if (1 == type)
            return OrderItemViews.bindComplexOrder(context, position, convertView, order, listener);
        return null;
    }
}
