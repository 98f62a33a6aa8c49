package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectFragment;

public class CollectEditClickListener implements View.OnClickListener {
	
	final CollectFragment fragment;
	
	public CollectEditClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The callback list is indexed by the current tab and must hold an OnTabSelectListener
		// there.
		OnTabSelectListener listener = (OnTabSelectListener) CollectFragment
				.getGoodsCallbacks(fragment)
				.get(CollectFragment.getCurrentIndex(fragment));

		listener.onTabSelect(CollectFragment.getCurrentIndex(fragment));
	}

}
