/*
 * On click, starts AddAddressFragment inside BaseSwitchActivity through
 * startFragmentActivityForResult, with no bundle and the same 293 argument that
 * SelectAddressEditClickListener passes.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.AddAddressFragment;
import com.zenravio.snacks.view.module.address.SelectAddressFragment;

public class SelectAddressAddClickListener implements View.OnClickListener {
	
	final SelectAddressFragment fragment;
	
	public SelectAddressAddClickListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startFragmentActivityForResult(
				293,
				fragment.getActivity(),
				BaseSwitchActivity.class,
				AddAddressFragment.class, null);
	}

}
