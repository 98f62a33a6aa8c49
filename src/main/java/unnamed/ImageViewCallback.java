/*
 * Shows load results in an ImageView: the placeholder for the immediate null, an immediate
 * drawable directly, a fade-in for bitmaps that needed a download, and the error resource on
 * failure. Progress updates are ignored.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class ImageViewCallback implements ProgressCallback {
	private final ImageView imageView;
	private final int placeholderResId;
	private final int errorResId;

	public ImageViewCallback(ImageView imageView, int placeholderResId, int errorResId){
		this.imageView = imageView;
		this.placeholderResId = placeholderResId;
		this.errorResId = errorResId;
	}

	@Override
	public void onProgress(long current, long max) {

	}

	@Override
	public void onFail() {
		imageView.setImageResource(errorResId);
	}

	@Override
	public void onSuccess(Drawable d, boolean isImmediate) {
		LogUtils.i(ImageLoader.TAG, "getOnLoadListener, immediate:" + isImmediate + ", imageView:" + imageView);
		if (imageView != null) {
			// Immediate results, such as a cache hit, the queue-time null or a load that needed no
			// download, are shown without animation.
			if (isImmediate) {
				if (d == null) {
					imageView.setImageResource(placeholderResId);
				} else {
					imageView.setImageDrawable(d);
				}
			} else {
				// Downloaded bitmaps fade in from transparent over 500 ms; any other drawable,
				// such as a GIF, is set directly.
				if (d instanceof BitmapDrawable) {
					Drawable[] drawables = new Drawable[2];
					drawables[0] = new ColorDrawable(android.graphics.Color.TRANSPARENT);
					drawables[1] = d;
					TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
					imageView.setImageDrawable(transitionDrawable);
					transitionDrawable.startTransition(500);
				} else {
					imageView.setImageDrawable(d);
				}
			}
		}
	}
}
