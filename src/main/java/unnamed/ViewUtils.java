/*
 * View helpers, mostly for image loading. Each loadX method picks one drawable used both as
 * placeholder and on error, then calls loadImageWithPlaceholder. That method cancels any request
 * recorded in the view's tag, starts a new load through the shared image loader and stores the
 * returned ImageContainer in the tag. ImageViewLoadCallback later clears the tag, so the tag
 * tracks each view's in-flight request. Also formats prices, converts dp to pixels and toggles
 * visibility.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.snacks.R;

public class ViewUtils {

    /**
     * 格式化价格
     */
    public static CharSequence formatPrice(Context context, double price) {
        // Fills the show_cur_price format string with the price passed as a double argument.
        return context.getResources().getString(R.string.show_cur_price, price);
    }


    /**
     * 加载图片
     */
    public static void loadImage(String url, ImageView image) {
        // A null or empty URL is ignored here, so the view keeps its current image; the other
        // loaders show the error drawable instead.
        if (!TextUtils.isEmpty(url)) {
            loadImageWithPlaceholder(url, image, R.drawable.default_class_296_296, R.drawable.default_class_296_296);
        }
    }

    /**
     * 加载品牌图片
     */
    public static void loadBrandImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_class_brandteam_640_256, R.drawable.default_class_brandteam_640_256);
    }

    /**
     * 加载项目图片
     */
    public static void loadProjectImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_projects_small300_150, R.drawable.default_projects_small300_150);
    }

    /**
     * 加载活动图片
     */
    public static void loadActivityImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_class_activiyt612_340, R.drawable.default_class_activiyt612_340);
    }

    /**
     * 加载照片图片
     */
    public static void loadPhotoImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_photo, R.drawable.default_photo);
    }

    /**
     * 加载评论图片
     */
    public static void loadCommentImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_comment_icon, R.drawable.default_comment_icon);
    }

    /**
     * 加载促销图片
     */
    public static void loadPromotionImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_class_brand612_250, R.drawable.default_class_brand612_250);
    }

    public static void loadHoneImage(String url, ImageView image) {
        loadImageWithPlaceholder(url, image, R.drawable.default_hone_class84_84, R.drawable.default_hone_class84_84);
    }

    /**
     * 通过类型加载图片
     */
    public static void loadImageByType(int type, String url, ImageView image) {
        // Types other than 1 to 4 start no load and leave the view unchanged.
        switch (type) {
            case 1:
                loadImageWithPlaceholder(url, image, R.drawable.btn_lover, R.drawable.btn_lover);
                break;
            case 2:
                loadImageWithPlaceholder(url, image, R.drawable.btn_movie, R.drawable.btn_movie);
                break;
            case 3:
                loadImageWithPlaceholder(url, image, R.drawable.btn_beer, R.drawable.btn_beer);
                break;
            case 4:
                loadImageWithPlaceholder(url, image, R.drawable.btn_beer, R.drawable.btn_beer);
                break;
        }
    }

    public static int dpToPx(final Context context, final int dp) {
        // Uses AppContext's display metrics; for example, 10 dp at density 1.5 gives 15 px, and
        // fractional results are truncated by the cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                AppContext.getInstance().getResources()
                        .getDisplayMetrics());
    }

    /**
     * 显示加载的图片
     */
    public static void loadImageWithPlaceholder(String url, ImageView image, int placeholderImage, int errorHolderImage) {
        // The placeholder shows immediately, before any earlier request is cancelled.
        image.setImageResource(placeholderImage);

        Object object = image.getTag();
        // the tag may only be used when it is free or holds a previous request
        boolean canSetTag = object == null || object instanceof ImageContainer;

        // Cancelling the earlier container stops its late result from overwriting this image.
        if (canSetTag && object != null) {
            ((ImageContainer) object).cancel();
        }

        // An empty URL shows the error drawable and frees the tag without loading.
        if (isEmptyString(url)) {
            image.setImageResource(errorHolderImage);
            image.setTag(null);
        } else {
            // Starts the load through the singleton CacheManager's image loader.
            ImageContainer imageContainer = CacheManager
                    .getInstance()
                    .getImageLoader()
                    .load(url, new ImageViewLoadCallback(image, placeholderImage, errorHolderImage));
            // A tag owned by other code is left alone; this request is then not tracked, and the
            // next load cannot cancel it.
            if (canSetTag)
                image.setTag(imageContainer);
        }
    }


    @SuppressLint("NewApi")
    private static boolean isEmptyString(String string) {
        // String.isEmpty needs API 9, which is why the NewApi lint check is suppressed.
        return string == null || string.isEmpty();
    }

    public static void show(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public static void hide(View v) {
        v.setVisibility(View.GONE);
    }
}
