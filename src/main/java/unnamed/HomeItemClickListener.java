/*
 * Handles home screen taps on recommended goods, specials and brands. Each handler first checks
 * that the fragment's home loader holds a list long enough for the position and that the fragment
 * is still attached, and returns silently otherwise. It then opens the matching screen in a new
 * task. Goods and brand taps also log an analytics event.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.home.BrandGroupFragment;
import com.zenravio.snacks.view.module.home.HomeFragment;
import com.umeng.analytics.MobclickAgent;

public class HomeItemClickListener implements HomeActionListener {

	final HomeFragment fragment;

	public HomeItemClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onGoodsClick(int pos) {
		// For example, with three goods, pos 3 returns here without opening anything.
		if (HomeFragment.getHomeLoader(fragment) == null || HomeFragment.getHomeLoader(fragment).getGoodsList() == null || HomeFragment.getHomeLoader(fragment).getGoodsList().size() <= pos) {
			return;
		}
		if (fragment.getActivity() == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("goodsId", ((Goods) HomeFragment.getHomeLoader(fragment).getGoodsList().get(pos)).id);
		// Source tag 3, where the list screens send 15 or 16.
		bundle.putInt("enterSource", 3);
		ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
		MobclickAgent.onEvent(fragment.getActivity(), fragment.getResources().getString(R.string.click_home_recommend));
	}

	@Override
	public void onSpecialClick(int pos) {
		if (HomeFragment.getHomeLoader(fragment) == null || HomeFragment.getHomeLoader(fragment).getPageHead() == null || HomeFragment.getHomeLoader(fragment).getPageHead().specials == null
				|| HomeFragment.getHomeLoader(fragment).getPageHead().specials.size() <= pos) {
			return;
		}
		if (fragment.getActivity() == null) {
			return;
		}
		// The chosen special is handed to SpecialNavigator together with the value 17 and the
		// fragment's activity.
		SpecialNavigator.openSpecial(fragment.getActivity(), HomeFragment.getHomeHead(fragment).specials.get(pos), 17);
	}

	@Override
	public void onBrandClick(int pos) {
		if (HomeFragment.getHomeLoader(fragment) == null || HomeFragment.getHomeLoader(fragment).getPageHead() == null || HomeFragment.getHomeLoader(fragment).getPageHead().brands == null
				|| HomeFragment.getHomeLoader(fragment).getPageHead().brands.size() <= pos) {
			return;
		}
		if (fragment.getActivity() == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// The brand id and title go to BrandGroupFragment under brand_group_id and
		// brand_detail_title.
		bundle.putInt("brand_group_id", HomeFragment.getHomeLoader(fragment).getPageHead().brands.get(pos).id);
		bundle.putString("brand_detail_title", HomeFragment.getHomeLoader(fragment).getPageHead().brands.get(pos).title);
		ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, BrandGroupFragment.class, bundle);
		// Unlike in the goods handler, the event text is read through the activity's resources.
		MobclickAgent.onEvent(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.click_home_brand));
	}
}
