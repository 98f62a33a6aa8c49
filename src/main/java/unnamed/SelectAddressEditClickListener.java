/*
 * Opens UpdateAddressFragment inside BaseSwitchActivity for the address at the given list
 * position, passing 293 to startFragmentActivityForResult just as the add path does.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.SelectAddressFragment;
import com.zenravio.snacks.view.module.address.UpdateAddressFragment;

public class SelectAddressEditClickListener implements OnAddressEditListener {
	
	final SelectAddressFragment fragment;
	
	public SelectAddressEditClickListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEdit(int position) {
		Bundle bundle = new Bundle();
		// UpdateAddressSaveCallback later uses this position to update the stored address at the
		// same index.
		bundle.putInt("position", position);
		ActivityNavigator.startFragmentActivityForResult(
				293,
				fragment.getActivity(),
				BaseSwitchActivity.class,
				UpdateAddressFragment.class, bundle);
		
	}

}
