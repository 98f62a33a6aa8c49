/*
 * Keeps the collect screen's tabs in step with the pager. On each page change it notifies that
 * page's edit-toggle callback, records the current index and marks the matching tab as selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zenravio.snacks.view.module.collect.CollectFragment;

public class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CollectFragment fragment;
	
	private CollectPageChangeListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	public CollectPageChangeListener(CollectFragment fragment, CollectFragmentAccess access) {
		this(fragment);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The subject callback list is indexed by page position and must hold an
		// OnEditToggleListener at that index for the cast to succeed.
		OnEditToggleListener l = (OnEditToggleListener) CollectFragment
				.getSubjectCallbacks(fragment).get(position);
		l.onEditToggle(position);
		// Any position other than 0 is treated as the second tab, index 1.
		if (position == 0) {
			CollectFragment.setCurrentIndex(fragment, 0);					
			CollectFragment.getGoodsTab(fragment).setSelected(true);
			CollectFragment.getSubjectTab(fragment).setSelected(false);

		} else {
			CollectFragment.setCurrentIndex(fragment, 1);
			CollectFragment.getSubjectTab(fragment).setSelected(true);
			CollectFragment.getGoodsTab(fragment).setSelected(false);
		}							
	}

}
