/*
 * Binds a phone number to the account using the shared form with captcha and code. It relabels the
 * button for binding, and submit sends phone, code and password to bindAccount.
 */
package com.zenravio.snacks.view.module.login;

import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;

import unnamed.UserManager;

public class BindMobiFragment extends BaseLoginFragment {

    @Override
    protected void setTitle(TextView title, TextView finishView) {
        title.setText(R.string.login_title_bind);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void submit(String phone, String code, String pwd) {
        this.presenter.bindAccount(phone, code, pwd);
    }

    @Override
    public View createView() {
        View view = super.createView();
        this.loginButton.setText(R.string.login_btn_bind);
        return view;
    }

    @Override
    public boolean requiresCode() {
        return true;
    }

    @Override
    public void destroyView() {
        // Leaving without a completed login clears the held user data before the base cleanup
        // runs.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().clearUser();
        }
        super.destroyView();
    }
}
