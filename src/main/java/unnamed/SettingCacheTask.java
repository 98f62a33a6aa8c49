/*
 * Measures the cache size on whatever thread runs it, then hands the text to the UI thread for
 * display.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

public class SettingCacheTask implements Runnable {

    final SettingFragment settingFragment;

    public SettingCacheTask(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void run() {
        final String cacheSize = CacheManager.getInstance().getCacheSize();
        // If the fragment has no activity, the size is computed but never shown.
        if (this.settingFragment.getActivity() != null) {
            this.settingFragment.getActivity().runOnUiThread(
                    new SettingCacheHintUpdater(this, cacheSize));
        }
    }
}
