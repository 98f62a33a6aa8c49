package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Bitmap sizes, and the device description sent when the device registers.
 */
public class BitmapUtils {

	public static int getByteCount(Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	public static String getDeviceParam(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Build.MODEL + "_" + Build.VERSION.SDK_INT + "_" + metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/** Lets go of the images the activity's views show, before it closes. */
	public static void recycle(Activity activity) {
		release(activity.getWindow().getDecorView());
	}

	private static void release(View view) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				release(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
