/*
 * Shows a launch image that was downloaded earlier, then fetches fresh launch data. It shows the
 * stored image only while the current time lies inside the stored start and end times and the file
 * exists. The fetch always runs. LaunchImageTask downloads a changed image, and
 * LaunchImageDownloadListener records it, so new content shows on a later call, not this one.
 * isLaunchValid also loads the stored values that LaunchImageTask compares against.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.Launch;

import java.io.File;
import java.util.Date;

public class LaunchScreenManager {

    private BaseAuthDeviceLoader loader;
    Launch launch;
    ListCallback task = new LaunchImageTask(this);
    Long startTime, endTime;
    String imagePath;
    Context context = AppUtil.getContext();

    public LaunchScreenManager() {
        loader = new LaunchLoader(this, AppStep.LAUNCH);
    }

    private void fetchLaunch(ListCallback callback) {
        String url = ApiUrlBuilder.buildLaunchUrl();
        loader.request(true, url, false, new LaunchFetchListener(this, callback));
    }

    private boolean isLaunchValid() {
        // Current time in seconds since the epoch; the stored start and end times are compared in
        // the same unit.
        long currentTime = new Date().getTime() / 1000;
        startTime = TaobaoNavigator.getLaunchStartTime(context);
        endTime = TaobaoNavigator.getLaunchEndTime(context);
        imagePath = TaobaoNavigator.getLaunchImagePath(context);
        // For example, with start 100, end 200 and now 150, the result depends only on whether the
        // stored file exists; with now 250 it is false.
        if (currentTime >= startTime && endTime >= currentTime && imagePath != null) {
            File file = new File(imagePath);
            return file.exists();
        } else {
            return false;
        }
    }

    public void showLaunchScreen(LoadCallback loadCallback, int w, int h) {
        if (this.isLaunchValid()) {
            File file = new File(imagePath);
            CacheManager.getInstance().getFileManager().loadImage(file, loadCallback, w, h);
        }
        // The fetch runs whether or not an image was shown, so the stored launch can be replaced
        // for the next call.
        this.fetchLaunch(task);
    }
}
