/*
 * Runnable that clears the cache through the CacheManager singleton, on whatever thread runs it.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

public class SettingClearTask implements Runnable {

    final SettingFragment settingFragment;

    public SettingClearTask(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void run() {
        CacheManager.getInstance().clearCache();
    }
}
