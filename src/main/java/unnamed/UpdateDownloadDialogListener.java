/*
 * Answer to the download prompt shown off Wi-Fi: confirming starts the APK download through the
 * checker, and cancelling does nothing.
 */
package unnamed;

import android.content.Context;

class UpdateDownloadDialogListener implements ConfirmDialogCallback {

    final UpdateChecker checker;

    final Context context;

    UpdateDownloadDialogListener(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.checker.startDownload(this.context);
    }
}
