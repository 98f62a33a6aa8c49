package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.view.widget.DifferSizeAutoScrollViewpager;
import com.umeng.analytics.MobclickAgent;

class HomeBannerClickListener implements DifferSizeAutoScrollViewpager.OnItemPicClickListener {

	final HomeHeaderHolder owner;

	HomeBannerClickListener(HomeHeaderHolder homeheaderholder) {
		super();
		owner = homeheaderholder;
	}

	@Override
	public void onClick(int pos) {
		// Records the analytics event and then opens the tapped topic, so pageHead must already be
		// bound.
		MobclickAgent.onEvent(owner.context, owner.context.getResources().getString(R.string.click_home_banner));
		// bindHead leaves topics without an image out of the banner, so pos counts only the topics
		// that have an image.
		Special target = null;
		int n = -1;
		for (Special special : owner.pageHead.topics) {
			if (special.img != null && ++n == pos) {
				target = special;
				break;
			}
		}
		SpecialNavigator.openSpecial(owner.context, target, 13);
	}

}
