/*
 * Answers the login prompt: cancel does nothing, and confirm opens the login screen.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.login.LoginFragment;

public class LoginPromptDialogListener implements ConfirmDialogCallback{
    final H5GoodsDetailFragment fragment;

    public LoginPromptDialogListener(H5GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The bundle carries isInMainActivity as false for LoginFragment, and the hosting activity
        // is started as a new task.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMainActivity", false);
        // 转到登录界面
        ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, LoginFragment.class, bundle);
    }
}
