/*
 * Screen for binding a mobile number, built on the shared login web screen. It reveals the mobile
 * input row and relabels the submit button. It sends the form's number, password and code to
 * LoginGroup.bindMobile. The separate bind button loads the user agreement address and opens it in
 * AgreementFragment. Leaving the screen without being logged in forces a logout, so a
 * half-finished binding leaves no session behind. Page start and end are reported to StatService
 * under the same label, so each visit is counted once.
 */
package com.zenravio.snacks.view.module.person.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.manager.global.UserManager.OnAgreementListener;
import com.zenravio.snacks.model.bean.UrlBean;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.RemindControlTransparent;

/**
 * 绑定手机号
 */
public class BindMobiFragment extends BaseLoginWebFragment {

    private View mobileContainer;
    private View bindButton;

    private void onBindClick(View v) {
        //显示协议
        showUserAgreement();
    }

    @Override
    protected void bindTitleViews(TextView titleTextView, TextView subTitleTextView) {
        titleTextView.setText(R.string.user_bindmobi);
    }

    @Override
    protected void login(String mobi, String pwd) {

    }

    @Override
    protected void registerAccount(String mobi, String safeCode, String pwd) {
        // The safe code goes last here, so the argument order differs from the one this method
        // receives.
        loginGroup.bindMobile(mobi, pwd, safeCode);
    }

    @Override
    protected void showVerifyCode(String mobi) {
        MyLogUtil.log("绑定手机号========================================================0");
        // Passes null as the second argument. The listener only writes log lines, so countdown and
        // UI feedback are not handled on this path.
        loginGroup.requestVerifyCode(mobi, null, new LoginGroup.GetCodeListener() {
            @Override
            public void onCodeStart() {
            }

            @Override
            public void onCodeRequested() {
                MyLogUtil.log("绑定手机号========================================================01");
            }

            @Override
            public void onCountdown(int count) {
            }

            @Override
            public void onCodeReceived() {
                MyLogUtil.log("绑定手机号========================================================02");
            }
        });
    }

    @Override
    public View createView() {
        View view = super.createView();

        mobileContainer = view.findViewById(R.id.layout_mobi);
        // The mobile row is hidden in the shared layout unless a screen shows it, and this screen
        // needs the number.
        mobileContainer.setVisibility(View.VISIBLE);
        bindButton = view.findViewById(R.id.bind_btn);
        bindButton.setOnClickListener(v -> onBindClick(v));

        // submitButton comes from the base class and is only valid after super.createView has run.
        submitButton.setText(R.string.complete);
        return view;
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
    public void onDestroy() {
        super.onDestroy();
        // If binding did not end in a logged-in state, logout clears whatever partial session the
        // flow left.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().logout();
        }
    }

    @Override
    protected String getWebUrl() {
        // Appended to baseUrl from the base class, so the page changes with the configured server.
        return baseUrl + "/api/Tpl/default/Login/bind.html";
    }

    /**
     * 显示用户协议
     */
    @Override
    public void showUserAgreement() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        RemindControlTransparent.showDialogByResId(getActivity(), R.string.loading, null);
        UserManager.getInstance().loadAgreement(new OnAgreementListener() {
            @Override
            public void onAgreement(UrlBean protocol) {
                RemindControlTransparent.dismissDialog();
                // An empty or null url dismisses the dialog silently and opens nothing.
                if (!TextUtils.isEmpty(protocol.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", protocol.url);
                    // The address travels in a bundle under "url", which is the key
                    // AgreementFragment reads from its host's intent.
                    LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class, AgreementFragment.class, bundle);
                }
            }

            @Override
            public void onFail(String msg) {
                RemindControlTransparent.dismissDialog();
                // The failure message from UserManager is shown as a toast.
                RemindControl.showToastMessage(getActivity(), msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "绑定手机号");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "绑定手机号");
    }
}
