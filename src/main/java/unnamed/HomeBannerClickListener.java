package unnamed;

import com.zenravio.snacks.R;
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
		SpecialNavigator.openSpecial(owner.context, owner.pageHead.topics.get(pos), 13);
	}

}
