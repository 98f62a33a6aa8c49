package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectFragment;

/** Back button of the collect screen's title bar: closes the screen. */
public class CollectManageClickListener implements View.OnClickListener {

	final CollectFragment fragment;

	public CollectManageClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
