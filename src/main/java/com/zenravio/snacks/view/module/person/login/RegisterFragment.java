/*
 * Phone-number step of registration, shown as the base class's web page with both input fields
 * enabled. The login, registration, verify and code hooks are left empty here. The fragment's own
 * work is page statistics, the title, and opening the user agreement.
 */
package com.zenravio.snacks.view.module.person.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.model.bean.UrlBean;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.RemindControlTransparent;

//注册手机号
public class RegisterFragment extends BaseLoginWebFragment {
    @Override
    protected void bindTitleViews(TextView leftTitleTextView, TextView rightTitleTextView) {
        leftTitleTextView.setText(R.string.register);
    }

    @Override
    protected boolean needsSecondField() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "注册_输入手机号");
        // Any pause ends the statistics page and also finishes the host Activity, so leaving this
        // screen closes it instead of keeping it on the back stack.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "注册_输入手机号");
    }

    @Override
    protected void onVerifyRequested() {

    }

    @Override
    protected void login(String mobileNumber, String unused) {

    }

    @Override
    protected void registerAccount(String mobileNumber, String unused, String verifyCode) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ac_login_pwd;
    }

    @Override
    protected String getWebUrl() {
        // baseUrl comes from the base class; the register page path is appended to it.
        return baseUrl + "/api/Tpl/default/Login/register.html";
    }

    @Override
    public void showUserAgreement() {
        // A loading dialog covers the agreement request; both callbacks dismiss it.
        RemindControlTransparent.showDialogByResId(getActivity(), R.string.agreement_hint, null);
        UserManager.getInstance().loadAgreement(new UserManager.OnAgreementListener() {
            @Override
            public void onAgreement(UrlBean bean) {
                RemindControlTransparent.dismissDialog();
                // The agreement page opens only when the server returned a non-empty url, passed
                // under the key "url"; an empty url only closes the dialog.
                if (!TextUtils.isEmpty(bean.url)) {
                    Bundle data = new Bundle();
                    data.putString("url", bean.url);
                    LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class, AgreementFragment.class, data);
                }
            }

            @Override
            public void onFail(String failMsg) {
                RemindControlTransparent.dismissDialog();
                // The server's failure message is shown as given.
                RemindControl.showToastMessage(getActivity(), failMsg);
            }
        });
    }

    @Override
    protected void showVerifyCode(String mobileNumber) {

    }

}
