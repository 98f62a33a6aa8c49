package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter backed by a list of views
 */
public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
		paramViewGroup.removeView((View) paramObject);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views != null && views.size() > 0 ? views.size() : 0;
	}

	@Override
	public int getItemPosition(Object paramObject) {
		// Every page is reported as changed, so notifyDataSetChanged rebuilds all pages.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		paramViewGroup.addView(views.get(paramInt));

		// The view itself is the page key, which isViewFromObject matches by identity.
		return views.get(paramInt);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return (paramView == paramObject);
	}

}
