/*
 * Coordinates app update checking and download with dialogs. checkUpdate passes a wrapping
 * callback to the UpdateManager. That callback, UpdateDialogListener and
 * UpdateDownloadDialogListener then call back into the package-private helpers here to show
 * dialogs, start the download or report no new version. They share the progressDialog field and
 * the updateRepository.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.UpdateInfo;
import com.zenravio.snacks.view.widget.RemindDialog;

/**
 * 更新包的业务，封装下载与安装
 */
public class UpdateChecker {

    /**
     * Progress dialog of the running check, set and cleared by UpdateCheckDialogCallback; it is
     * null while no dialog is shown.
     */
    ProgressDialog progressDialog = null;

    UpdateManager updateRepository;

    public UpdateChecker() {
        if (updateRepository == null) {
            updateRepository = new UpdateManager();
        }
    }

    final void showUpdateDialog(Context context,
            UpdateInfo updateInfo,
            boolean isSilentCheck,
            UpdateListener updateListener) {
        DialogUtils.showUpdateDialog(context, updateInfo, new UpdateDialogListener(this, context,
                updateListener));
    }

    /**
     * Silent checks end here with no toast and no onComplete call; non-silent checks show the
     * no-new-version toast and then complete the listener.
     */
    final void handleNoNewVersion(Context context, boolean isSilentCheck,
            UpdateListener updateListener) {
        if (!isSilentCheck) {
            DialogUtils.showToastResource(context, R.string.update_no_new_version);
            if (updateListener != null) {
                updateListener.onComplete();
            }
        }
    }

    /**
     * 提示下载
     */
    protected void showDownloadDialog(Context context) {
        // The dialog texts come from string resources, and confirming leads to startDownload
        // through UpdateDownloadDialogListener.
        RemindDialog.RemindSource source = new RemindDialog.RemindSource();
        source.contentStr = context.getResources().getString(R.string.dialog_download_content);
        source.confirm = context.getResources().getString(R.string.dialog_download_confirm);
        source.cancel = context.getResources().getString(R.string.dialog_download_cancle);
        DialogUtils.showRemindDialog(context, source, new UpdateDownloadDialogListener(this,
                context));
    }

    /**
     * @param context activity environment
     * @param silent if true, no progress dialog and no "no new version" notice are shown
     * @param callback handle the event beyond checkUpdate logical,Listener is not necessary
     */
    public void checkUpdate(Context context, boolean silent, UpdateListener callback) {
        updateRepository.checkUpdate(new UpdateCheckDialogCallback(this, silent, context, callback));
    }

    /**
     * 检测apk是否下载完成
     */
    protected boolean isDownloadReady() {
        return this.updateRepository.isApkDownloaded();
    }

    /**
     * Start to download
     */
    protected void startDownload(Context context) {
        // The download callback installs the APK once the repository reports it as downloaded, and
        // shows any failure message as a toast.
        updateRepository.downloadApk(new UpdateDownloadCallback(this, context));
    }

}
