/*
 * Resets a password using the shared form with captcha and code, and submit sends phone, code and
 * new password to changePassword.
 */
package com.zenravio.snacks.view.module.login;

import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;

import unnamed.ForgetPwdClickListener;

public class ForgetPwdFragment extends BaseLoginFragment {

    private View finishView;

    @Override
    protected void setTitle(TextView title, TextView finishView) {
        title.setText(R.string.login_title_forget);
        this.finishView = finishView;

        // The right title view becomes the visible action, since createView hides the main button;
        // its click goes to a ForgetPwdClickListener holding this fragment.
        finishView.setVisibility(View.VISIBLE);
        finishView.setText(R.string.finish);
        finishView.setOnClickListener(new ForgetPwdClickListener(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void submit(String phone, String code, String pwd) {
        this.presenter.changePassword(phone, code, pwd);
    }

    @Override
    public View createView() {
        View view = super.createView();
        this.loginButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean requiresCode() {
        return true;
    }

}
