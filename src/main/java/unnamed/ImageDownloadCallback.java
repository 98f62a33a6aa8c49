/*
 * LoadCallback used by ImageLoader.download that turns a loaded image into a file at the caller's
 * path. For a non-null drawable it finds the loader's disk-cache file for the URL and checks it
 * against the destination. A null drawable counts as failure only when it is not immediate,
 * because the immediate null is the placeholder signal sent when the request is queued.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ImageDownloadCallback implements LoadCallback {

	final String url;
	final String path;
	final FileCallback listener;
	final ImageLoader loader;

	ImageDownloadCallback(ImageLoader imageLoader, String imageUrl, String filePath, FileCallback l) {
		this.loader = imageLoader;
		this.url = imageUrl;
		this.path = filePath;
		this.listener = l;
	}

	@Override
	public void onFail() {
		if (this.listener != null) {
			this.listener.onFailure();
		}
	}

	@Override
	public void onSuccess(Drawable d, boolean isImmediate) {
		if (d != null) {
			//校验文件是否存在，一致性
			String diskDirPath = this.loader.diskCache.getCacheDir();
			String diskFilePath = diskDirPath + File.separator + ImageLoader.getCacheKey(this.url);
			// Success is reported when the path is the cache file itself, a file with the
			// same content, or a fresh copy of the cache file; otherwise failure is reported.
			if (diskFilePath.equals(this.path) || (new File(diskFilePath).exists() && (ImageUtils.isSameContent(diskFilePath, this.path) || copyFile(diskFilePath, this.path)))) {
				if (this.listener != null) {
					this.listener.onSuccess(diskFilePath, this.path);
				}
			} else {
				this.onFail();
			}
		} else if(!isImmediate){
			this.onFail();
		}
	}

	/**
	 * Streams the file in 8 KB chunks. Any IOException, including a missing source, yields false,
	 * and each stream that was opened is closed whatever happens.
	 */
	private static boolean copyFile(String from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException ignored) {
			}
			try {
				if (out != null) out.close();
			} catch (IOException ignored) {
			}
		}
	}
}
