/*
 * Wraps the caller's UpdateListener around one update check started by UpdateChecker. Unless the
 * check is silent, it shows a cancelable progress dialog on start and keeps it in the checker's
 * shared progressDialog field. On error and on complete it first forwards to the caller, then
 * dismisses and clears that dialog. It then hands off to the checker, which treats an error as no
 * new version and otherwise shows the update dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.UpdateInfo;

/**
 * 查询callback
 */
class UpdateCheckDialogCallback implements UpdateListener {

    final UpdateChecker checker;

    final boolean silent;

    final Context context;

    final UpdateListener callback;

    UpdateCheckDialogCallback(UpdateChecker checker, boolean silent, Context context,
            UpdateListener callback) {
        this.checker = checker;
        this.silent = silent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // A silent check never creates the dialog, so the later null checks skip the dismissal.
        if (!this.silent) {
            this.checker.progressDialog = new ProgressDialog(this.context,
                    R.style.CustomProgressDialog);
            this.checker.progressDialog.setMessage(this.context
                    .getString(R.string.checking_version));
            this.checker.progressDialog.setCancelable(true);
            this.checker.progressDialog.setCanceledOnTouchOutside(true);
            this.checker.progressDialog.show();
        }

        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public void onError(String message) {
        if (this.callback != null) {
            this.callback.onError(message);
        }
        if (this.checker.progressDialog != null) {
            this.checker.progressDialog.dismiss();
            this.checker.progressDialog = null;
        }

        // For a silent check, this handler shows no toast and makes no completion call.
        this.checker.handleNoNewVersion(this.context, this.silent, this.callback);
    }

    @Override
    public void onComplete() {
        if (this.callback != null) {
            this.callback.onComplete();
        }
        if (this.checker.progressDialog != null) {
            this.checker.progressDialog.dismiss();
            this.checker.progressDialog = null;
        }

        // The update info is read from the repository only after completion has been forwarded and
        // the dialog closed.
        final UpdateInfo updateInfo = this.checker.updateRepository.getUpdateInfo();
        this.checker.showUpdateDialog(this.context, updateInfo, this.silent, this.callback);
    }
}
