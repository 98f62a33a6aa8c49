package unnamed;

import java.io.File;

/**
 * Local files: shows an image file through the image loader, and downloads a URL to a path.
 */
public class FileManager {

    public void loadImage(File file, LoadCallback callback, int width, int height) {
        CacheManager.getInstance().getImageLoader().load(file, callback, width, height);
    }

    /** Reports the path twice on success, like ImageLoader.download; an empty or missing file fails. */
    public void download(final String path, String url, final FileCallback callback) {
        final File file = new File(path);
        RequestDispatcher.INSTANCE.execute(new FileDownloadTask(url, file.getParent(), file.getName()), new BackgroundTaskListener() {
            @Override
            public void onSuccess(Object result) {
                if (file.length() > 0) {
                    callback.onSuccess(path, path);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(RequestError error) {
                callback.onFailure();
            }

            @Override
            public void onProgress(Object... values) {
            }
        });
    }
}
