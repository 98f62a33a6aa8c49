/*
 * Answer to the clear-cache confirmation dialog: confirming asks the fragment to clear the cache
 * and notify, and cancelling does nothing.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

public class SettingClearCacheDialogListener implements ConfirmDialogCallback {

    final SettingFragment settingFragment;

    public SettingClearCacheDialogListener(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onConfirm() {
        SettingFragment.invokeClearCacheAndNotify(this.settingFragment);
    }

    @Override
    public void onCancel() {
    }
}
