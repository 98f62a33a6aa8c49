/*
 * Password-setting step of registration for the mobile number passed in the arguments under
 * mobNum, using the single-field form. Asking for a verification code starts the shared LoginGroup
 * countdown and code request. Submitting signs up through LoginGroup and can then open the
 * personal page in a new task.
 */
package com.zenravio.snacks.view.module.person.login;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.PersonFragment;
import com.zenravio.snacks.view.util.LaunchUtil;

public class RegisterSetPwdFragment extends BaseLoginWebFragment {
    private String mobileNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Read once at creation; later requests use this number, not the one handed to the hooks.
        mobileNumber = bundle.getString("mobNum");
    }

    @Override
    protected boolean needsSecondField() {
        // Only one input field is shown besides the code.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "注册_设置密码");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "注册_设置密码");
    }

    @Override
    protected void onVerifyRequested() {
        MyLogUtil.log("注册的手机号码=========================================" + mobileNumber);
        // The number goes as the account and the second argument is null; every listener callback
        // is empty, so nothing on this page reacts to ticks or results.
        loginGroup.requestCodeWithCountdown(mobileNumber, null, new LoginGroup.GetCodeListener() {
            @Override
            public void onCountdownTick(int ticks) {

            }

            @Override
            public void onCountdownEnd() {

            }

            @Override
            public void onCodeSent() {

            }

            @Override
            public void onCodeFailed() {

            }
        });

    }

    @Override
    protected void login(String verifyCode, String password) {
        // The base class passes the code first and the password second, while signUp expects the
        // number, then the password, then the code.
        loginGroup.signUp(mobileNumber, password, verifyCode);
        MyLogUtil.log("注册的手机号码" + mobileNumber);
        if (!loginGroup.canLogin()) {
            return;
        }
        LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class, PersonFragment.class, null);
    }

    @Override
    protected void registerAccount(String mobileNumber, String unused, String verifyCode) {

    }

    @Override
    protected void bindTitleViews(TextView leftTitleTextView, TextView rightTitleTextView) {
        // The title is a literal string here, not a resource.
        leftTitleTextView.setText("设置登录密码");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ac_login_pwd;
    }

    @Override
    protected String getWebUrl() {
        // Same baseUrl as the other steps, with the password page path appended.
        return baseUrl + "/api/Tpl/default/Login/loginPwd.html";
    }

    @Override
    protected void showVerifyCode(String mobileNumber) {

    }


}
