/*
 * Carries out the cart row actions raised by the adapter's listeners. It works on the fragment's
 * item list, adapter and totals through CartFragment's static accessors. A tap changes a quantity
 * once and redraws the whole list. A held button repeats the change at most once per 200 ms, timed
 * by the adapter's lastAddTime and lastReduceTime, and rewrites only that row's number label.
 * Deletion opens a confirm dialog whose listener does the server delete.
 */
package unnamed;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

import java.util.Date;

public class CartActionHandler implements CartActionListener {
    final CartFragment fragment;

    public CartActionHandler(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void toggleSelect(int position) {
        // Flips the row's selection first, so the redraw, the select-all refresh and the totals
        // that follow all read the new flag.
        CartFragment.getCartItems(fragment).get(position).item.isSelect = !CartFragment.getCartItems(fragment).get(position).item.isSelect;
        CartFragment.getAdapter(fragment).notifyDataSetChanged();
        CartFragment.refreshSelectAll(fragment);
        CartFragment.updateTotalsOf(fragment);
    }

    @Override
    public void openStore(int type, String info) {
        CartFragment.handleActionFor(fragment, type, info);
    }

    @Override
    public void addTouch(int position, CartItemHolder holder) {
        final long nowTime = new Date().getTime();
        // The first touch event of a press only records the time and changes nothing.
        if (CartFragment.getAdapter(fragment).lastAddTime == -1) {
            CartFragment.getAdapter(fragment).lastAddTime = nowTime;
        } else {
            // Example: a down event at 1000 ms stores 1000. A move at 1150 is only 150 ms later
            // and is skipped. A move at 1210 adds one and stores 1210. An out-of-stock item never
            // grows here.
            if (nowTime - CartFragment.getAdapter(fragment).lastAddTime >= 200 && !CartFragment.isOutOfStockOf(fragment, position)) {
                CartFragment.getAdapter(fragment).lastAddTime = nowTime;
                CartFragment.increaseItemNum(fragment, position);
                // Only this row's label is updated, with no notifyDataSetChanged; the full redraw
                // comes from the click on release.
                holder.numberView.setText("" + CartFragment.getCartItems(fragment).get(position).item.num);
            }
        }
    }

    @Override
    public void addGoods(int position) {
        CartFragment.increaseItemNum(fragment, position);
        CartFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void reduceTouch(int position, CartItemHolder holder) {
        final long nowTime = new Date().getTime();
        if (CartFragment.getAdapter(fragment).lastReduceTime == -1) {
            CartFragment.getAdapter(fragment).lastReduceTime = nowTime;
        } else {
            // Uses the same 200 ms timing as addTouch, but stops once the item is at its minimum
            // quantity.
            if (nowTime - CartFragment.getAdapter(fragment).lastReduceTime >= 200 && !CartFragment.isMinQuantityOf(fragment, position)) {
                CartFragment.getAdapter(fragment).lastReduceTime = nowTime;
                CartFragment.decreaseItemNum(fragment, position);
                holder.numberView.setText("" + CartFragment.getCartItems(fragment).get(position).item.num);
            }
        }
    }

    @Override
    public void reduceGoods(int position) {
        CartFragment.decreaseItemNum(fragment, position);
        CartFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void deleteGoods(int position) {
        if (fragment.getActivity() != null) {
            // The position is captured now, and the confirm listener reads the list at that index
            // later.
            DialogUtils.showDeleteCartDialog(fragment.getActivity(), new CartDeleteConfirmListener(this, position));
            // Totals are updated when the dialog opens, before confirmation. The deletion itself
            // happens in CartDeleteConfirmListener.
            CartFragment.updateTotalsOf(fragment);
        }
    }
}
