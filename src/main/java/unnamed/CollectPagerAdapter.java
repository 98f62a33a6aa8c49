/*
 * Supplies the collect pager with pages from the fragment's page list, so the page count and order
 * follow that list. Each entry is cast to a support Fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenravio.snacks.view.module.collect.CollectFragment;

public class CollectPagerAdapter extends FragmentPagerAdapter {
	
	final CollectFragment fragment;
	
	public CollectPagerAdapter(CollectFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return CollectFragment.getFragments(fragment).size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) CollectFragment.getFragments(fragment).get(position);
	}


}
