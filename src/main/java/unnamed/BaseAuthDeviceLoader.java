package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a subclass's request and keeps what it answers in CacheManager under this loader's key:
 * a first page replaces the list, a later one is appended. "NO DATA" marks the end of the list.
 */
public abstract class BaseAuthDeviceLoader {

	private final AddressOption key;
	public int page = 1;
	public boolean noMore;
	public boolean finished;
	public Object cache;
	/** True while a list request of load(clear, ...) is on its way. */
	public boolean loading;

	public BaseAuthDeviceLoader() {
		this(null);
	}

	public BaseAuthDeviceLoader(AddressOption key) {
		this.key = key;
	}

	protected abstract CachedRequest createRequest(String url, boolean useCache);

	public void reset() {
		page = 1;
		noMore = false;
		finished = false;
	}

	/**
	 * Loads url through the subclass's request; clear starts the list again.
	 */
	public void load(final boolean clear, String url, boolean useCache, final ActionCallback callback) {
		loading = true;
		RequestDispatcher.INSTANCE.execute(createRequest(url, useCache), new BackgroundTaskListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				loading = false;
				Object old = CacheManager.getInstance().get(key);
				if (!clear && old instanceof List && result instanceof List) {
					List<Object> merged = new ArrayList<Object>((List<Object>) old);
					merged.addAll((List<Object>) result);
					result = merged;
				}
				cache = result;
				CacheManager.getInstance().put(key, result);
				page = clear ? 2 : page + 1;
				finished = false;
				callback.onSuccess();
			}

			@Override
			public void onError(RequestError error) {
				loading = false;
				if ("NO DATA".equals(error.message)) {
					noMore = true;
					finished = true;
				}
				callback.onFailure(error.message);
			}

			@Override
			public void onProgress(Object... values) {
			}
		});
	}

	/**
	 * A network-only request: only its code matters.
	 */
	public void load(String url, final ActionCallback callback) {
		RequestDispatcher.INSTANCE.execute(new NetworkOnlyRequest<Object>(url), new BackgroundTaskListener() {
			@Override
			public void onSuccess(Object result) {
				callback.onSuccess();
			}

			@Override
			public void onError(RequestError error) {
				callback.onFailure(error.message);
			}

			@Override
			public void onProgress(Object... values) {
			}
		});
	}

	public void request(boolean clear, String url, boolean useCache, ActionCallback callback) {
		load(clear, url, useCache, callback);
	}

	public void execute(String url, ActionCallback callback) {
		load(url, callback);
	}

	public ActionCallback wrap(ListCallback callback) {
		return wrapCallback(callback);
	}

	public ActionCallback createCallback(ListCallback callback) {
		return wrapCallback(callback);
	}

	public ActionCallback createCallbackPair(ListCallback callback) {
		return wrapCallback(callback);
	}

	public ActionCallback wrapCallback(ListCallback callback) {
		return new CallbackPair(this, null, callback);
	}

	public ActionCallback createCallbackPair(DetailCallback detail, ListCallback list) {
		return new CallbackPair(this, detail, list);
	}
}
