/*
 * Lazily created single instance that holds the current red point info. fetchRedPoint requests
 * data for a type; RedPointUpdateListener then merges the cached response into info according to
 * that type. refreshBadge shows the current cart count at once, then fetches type 1 and shows the
 * updated count.
 */
package unnamed;

import android.widget.TextView;

import com.zenravio.snacks.data.bean.RedPointInfo;

public class RedPointManager {

    RedPointInfo info = new RedPointInfo();
    private BaseAuthDeviceLoader loader;
    private static RedPointManager instance;

    private RedPointManager() {
        loader = new RedPointLoader(this, AppStep.RED_POINT);
    }

    public static RedPointManager getInstance() {

        if (instance == null) {
            instance = new RedPointManager();
        }
        return instance;
    }

    public void applyBadge(TextView view) {
        // A zero count, or no info at all, hides the badge.
        if (info != null && info.cartNum != 0) {
            ViewUtils.show(view);
            view.setText(String.valueOf(info.cartNum));
        } else {
            ViewUtils.hide(view);
        }
    }

    RedPointInfo getCachedInfo() {
        return (RedPointInfo) CacheManager.getInstance().get(AppStep.RED_POINT);
    }

    public void fetchRedPoint(int type, RedPointResultListener listener) {
        String url = ApiUrlBuilder.buildRedPointUrl(type);
        loader.request(true, url, true, new RedPointUpdateListener(this, type, listener));
    }

    public void refreshBadge(TextView numView) {
        this.applyBadge(numView);
        // Fetches through the shared instance while the view updater is bound to this object.
        RedPointManager manager = RedPointManager.getInstance();
        manager.fetchRedPoint(1, new RedPointViewUpdater(this, numView));
    }

    public RedPointInfo getInfo() {
        return info;
    }


    public void clearInfo() {
        // Replaced with a new object rather than set to null.
        info = new RedPointInfo();
    }

}
