/*
 * Add button on the address picker: it opens AddAddressFragment inside BaseSwitchActivity for a
 * result, with no arguments.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.AddAddressFragment;
import com.zenravio.snacks.view.module.address.SelectAddressFragment;

public class SelectAddressAddListener implements View.OnClickListener {

	final SelectAddressFragment fragment;
	
	public SelectAddressAddListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Request code 293, as in the address list's add and edit launches.
		ActivityNavigator.startFragmentActivityForResult(293, 
				fragment.getActivity(), BaseSwitchActivity.class, AddAddressFragment.class, null);
	}

}
