/*
 * Small static helpers: one swaps null for "", and one encodes a Bitmap to PNG bytes on a new
 * thread while the caller waits.
 */
package com.zenravio.social.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class Util {

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }


    /**
     * Runs the encoding on a new thread, but task.get() blocks until it finishes, so the call
     * returns synchronously. The bitmap is recycled afterwards, so the caller must not use it
     * again. Returns null if the wait is interrupted or the encoding throws; a null bitmap, for
     * example, throws inside call() and ends as null.
     */
    public static byte[] toPngBytes(final Bitmap bitmap) {
        FutureTask<byte[]> task = new FutureTask<>(new Callable<byte[]>() {


            public byte[] call() {
                return encodePng();
            }

            private byte[] encodePng() {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // For PNG, the quality value of 100 has no effect, since PNG is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                bitmap.recycle();
                byte[] bytes = outputStream.toByteArray();
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bytes;
            }


        });
        new Thread(task).start();
        try {
            return task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }
}
