/*
 * Search box click handler: it notifies HomeFragment, opens the search screen in a new task with
 * no arguments, then logs an analytics event.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.home.HomeFragment;
import com.zenravio.snacks.view.module.search.SearchFragment;
import com.umeng.analytics.MobclickAgent;

public class HomeSearchClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	public HomeSearchClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		// The fragment is told before the search screen is started.
		HomeFragment.onSearchClicked(fragment);
		ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, SearchFragment.class, null);
		MobclickAgent.onEvent(fragment.getActivity(), fragment.getResources().getString(R.string.click_home_search));
	}
}
