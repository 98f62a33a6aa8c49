/*
 * Image-load callback for a single ImageView. After the base class handles a failure or a delayed
 * success, it clears the view's tag, so a finished request no longer sits there as an
 * ImageContainer for ViewUtils to cancel.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 针对imageview的图片加载
 */
public class ImageViewLoadCallback extends ImageViewCallback {
    private ImageView imageView;

    public ImageViewLoadCallback(ImageView imageView, int defaultResId, int errorResId) {
        super(imageView, defaultResId, errorResId);
        this.imageView = imageView;
    }

    @Override
    public void onFail() {
        super.onFail();

        // Frees the tag so the next load does not try to cancel this failed request.
        this.imageView.setTag(null);

    }

    @Override
    public void onSuccess(Drawable drawable, boolean immediate) {
        if (drawable == null) {
            LogUtils.w("ImageLoader", "drawable is null");
        } else {
            super.onSuccess(drawable, immediate);
            // Only a delayed result clears the tag, and only when the tag holds an ImageContainer;
            // tags set by other code are left untouched.
            if (!immediate && imageView != null) {
                Object object = this.imageView.getTag();
                if (object instanceof ImageContainer) {
                    this.imageView.setTag(null);
                }
            }
        }
    }
}
