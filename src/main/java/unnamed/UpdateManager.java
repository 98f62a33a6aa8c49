/*
 * Checks for a new app version and downloads its APK. checkUpdate requests the update info, and
 * getUpdateInfo then reads it from the cache and keeps it. isApkDownloaded derives the download
 * URL, file name and directory from that info, and downloadApk uses those derived fields. The
 * three calls must therefore run in that order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenravio.snacks.data.bean.UpdateInfo;

import java.io.File;

public class UpdateManager
{
    /**
     * Static, so the last computed path is shared by every instance.
     */
    private static String downloadPath;
    private String apkDirectory;
    private String apkFileName;
    private String downloadUrl;
    private BaseAuthDeviceLoader loader = new UpdateLoader(this, AppStep.UPDATE);
    private UpdateInfo updateInfo;
    private String versionName = null;

    public String getDownloadPath()
    {
        return downloadPath;
    }

    public String getVersionName(Context context)
    {
        // Looked up once, then reused from the field.
        if (this.versionName == null)
        {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try
            {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
            }
            this.versionName = packageInfo.versionName;
        }
        return this.versionName;
    }

    public void downloadApk(ListCallback callback)
    {
        FileDownloadTask downloadTask = new FileDownloadTask(this.downloadUrl, this.apkDirectory, this.apkFileName);
        RequestDispatcher.INSTANCE.execute(downloadTask, new DownloadListener(this, callback, downloadTask));
    }

    public void checkUpdate(UpdateListener listener)
    {
        int i = AppNavigator.getVersionCode();
        // The listener hears onStart before the request is sent; the outcome arrives later through
        // UpdateCheckCallback.
        listener.onStart();
        String str = ApiUrlBuilder.buildVersionUpdateUrl(i);
        this.loader.request(true, str, true, new UpdateCheckCallback(this, listener));
    }

    public boolean isApkDownloaded()
    {
        this.downloadUrl = this.updateInfo.url;
        // The file name is the hash of the URL plus .apk, which is the name the exists() check
        // below looks for.
        this.apkFileName = (KeyHasher.hash(this.downloadUrl) + ".apk");
        this.apkDirectory = StorageManager.getInstance().getDirectory(StorageType.DOWNLOAD).getAbsolutePath();
        downloadPath = this.apkDirectory + File.separator + this.apkFileName;
        return new File(this.apkDirectory, this.apkFileName).exists();
    }

    public UpdateInfo getUpdateInfo()
    {
        this.updateInfo = ((UpdateInfo)CacheManager.getInstance().get(AppStep.UPDATE));
        return this.updateInfo;
    }
}
