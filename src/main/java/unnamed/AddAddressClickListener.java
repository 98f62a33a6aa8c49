/*
 * Click handler that opens AddAddressFragment inside BaseSwitchActivity for a result, starting
 * from the address list fragment's activity with no arguments.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.AddAddressFragment;
import com.zenravio.snacks.view.module.address.AddressFragment;

public class AddAddressClickListener implements View.OnClickListener {

	final AddressFragment fragment;
	
	public AddAddressClickListener(AddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Same request code 293 as the other add and edit launches.
		ActivityNavigator.startFragmentActivityForResult(293, fragment.getActivity(), 
				BaseSwitchActivity.class, AddAddressFragment.class, null);
	}

}
