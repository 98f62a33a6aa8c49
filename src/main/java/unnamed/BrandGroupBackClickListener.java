/*
 * Click handler that closes the activity hosting the given BrandGroupFragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.home.BrandGroupFragment;

public class BrandGroupBackClickListener implements View.OnClickListener {
	final BrandGroupFragment fragment;

	public BrandGroupBackClickListener(BrandGroupFragment brandGroupFragment) {
		fragment = brandGroupFragment;
	}

	@Override
	public void onClick(View view) {
		// Relies on the fragment being attached, because getActivity() is null after detach.
		fragment.getActivity().finish();
	}
}
