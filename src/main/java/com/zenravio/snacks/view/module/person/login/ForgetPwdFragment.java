/*
 * Password-reset screen on the shared login web screen. It sends the verification code request
 * through sendSmsCode and submits the number, new password and code to LoginGroup.resetPassword.
 * The subtitle view is taken over as a next button that has an empty click listener.
 */
package com.zenravio.snacks.view.module.person.login;

import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;

/**
 * 忘记密码
 */
public class ForgetPwdFragment extends BaseLoginWebFragment {
    private View nextButton;

    @Override
    protected void bindTitleViews(TextView titleTextView, TextView subTitleTextView) {
        titleTextView.setText(R.string.user_forget_pwd);
        // The subtitle TextView is reused as the next button, so subTitleTextView must not be
        // null.
        nextButton = subTitleTextView;
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void login(String mobi, String pwd) {

    }

    @Override
    protected void registerAccount(String mobi, String safeCode, String pwd) {
        // The argument order is swapped as in the bind screen: the password goes before the safe
        // code.
        loginGroup.resetPassword(mobi, pwd, safeCode);
    }

    @Override
    protected void showVerifyCode(String mobi) {
        // Uses the base class's SMS helper, unlike the bind screen, which calls LoginGroup
        // directly.
        sendSmsCode(mobi);
    }

    @Override
    protected void onVerifyRequested() {

    }

    @Override
    protected boolean needsSecondField() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.register_fragment;
    }

    @Override
    protected String getWebUrl() {
        // Relative path on baseUrl, the same as the other login screens.
        return baseUrl + "/api/Tpl/default/Login/forgetPwd.html";
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
