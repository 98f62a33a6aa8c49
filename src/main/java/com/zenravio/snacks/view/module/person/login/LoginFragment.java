/*
 * General login screen on the shared login web screen. Its own clicks start the forgot-password or
 * register screens for request 292, or begin a QQ, WeChat or Weibo login through LoginGroup. A
 * returned result code 291 that carries a true "result_key_is_success" extra is passed up to the
 * host and the host finishes. Returning from request 292 with a user who has a positive uid but no
 * mobile triggers loginBySocial. That method logs out of the matching social platform and then out
 * locally, clears red points and closes the screen.
 */
package com.zenravio.snacks.view.module.person.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.model.bean.User;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.social.ResultListener;
import com.zenravio.social.base.Platform;
import com.zenravio.social.manager.SocialComponent;

import lannotro.utils.Strings;

/**
 * 通用登陆
 */
public class LoginFragment extends BaseLoginWebFragment {

    private void loginBySocial() {
        // Maps the stored login type to a platform. For example, type 2 gives WEIXIN and type 3
        // gives SINA.
        int loginType = UserManager.getInstance().getUser().getLoginType();
        Platform platform;
        if (loginType == 1) {
            platform =Platform.QQ;
        }else if (loginType == 2) {
            platform = Platform.WEIXIN;
        } else if (loginType == 3) {
            platform = Platform.SINA;
        } else {
            // Any other type has no platform session to end, so the local logout happens at once.
            UserManager.getInstance().logout();
            clearRedPoint();
            getActivity().finish();
            return;
        }
        SocialComponent.create(platform, getActivity()).logout(new ResultListener() {
            @Override
            public void onResult(boolean isSuccess, String errmsg) {
                // The local logout, red point clearing and finish only happen after a successful
                // social logout. On failure the user stays logged in and the screen stays open.
                if (isSuccess) {
                    UserManager.getInstance().logout();
                    clearRedPoint();
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 清除红点
     */
    final void clearRedPoint() {
        RedPointManager.getInstance().clear();
    }

    @Override
    protected void bindTitleViews(TextView titleTextView, TextView subTitleTextView) {
        titleTextView.setText(R.string.user_login);
    }

    @Override
    protected void login(String mobi, String pwd) {

    }

    @Override
    protected void registerAccount(String mobi, String safeCode, String pwd) {

    }

    @Override
    protected void showVerifyCode(String mobi) {

    }

    @Override
    protected void onVerifyRequested() {

    }

    @Override
    protected boolean needsSecondField() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.register_fragment;
    }

    @Override
    protected String getWebUrl() {
        return baseUrl + "/api/Tpl/default/Login/login.html";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code, so a 291 result wins even when it
        // answers request 292.
        if (resultCode == 291) {
            // Missing data counts as failure, and getActivity is checked because the fragment may
            // already be detached.
            final boolean isSuccess = data != null ? data.getBooleanExtra("result_key_is_success", false) : false;
            if (isSuccess && getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("result_key_is_success", true);
                // Passes the same 291 code and success flag up to whoever started this screen.
                getActivity().setResult(291, intent);
                getActivity().finish();
            }
        } else if (requestCode == 292) {
            User user = UserManager.getInstance().getUser();
            // A user without a mobile but with a uid parsed to a positive number is taken as a
            // social login. Such a user is logged out after returning from the register or reset
            // screens.
            if (user != null && TextUtils.isEmpty(user.getMobile())
                    && Strings.parseIntOrZero(user.getUid()) > 0) {
                loginBySocial();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.forget_pwd_tv:
                // Both sub-screens use request code 292, and onActivityResult handles them the
                // same way.
                LaunchUtil.startFragmentForResult(292,
                        (Context) getActivity(), BaseSwitchActivity.class, ForgetPwdFragment.class, (Bundle) null);
                break;
            case R.id.register_tv:
                LaunchUtil.startFragmentForResult(292,
                        (Context) getActivity(), BaseSwitchActivity.class, RegisterFragment.class, (Bundle) null);
                break;
            case R.id.login_qq_btn:
                // Social logins go through the shared LoginGroup, and their results reach
                // SocialComponent through the host activity.
                loginGroup.loginWithQq();
                break;
            case R.id.login_wx_btn:
                loginGroup.loginWithWeixin();
                break;
            case R.id.login_wb_btn:
                loginGroup.loginWithSina();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same label, so the page time is recorded for each visit.
        StatService.onPageStart(getActivity(), "登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "登录");
    }
}
