/*
 * Leaves the launch screen. It starts MainActivity, then a WebLuckyActivity carrying the pending
 * URL if one is set, then the guide on first launch, and finishes the launch activity. Because the
 * activities start in that order, each later one is opened over the earlier ones.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.module.launch.GuideActivity;
import com.zenravio.snacks.view.module.launch.LaunchActivity;
import com.zenravio.snacks.view.module.launch.WebLuckyActivity;

public class LaunchRunnable implements Runnable {
	
	final LaunchActivity activity;

	public LaunchRunnable(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);

		if(!TextUtils.isEmpty(LaunchActivity.getPendingUrl(activity))){
			Intent intent1 = new Intent(activity, WebLuckyActivity.class);
			// The URL is passed under the webluckyactivity_url extra key.
			intent1.putExtra("webluckyactivity_url", LaunchActivity.getPendingUrl(activity));
			activity.startActivity(intent1);
		}


		if (PrefUtil.isFirstLaunch(activity)) {
			Intent intent1 = new Intent(activity, GuideActivity.class);
			activity.startActivity(intent1);
		}
		activity.finish();
	}
}
