package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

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
}
