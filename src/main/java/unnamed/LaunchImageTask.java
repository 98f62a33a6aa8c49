/*
 * Runs after launch data is fetched. If there is a launch with an image URL, and its times or URL
 * differ from the stored values, it downloads the image into the image storage directory. The
 * finished download is handed to LaunchImageDownloadListener with the full file path.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

class LaunchImageTask implements ListCallback {

    final LaunchScreenManager owner;

    LaunchImageTask(LaunchScreenManager owner) {
        this.owner = owner;
    }

    private boolean hasLaunchChanged() {

        // Compares against the stored start time, end time and path that isLaunchValid loaded into
        // the manager; showLaunchScreen calls that before fetching, so these fields are filled
        // first.
        return (owner.startTime != owner.launch.startTime
                || owner.endTime != owner.launch.endTime
                || !owner.imagePath.equals(owner.launch.img.imgUrl));
    }

    private void downloadImage() {
        // The file name is a hash of the image URL, so the same URL always maps to the same file
        // in the directory.
        String path = KeyHasher.hash(owner.launch.img.imgUrl);
        File dir = StorageManager.getInstance().getDir(StorageType.IMAGE);
        File fullPath = new File(dir, path);
        String fullPathStr = fullPath.getAbsolutePath();
        FileManager fileManager = CacheManager.getInstance().getFileManager();
        fileManager.download(fullPathStr, owner.launch.img.imgUrl, new LaunchImageDownloadListener(this, fullPathStr));
    }

    @Override
    public void onSuccess() {

        // The null check on launch comes first, so its image is only read once a launch exists.
        if (owner.launch != null && !TextUtils.isEmpty(owner.launch.img.imgUrl) && this.hasLaunchChanged()) {
            this.downloadImage();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
