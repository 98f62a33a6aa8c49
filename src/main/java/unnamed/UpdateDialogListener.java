/*
 * Answers the update dialog. Confirm installs an APK that is already downloaded; otherwise it
 * downloads directly on Wi-Fi, or asks first on other networks. Cancel only completes the caller's
 * listener.
 */
package unnamed;

import android.content.Context;

/**
 * 更新弹出框的确定与取消处理
 */
class UpdateDialogListener implements ConfirmDialogCallback {

    final UpdateChecker checker;

    final Context context;

    final UpdateListener callback;

    UpdateDialogListener(UpdateChecker checker, Context context, UpdateListener callback) {
        this.checker = checker;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (this.checker.isDownloadReady()) {
            AppNavigator.installApk(this.context, this.checker.updateRepository.getDownloadPath());
        } else {
            // Off Wi-Fi, the user must confirm a second dialog before any download starts.
            if (AppUtil.isWifiConnected()) {
                this.checker.startDownload(this.context);
            } else {
                this.checker.showDownloadDialog(this.context);
            }

            // onComplete is sent only on the download branch; the install branch sends none.
            if (this.callback != null) {
                this.callback.onComplete();
            }
        }
    }

    @Override
    public void onCancel() {
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
