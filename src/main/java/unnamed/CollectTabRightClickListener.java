/*
 * When the right tab is clicked, moves the collect pager to its second page, unless the fragment
 * is editing.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectFragment;

public class CollectTabRightClickListener implements View.OnClickListener {
	
	final CollectFragment fragment;
	
	public CollectTabRightClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.isEditing()) {
			CollectFragment.getViewPager(fragment).setCurrentItem(1);			
		}
	}

}
