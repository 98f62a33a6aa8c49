/*
 * Handles a click by passing the login fragment's activity to BitmapUtils.recycle and then
 * finishing that activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.login.BaseLoginFragment;

public class CloseActivityListener implements View.OnClickListener {
	
	final BaseLoginFragment fragment;

	public CloseActivityListener(BaseLoginFragment baseLoginFragment) {
		this.fragment = baseLoginFragment;
	}

	@Override
	public void onClick(View v) {
		BitmapUtils.recycle(fragment.getActivity());
		fragment.getActivity().finish();
	}
}
