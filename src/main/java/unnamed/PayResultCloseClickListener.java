/*
 * Click handler that closes the activity hosting the pay result fragment; the fragment must still
 * be attached when the click arrives.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

public class PayResultCloseClickListener implements View.OnClickListener {
    final   PayResultFragment fragment;

    public PayResultCloseClickListener(PayResultFragment fragment) {
        this.fragment   = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
