/*
 * Records the guide pager's current page and closes the guide once scrolling settles on the last
 * page. onPageScrolled stores the position on every scroll callback, and onPageScrollStateChanged
 * compares it with the last index when the pager is idle again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

import com.zenravio.snacks.view.module.launch.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0 is ViewPager.SCROLL_STATE_IDLE, so the check runs only after a drag or fling has
		// settled.
		if (state == 0) {
			if (GuideActivity.getCurrentPage(activity) == GuideActivity.getPageViews(activity).size() - 1) {
				// last page reached, close the guide
				PrefUtil.setGuideShown(activity);
				activity.finish();

				// Passing 0 for both animations closes the guide with no transition.
				activity.overridePendingTransition(0, 0);
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		GuideActivity.setCurrentPage(activity, position);
	}

	@Override
	public void onPageSelected(int position) {
	}

}
