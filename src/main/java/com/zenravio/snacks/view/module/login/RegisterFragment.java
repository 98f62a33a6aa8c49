/*
 * Registers a new account using the shared form with captcha and code, labels the button for
 * registration, and submits phone, code and password to register.
 */
package com.zenravio.snacks.view.module.login;

import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;

public class RegisterFragment extends BaseLoginFragment {

    @Override
    protected void setTitle(TextView title, TextView finishView) {
        title.setText(R.string.login_title_register);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void submit(String phone, String code, String pwd) {
        this.presenter.register(phone, code, pwd);
    }

    @Override
    public View createView() {
        View view = super.createView();
        // Set after super.createView, once findViews has filled loginButton.
        this.loginButton.setText(R.string.login_btn_register);
        return view;
    }

    @Override
    public boolean requiresCode() {
        return true;
    }

}
