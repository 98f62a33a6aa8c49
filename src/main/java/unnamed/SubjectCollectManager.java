/*
 * Process-wide manager for the user's subject collection, using collect type 1. A network-only
 * loader sends add, single-delete, batch-delete and collect-status requests. A caching loader
 * pages the collected subjects into the COLLECT_SUBJECT cache, with the last cached id as a cursor
 * and 20 per page. A batch delete maps list positions to subject ids before sending, and its
 * callback then trims those positions from the cache.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class SubjectCollectManager {
    private static SubjectCollectManager instance;

    private final int collectType = 1; //0:商品,1:专题

    private BaseAuthDeviceLoader deleteSource;
    private BaseAuthDeviceLoader listSource;

    private SubjectCollectManager() {
        deleteSource = new SubjectCollectNetworkSource(this);
        listSource = new SubjectCollectListSource(this, CollectType.COLLECT_SUBJECT);
    }

    /**
     * The instance is created on the first call, and later calls return that same instance.
     */
    public static SubjectCollectManager getInstance() {
        if (instance == null) {
            instance = new SubjectCollectManager();
        }
        return instance;
    }

    public void addCollect(int subjectId, ListCallback callback) {
        String url = ApiUrlBuilder.buildCollectUrl(subjectId, collectType);
        deleteSource.execute(url, deleteSource.createCallbackPair(callback));
    }

    /**
     * Every given position must exist in the cached list; a null or empty index array sends
     * nothing and never calls back.
     */
    public void deleteCollects(final Context context, final int[] delIndexs, final ListCallback callback) {
        if (delIndexs == null || delIndexs.length == 0)
            return;
        List<Subject> collects = getCollects();
        final List<Integer> delIDs = new ArrayList<Integer>();
        for (int i = 0; i < delIndexs.length; i++) {
            // The ids are captured now, so they match the positions the callback will remove after
            // the request.
            delIDs.add(collects.get(delIndexs[i]).id);
        }
        String url = ApiUrlBuilder.buildCollectOptUrl(delIDs, collectType);
        deleteSource.execute(url, new SubjectCollectDeleteCallback(this,
                delIndexs, context, delIDs, callback));
    }

    public void loadCollects(boolean isRefresh, ListCallback callback) {
        if (isRefresh) {
            listSource.reset();
        }
        List<Subject> cache = getCollects();
        int lastId = 0;
        // With cached subjects ending in id 9 the cursor is 9; with no cache it is 0.
        if (cache != null && cache.size() != 0) {
            lastId = cache.get(cache.size() - 1).id;
        }
        String url = ApiUrlBuilder.buildCollectSubjectUrl(lastId, listSource.page, 20);
        listSource.load(isRefresh, url, true, listSource.createCallbackPair(callback));
    }

    public List<Subject> getCollects() {
        return (List<Subject>)CacheManager.getInstance().get(CollectType.COLLECT_SUBJECT);
    }

    public void deleteCollect(int subjectId, ListCallback callback) {
        List<Integer> delIDs = new ArrayList<Integer>();
        delIDs.add(subjectId);
        String url = ApiUrlBuilder.buildCollectOptUrl(delIDs, collectType);
        deleteSource.execute(url, deleteSource.createCallbackPair(callback));
    }

    public boolean isLoading() {
        return listSource.loading;
    }

    /**
     * True as soon as the list loader holds any cache object, whatever its content.
     */
    public boolean hasCache(){
        return listSource.cache != null;
    }

    /**
     * Uses the network-only loader, so the status reply is never cached.
     */
    public void loadCollectStatus(int subjectId, ListCallback callback){
        String url = ApiUrlBuilder.buildPushFavUrl(subjectId);
        deleteSource.execute(url, deleteSource.createCallbackPair(callback));
    }
}
