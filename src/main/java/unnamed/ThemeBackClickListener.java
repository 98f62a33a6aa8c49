/*
 * Back click for the orders theme fragment. It finishes the activity at once, with no dialog.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.OrdersThemeFragment;

public class ThemeBackClickListener implements View.OnClickListener {
    final OrdersThemeFragment fragment;

    public ThemeBackClickListener(OrdersThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
