/*
 * Drives the app-update flow: checkUpdate asks UpdateManager for update info and shows a progress
 * dialog unless silent, then shows an update remind dialog when the check finishes. Confirming
 * that dialog does one of three things: it opens an already-downloaded file, downloads at once
 * when AppContext reports Wi-Fi, or asks first through a second dialog. The progressDialog field
 * is shared by the check callbacks: onStart creates it, and whichever of onError or onFinish runs
 * dismisses it and clears it. Download results come back through ILoadingListener, which opens the
 * file on success and toasts the error text on failure.
 */
package com.zenravio.snacks.view.module.person.setting;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.global.UpdateManager;
import com.zenravio.snacks.model.bean.UpdateInfo;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.dialog.RemindDialog.RemindSource;
import com.zenravio.snacks.view.util.RemindControl;

public class UpdateController {
    /**
     * Callbacks for the caller of checkUpdate. The same interface is also handed to
     * UpdateManager.checkUpdate, which drives the controller's own implementation.
     */
    public interface OnUpdateListener {
        void onStart();

        void onError(String error);

        void onFinish();
    }

    UpdateManager updateManager;

    /**
     * Non-null only while a non-silent check is showing progress. It is reset to null after
     * dismissal so the next check starts without a stale dialog.
     */
    ProgressDialog progressDialog = null;


    public UpdateController() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
    }

    /**
     * On confirm, listener.onFinish runs only on the two download paths, not when an
     * already-downloaded file is opened. On cancel it always runs when a listener is given.
     */
    final void showUpdateRemind(final Context context, UpdateInfo updateInfo, boolean silent, final OnUpdateListener listener) {
        RemindControl.showUpdateDialog(context, updateInfo, new RemindControl.OnRemindListener() {

            @Override
            public void onConfirm() {
                // hasUpdate means the file is already downloaded, so its path is passed to
                // Util.openFile instead of fetching it again.
                if (hasUpdate()) {
                    Util.openFile(context, updateManager.getFilePath());
                } else {
                    // Off Wi-Fi the download is not started here; showUpdateConfirm asks first and
                    // starts it only on confirm.
                    if (AppContext.isWifi()) {
                        downloadUpdate(context);
                    } else
                        showUpdateConfirm(context);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * The latest-version toast appears only for a non-silent check. The listener must be non-null
     * when silent is false, since it is called without a null check.
     */
    final void remindNoUpdate(Context context, boolean silent, OnUpdateListener listener) {
        if (!silent) {
            RemindControl.showToast(context, R.string.is_latest_version);
            listener.onFinish();
        }
    }

    protected void downloadUpdate(final Context context) {
        updateManager.downloadUpdate(new ILoadingListener() {

            @Override
            public void onSuccess() {
                // isDownloaded is checked again after success, so nothing is opened if the manager
                // reports no file.
                if (hasUpdate()) {
                    Util.openFile(context, updateManager.getFilePath());
                }
            }

            @Override
            public void onFail(String error) {
                RemindControl.showToastMessage(context, error);
            }
        });
    }

    public void checkUpdate(final Context context, final boolean silent, final OnUpdateListener listener) {
        // onStart creates the dialog that onError and onFinish dismiss, so those two only find a
        // dialog to close if onStart ran before them.
        updateManager.checkUpdate(new OnUpdateListener() {
            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // A non-silent check still shows the latest-version toast after an error, and the
                // caller's onFinish then follows its onError.
                remindNoUpdate(context, silent, listener);
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Update info is read only once the check has finished, and the caller's onFinish
                // has already run before the remind dialog appears.
                UpdateInfo updateInfo = updateManager.fetchUpdateInfo();
                showUpdateRemind(context, updateInfo, silent, listener);
            }

            @Override
            public void onStart() {
                // Silent checks show no progress UI. The dialog can be closed by back or an
                // outside touch, but only the end callbacks clear the field.
                if (!silent) {
                    progressDialog = new ProgressDialog(context, R.style.MyDialog);
                    progressDialog.setMessage(context.getString(R.string.checking_update));
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                }

                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }


    /**
     * Reports whether the update file is already downloaded, not whether a newer version exists.
     */
    protected boolean hasUpdate() {
        return updateManager.isDownloaded();
    }

    /**
     * Reached only off Wi-Fi. A cancel does nothing, so the update stays undownloaded until the
     * next check.
     */
    protected void showUpdateConfirm(final Context context) {
        RemindSource source = new RemindSource();
        source.message = context.getResources().getString(R.string.upgrade_must_wifi);
        source.firstButtonText = context.getResources().getString(R.string.upgrade_now);
        source.secondButtonText = context.getResources().getString(R.string.later_to_talk);
        RemindControl.showRemindDialog(context, source, new RemindControl.OnRemindListener() {

            @Override
            public void onConfirm() {
                downloadUpdate(context);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
