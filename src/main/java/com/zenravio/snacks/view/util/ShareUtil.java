/*
 * Opens the share dialog and, once a target is picked, loads the share image, packs title,
 * description, url, image link and drawable into a ShareBean, and passes the built share data to
 * the handler for the target's platform. A null target copies the url to the clipboard instead.
 * The IShareResult callback gets 1 when the platform reports success and 0 on a reported failure
 * or a failed image load.
 */
package com.zenravio.snacks.view.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ShareBean;
import com.zenravio.snacks.view.widget.ShareDialog;

import unnamed.AppNavigator;
import unnamed.CacheManager;
import unnamed.DialogUtils;
import unnamed.LoadCallback;
import unnamed.ShareCallback;
import unnamed.ShareManager;
import unnamed.ShareParamsBuilder;
import unnamed.ShareTarget;

/** Shares a web page from the share dialog (the link entry copies it); the result gets 1 when shared, else 0. */
public class ShareUtil {

    public interface IShareResult {
        void onShareResult(int point);
    }

    public void share(final Activity activity, final String title, final String desc, final String url,
                      final String imageLink, final IShareResult result) {
        final ShareDialog dialog = ShareDialog.show(activity);
        dialog.setOnClickListener(new ShareDialog.OnClickListener() {
            @Override
            public void onShare(final ShareTarget target) {
                dialog.dismiss();
                // A null target is the copy-link entry; the dialog is already dismissed and no
                // result is reported on this path.
                if (target == null) {
                    AppNavigator.copyText(activity, url);
                    DialogUtils.showToastResource(activity, R.string.copySuccess);
                    return;
                }
                // The image is loaded first because the share data carries the loaded drawable
                // along with its link.
                CacheManager.getInstance().getImageLoader().load(imageLink, new LoadCallback() {
                    @Override
                    public void onSuccess(Drawable drawable, boolean isImmediate) {
                        if (drawable == null) {
                            return;
                        }
                        ShareBean bean = new ShareBean();
                        bean.setTitle(title);
                        bean.setDesc(desc);
                        bean.setContentUrl(url);
                        bean.setImgUrl(imageLink);
                        bean.setDrawable(drawable);
                        ShareManager.getHandler(target.getPlatform(), activity).share(
                                new ShareParamsBuilder().buildShareData(target, bean), target, new ShareCallback() {
                                    @Override
                                    public void onResult(boolean success, String message) {
                                        // The platform's message is shown as a toast whether the
                                        // share succeeded or not.
                                        DialogUtils.showToast(activity, message);
                                        result.onShareResult(success ? 1 : 0);
                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                        result.onShareResult(0);
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog; the result callback is not called.
                dialog.dismiss();
            }
        });
    }
}
