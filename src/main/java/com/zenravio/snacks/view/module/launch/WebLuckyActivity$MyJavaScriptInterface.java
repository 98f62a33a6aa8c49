/*
 * Exposes methods that the page's JavaScript can call on WebLuckyActivity. isLogin reports the
 * login state to the page through setIsLogin. When the user is logged out, it also offers a dialog
 * leading to the login screen. setTitle and onClickShare post their UI work to the activity's
 * mHandler. openGoodsDetail starts the goods detail screen directly.
 */
package com.zenravio.snacks.view.module.launch;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.login.LoginFragment;
import com.zenravio.snacks.view.widget.RemindDialog;

import unnamed.ActivityNavigator;
import unnamed.ConfirmDialogCallback;
import unnamed.DialogUtils;
import unnamed.UserManager;

class WebLuckyActivity$MyJavaScriptInterface {

    /**
     * Activity whose package-private fields and methods each bridge method uses.
     */
    final WebLuckyActivity activity;

    WebLuckyActivity$MyJavaScriptInterface(WebLuckyActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void isLogin() {
        if (!UserManager.getInstance().isLogin()) {
            // Answers the page with checkLogin(false) before the reminder dialog is shown.
            activity.setIsLogin(false);
            final RemindDialog.RemindSource remindSource = new RemindDialog.RemindSource();
            activity.getResources();
            remindSource.contentStr = "登录后才能参加活动哟~";
            remindSource.confirm = "去登录";
            remindSource.cancel = "稍后吧";
            // Bridge calls run on the WebView's bridge thread; the dialog is shown on the UI thread.
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showRemindDialog(activity, remindSource,
                            new ConfirmDialogCallback() {

                        @Override
                        public void onConfirm() {
                            // Opens LoginFragment inside BaseSwitchActivity as a new task, with no
                            // arguments.
                            ActivityNavigator.startFragmentActivityNewTask(activity, BaseSwitchActivity.class, LoginFragment.class, null);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        } else {
            activity.setIsLogin(true);
        }
    }

    @JavascriptInterface
    public void setTitle(final String str) {
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Changes the header TextView that initView first set.
                activity.title.setText(str);
            }
        });
    }

    @JavascriptInterface
    public void onClickShare(final String shareTitle, final String shareDesc, final String shareImgUrl) {
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, because setShareListener shows toasts and a dialog.
                activity.setShareListener(shareTitle, shareDesc, shareImgUrl);
            }
        });
    }

    @JavascriptInterface
    public void openGoodsDetail(int goodsId) {
        // Unlike setTitle and onClickShare, this method starts the screen without posting to
        // mHandler.
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", goodsId);
        bundle.putInt("enterSource", 19);
        ActivityNavigator.startFragmentActivityNewTask(activity, BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
    }
}
