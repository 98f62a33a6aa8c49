/*
 * Confirm button on the address picker: it delivers the current selection through the fragment,
 * then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.address.SelectAddressFragment;

public class SelectAddressConfirmListener implements View.OnClickListener {

	final SelectAddressFragment fragment;
	
	public SelectAddressConfirmListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Delivery runs before finish, while the activity is still open.
		SelectAddressFragment.deliverSelectedAddress(fragment);
		fragment.getActivity().finish();
	}

}
