/*
 * Signs in by phone and password, or through QQ, Weixin or Sina, on the shared form. The code rows
 * are hidden, and no captcha is fetched because requiresCode is false. Its own clicks start
 * third-party logins on the presenter or open the forget-password and register screens with
 * request code 292. onActivityResult passes a successful result code 291 up to the host activity.
 * After a 292 screen returns, it may retry the saved third-party login for a user who has no
 * mobile number.
 */
package com.zenravio.snacks.view.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.User;
import com.zenravio.snacks.view.base.BaseSwitchActivity;

import unnamed.ActivityNavigator;
import unnamed.LoginResultListener;
import unnamed.RedPointManager;
import unnamed.SharePlatform;
import unnamed.ShareManager;
import unnamed.StringUtils;
import unnamed.UserManager;

public class LoginFragment extends BaseLoginFragment {

    private View qqView;
    private View weixinView;
    private View weiboView;

    private View forgetPwdView;
    private View quickRegisterView;

    /**
     * Static bridge that lets other classes run the private clearSession.
     */
    public static void clearSession(LoginFragment fragment) {
        fragment.clearSession();
    }

    @Override
    protected void setTitle(TextView title, TextView finish) {
        title.setText(R.string.login_title_login);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void submit(String phone, String code, String pwd) {
        this.presenter.login(phone, pwd);
    }

    @Override
    public View createView() {
        // Base setup runs first, so the third-party and link views are found in the
        // already-inflated layout.
        View view = super.createView();
        this.qqView = view.findViewById(R.id.login_qq);
        this.weixinView = view.findViewById(R.id.login_weixin);
        this.weiboView = view.findViewById(R.id.login_weibo);
        this.forgetPwdView = view.findViewById(R.id.login_forget_pwd);
        this.quickRegisterView = view.findViewById(R.id.login_quick_register);
        this.forgetPwdView.setVisibility(View.VISIBLE);
        this.quickRegisterView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.login_three_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.login_item_three).setVisibility(View.VISIBLE);
        // The code and image-code rows are hidden because password login neither validates nor
        // fetches them.
        view.findViewById(R.id.login_item_code).setVisibility(View.GONE);
        view.findViewById(R.id.login_item_img_code).setVisibility(View.GONE);

        this.qqView.setOnClickListener(this);
        this.weixinView.setOnClickListener(this);
        this.weiboView.setOnClickListener(this);
        this.forgetPwdView.setOnClickListener(this);
        this.quickRegisterView.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean requiresCode() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is tested before the request code, so a 292 screen that returns 291
        // takes this branch; for example, data whose result_key_is_success is true makes this
        // activity return 291 with the same flag and close.
        if (resultCode == 291) {
            boolean isSuccess = data != null ? data.getBooleanExtra("result_key_is_success", false) : false;
            if (isSuccess && getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("result_key_is_success", true);
                getActivity().setResult(291, intent);
                getActivity().finish();
            }
        } else if (requestCode == 292) {
            User user = UserManager.getInstance().getUser();
            // A user with an empty mobile number but a uid that parses above zero is sent back
            // through the saved third-party login.
            if (TextUtils.isEmpty(user.getMobiNum()) && StringUtils.parseNumber(user.getUid()) > 0) {
                loginWithSavedPlatform();
            }
        }
    }

    /**
     * 使用用户上次使用的第三方平台进行登录
     */
    private void loginWithSavedPlatform() {
        int platform = UserManager.getInstance().getUser().getPlatform();
        SharePlatform sharePlatform;
        // Stored values 1, 2 and 3 map to QQ, Weixin and Sina; any other value logs out, clears
        // red-point info and closes the screen instead of authorizing.
        if (platform == 1) {
            sharePlatform = SharePlatform.QQ;
        } else if (platform == 2) {
            sharePlatform = SharePlatform.WEIXIN;
        } else if (platform == 3) {
            sharePlatform = SharePlatform.SINA;
        } else {
            UserManager.getInstance().logout(getActivity());
            clearSession();
            getActivity().finish();
            return;
        }
        // The LoginResultListener built with this fragment receives the authorization result.
        ShareManager.getHandler(sharePlatform, getActivity()).authorize(new LoginResultListener(LoginFragment.this));
    }

    private void clearSession() {
        RedPointManager.getInstance().clearInfo();
    }

    @Override
    public void onClick(View v) {
        // The base handles the shared fields first; ids bound only by this class are matched
        // below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_qq:
                this.presenter.loginQQ();
                break;
            case R.id.login_weixin:
                this.presenter.loginWeixin();
                break;
            case R.id.login_weibo:
                this.presenter.loginSina();
                break;
            case R.id.login_forget_pwd:
                // Both screens use request code 292, which onActivityResult checks on return.
                ActivityNavigator.startFragmentActivityForResult(292, getActivity(),
                        BaseSwitchActivity.class, ForgetPwdFragment.class, null);
                break;
            case R.id.login_quick_register:
                ActivityNavigator.startFragmentActivityForResult(292, getActivity(),
                        BaseSwitchActivity.class, RegisterFragment.class, null);
                break;
        }
    }

}
