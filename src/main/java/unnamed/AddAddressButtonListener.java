/*
 * Click handler that opens the add-address screen from the address list: it launches
 * BaseSwitchActivity hosting AddAddressFragment for a result, with no arguments.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.AddAddressFragment;
import com.zenravio.snacks.view.module.address.AddressFragment;

public class AddAddressButtonListener implements View.OnClickListener {

	final AddressFragment fragment;
	
	public AddAddressButtonListener(AddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Request code 293 is also used by the edit and picker add launches.
		ActivityNavigator.startFragmentActivityForResult(293, fragment.getActivity(), 
				BaseSwitchActivity.class, AddAddressFragment.class, null);
	}

}
