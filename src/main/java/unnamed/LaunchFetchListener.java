/*
 * Finishes LaunchScreenManager.fetchLaunch. On success it copies the cached Launch into the
 * manager, then notifies the optional callback. A failure is ignored, so the manager keeps its
 * previous launch value.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Launch;

class LaunchFetchListener implements ActionCallback {

    final LaunchScreenManager owner;
    final ListCallback callback;

    LaunchFetchListener(LaunchScreenManager owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {

        owner.launch = (Launch) CacheManager.getInstance().get(AppStep.LAUNCH);

        // The callback may be null, so it is only invoked when one was given.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
