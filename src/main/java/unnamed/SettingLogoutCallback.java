/*
 * Handles the result of the third-party logout. On success it logs the user out, clears app data
 * and finishes the activity; a failed result changes nothing.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

public class SettingLogoutCallback implements ShareCallback {

    final SettingFragment settingFragment;

    public SettingLogoutCallback(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            UserManager.getInstance().logout(this.settingFragment.getActivity());
            SettingFragment.invokeClearAppData(this.settingFragment);
            this.settingFragment.getActivity().finish();
        }
    }
}
