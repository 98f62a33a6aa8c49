package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Adapts a LoadCallback to a FileCallback for ImageLoader.download.
 */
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
			// Success is reported only when the path is the cache file itself or a file with the
			// same content.
			if (diskFilePath.equals(this.path) || (new File(diskFilePath).exists() && ImageUtils.isSameContent(diskFilePath, this.path))) {
				if (this.listener != null) {
					this.listener.onSuccess(diskFilePath, this.path);
				}
			}
		} else if(!isImmediate){
			this.onFail();
		}
	}
}
