/*
 * Download result for the update APK. Success installs it from the repository's download path if
 * the file is ready, and failure shows the message as a toast.
 */
package unnamed;

import android.content.Context;

class UpdateDownloadCallback implements ListCallback {

    final UpdateChecker checker;

    final Context context;

    UpdateDownloadCallback(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // A success reported without a ready file installs nothing.
        if (this.checker.isDownloadReady()) {
            AppNavigator.installApk(this.context, this.checker.updateRepository.getDownloadPath());
        }
    }

    @Override
    public void onFailure(String message) {
        DialogUtils.showToast(this.context, message);
    }
}
