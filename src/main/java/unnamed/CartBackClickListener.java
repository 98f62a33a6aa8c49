/*
 * Click handler for the cart's back control. It finishes the fragment's hosting activity, which
 * leaves the cart screen.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.shoppingcart.CartFragment;

public class CartBackClickListener implements View.OnClickListener {
    final CartFragment fragment;

    public CartBackClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
