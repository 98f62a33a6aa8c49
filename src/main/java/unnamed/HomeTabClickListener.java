/*
 * Click handler that opens the cart for a result from the home activity, passing 3 as
 * BrandGroupTabClickListener does.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.home.HomeFragment;

public class HomeTabClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	public HomeTabClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startCartForResult(3, fragment.getActivity());
	}
}
