/*
 * Answer to the exit dialog in settings: the cancel answer starts the fragment's third-party
 * logout, and the confirm answer takes no action.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

public class SettingExitDialogListener implements ConfirmDialogCallback {

    final SettingFragment settingFragment;

    public SettingExitDialogListener(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        SettingFragment.invokeLogoutThirdParty(this.settingFragment);
    }
}
