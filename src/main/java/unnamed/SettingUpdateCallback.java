/*
 * Update listener for the settings screen that reacts only to errors, showing the message as a
 * toast while the fragment is attached.
 */
package unnamed;

import android.text.TextUtils;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

public class SettingUpdateCallback implements UpdateListener {

    final SettingFragment settingFragment;

    public SettingUpdateCallback(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String message) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither produces a
        // toast.
        if (!TextUtils.isEmpty(message) && this.settingFragment.getActivity() != null) {
            DialogUtils.showToast(this.settingFragment.getActivity(), message);
        }
    }

    @Override
    public void onComplete() {
    }
}
