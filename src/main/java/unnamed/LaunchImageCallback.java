package unnamed;

import android.graphics.drawable.Drawable;

import com.zenravio.snacks.view.module.launch.LaunchActivity;

/**
 * Callback for image fetching
 */
public class LaunchImageCallback implements UploadTarget {
	
	final LaunchActivity activity;

	public LaunchImageCallback(LaunchActivity activity) {
		this.activity = activity;
	}

	/**
	 * On failure the current background is kept.
	 */
	@Override
	public void onFail() {
	}

	@Override
	public void onSuccess(Drawable drawable, boolean isLocalImage) {
		// Applies the fetched image as the launch background, whether local or downloaded. A null
		// drawable asks for the placeholder, which the launch background already is.
		if (drawable != null) {
			LaunchActivity.getBgView(activity).setBackgroundDrawable(drawable);
		}
	}
}
