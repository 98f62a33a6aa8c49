/*
 * Click handler that opens the cart for a result through ActivityNavigator, passing 3 and the
 * fragment's activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.specialselling.SpecialSellFragment;

public class SpecialSellClickListener implements View.OnClickListener {

    final SpecialSellFragment specialSellFragment;

    public SpecialSellClickListener(SpecialSellFragment fragment) {
        this.specialSellFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startCartForResult(3, this.specialSellFragment.getActivity());
    }
}
