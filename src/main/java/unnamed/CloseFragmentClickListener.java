/*
 * Click handler that finishes the address fragment's activity, closing the screen without setting
 * any result.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.address.AddressFragment;

public class CloseFragmentClickListener implements View.OnClickListener {

	final AddressFragment fragment;
	
	public CloseFragmentClickListener(AddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

}
