/*
 * Encodes a bitmap as lossless PNG bytes inside a Callable so ShareUtils can run it on its own
 * thread; the bitmap is recycled afterwards and must not be drawn again.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

/**
 * 把Bitmap压缩成PNG字节并回收它
 */
final class BitmapCompressTask implements Callable<byte[]> {

    final Bitmap bitmap;

    BitmapCompressTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public byte[] compressPng() {
        byte[] imageData;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycled once its pixels are in the stream, because toByteArray reads only the stream.
        bitmap.recycle();
        imageData = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageData;
    }

    @Override
    public byte[] call() {
        return compressPng();
    }
}
