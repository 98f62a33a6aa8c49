/*
 * Answers a confirm dialog. Confirming opens LoginFragment inside a BaseSwitchActivity started as
 * a new task; cancelling does nothing.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.login.LoginFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class LoginRedirectListener implements ConfirmDialogCallback {

     final H5SubjectDetailFragment fragment;

    public LoginRedirectListener(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMainActivity", false);
        // Requires an attached fragment, because its activity is passed as the launch context.
        ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(),
                BaseSwitchActivity.class, LoginFragment.class, bundle
        );
    }

    @Override
    public void onCancel() {
    }
}
