/*
 * Posted to the UI thread by SettingCacheTask, it writes the measured cache size into the
 * clear-cache item's hint title.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.SettingFragment;

class SettingCacheHintUpdater implements Runnable {

    final SettingCacheTask cacheTask;

    final String cacheSize;

    SettingCacheHintUpdater(SettingCacheTask task, String size) {
        this.cacheTask = task;
        this.cacheSize = size;
    }

    @Override
    public void run() {
        SettingFragment.getClearItem(this.cacheTask.settingFragment).setMessageHintTitle(
                this.cacheSize);
    }
}
