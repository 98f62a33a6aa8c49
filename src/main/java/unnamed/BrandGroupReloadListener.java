/*
 * Countdown finish listener that makes BrandGroupFragment reload its brand group once the
 * countdown ends.
 */
package unnamed;

import com.zenravio.snacks.view.module.home.BrandGroupFragment;

public class BrandGroupReloadListener implements CountDownFinishListener {
	final BrandGroupFragment fragment;

	public BrandGroupReloadListener(BrandGroupFragment brandGroupFragment) {
		fragment = brandGroupFragment;
	}

	@Override
	public void onFinish() {
		BrandGroupFragment.reloadBrandGroup(fragment);
	}
}
