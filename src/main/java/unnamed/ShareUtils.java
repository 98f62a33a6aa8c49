/*
 * Small sharing helpers: a null string becomes empty, and a bitmap is PNG-compressed on a worker
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ShareUtils {
    public static String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }

    public static byte[] compressBitmap(final Bitmap bitmap) {
        FutureTask<byte[]> compressTask = new FutureTask<byte[]>(new BitmapCompressTask(bitmap));
        new Thread(compressTask).start();
        byte[] imageData = null;
        try {
            // Blocks the caller until compression ends; an interruption or a failed task returns
            // null instead of bytes.
            imageData = compressTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return imageData;
    }
}
