/*
 * Uploads a file's bytes in one POST and decodes those same bytes into a bitmap for the caller
 * only when the JSON reply carries code "1000". upload runs the read, send and decode inside a
 * BackgroundTask given to RequestDispatcher. Its listener wraps the result as a BitmapDrawable for
 * the LoadCallback, or calls onFail on a RequestError. send does the HTTP exchange and reduces
 * every failure, including any exception, to false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.zenravio.snacks.data.bean.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an image file to the backend's avatar upload, then hands the image, scaled to the given
 * size, to the callback on the main thread.
 */
public class Uploader {

	public void upload(final File file, final LoadCallback callback, final int width, final int height) {
		RequestDispatcher.INSTANCE.execute(new BackgroundTask() {
			@Override
			protected Object doInBackground() {
				byte[] bytes = FileUtils.readBytes(file);
				// When the file could not be read or the upload was not accepted, this returns
				// null without decoding anything.
				if (bytes == null || !send(bytes)) {
					showError("upload failed");
					return null;
				}
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				// Scaling happens only when both sizes are positive, so 0 for either keeps the
				// decoded size. A null bitmap, from bytes that are not an image, is returned as it
				// is.
				if (bitmap != null && width > 0 && height > 0) {
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				}
				return bitmap;
			}
		}, new BackgroundTaskListener() {
			@Override
			public void onSuccess(Object result) {
				// A null result gives the callback a null drawable. The second argument is always
				// true here.
				callback.onSuccess(result == null ? null
						: new BitmapDrawable(AppUtil.appContext.getResources(), (Bitmap) result), true);
			}

			@Override
			public void onError(RequestError error) {
				callback.onFail();
			}

			@Override
			public void onProgress(Object... values) {
			}
		});
	}

	private static boolean send(byte[] bytes) {
		HttpURLConnection conn = null;
		try {
			// The body is the raw file bytes with no multipart framing, which matches the
			// octet-stream content type.
			conn = (HttpURLConnection) new URL(ApiUrlBuilder.build("uploadAvatar").toString()).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// The whole reply is buffered in 4096-byte reads and decoded as UTF-8 before parsing.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				answer.write(buffer, 0, n);
			}
			Response<?> response = new JsonParser().fromJson(answer.toString("UTF-8"), Response.class);
			return response != null && "1000".equals(response.code);
		} catch (Exception e) {
			LogUtils.e("Uploader", e);
			return false;
		} finally {
			// disconnect runs on success and after every exception, once the catch has already
			// chosen the return value.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
