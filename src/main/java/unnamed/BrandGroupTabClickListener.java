/*
 * Click handler that opens the cart for a result from the brand group's activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.home.BrandGroupFragment;

public class BrandGroupTabClickListener implements View.OnClickListener {
	final BrandGroupFragment fragment;

	public BrandGroupTabClickListener(BrandGroupFragment brandGroupFragment) {
		fragment = brandGroupFragment;
	}

	@Override
	public void onClick(View view) {
		// Passes 3, the same value that HomeTabClickListener uses.
		ActivityNavigator.startCartForResult(3, fragment.getActivity());
	}
}
