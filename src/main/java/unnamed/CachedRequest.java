/*
 * Background request that fetches a URL, can cache the raw text under that URL, and turns the JSON
 * reply into the value it returns. When offline it reads only the cached text. Parsing uses the
 * callback's type. Only code "1000" counts as success; every failure path shows an error and
 * returns null.
 */
package unnamed;

import android.text.TextUtils;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.NetResult;
import com.zenravio.snacks.data.bean.Response;

public class CachedRequest<T> extends BackgroundTask {

	private ResponseCallback<Response<T>> callback;

	private String url;
	
	private boolean useCache;
	
	public CachedRequest(final String url, final ResponseCallback<Response<T>> callback){
		this.url = url;
		this.callback = callback;
	}
	
	public CachedRequest(final String url, final ResponseCallback<Response<T>> callback, boolean useCache){
		this.url = url;
		this.callback = callback;
		this.useCache = useCache;
	}
	
	protected boolean isSuccess(Response<T> response){
		return response != null && "1000".equals(response.code);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Object doInBackground() {
		// An empty or null URL yields null without touching the network or the cache.
		if(TextUtils.isEmpty(url)){
			return null;
		}
		
		String result = null;
		
		if(isOffline()){
			// if offline, only get cached result
			result = CacheManager.getInstance().get(url);
			Response response = new JsonParser().parse(result, callback.getType());
			// A missing cache entry, or one whose response has no data, shows the no-network
			// message and stops here.
			if(response == null || response.data == null){
				showError("没有网络，请检查网络");
				return null;
			}
		} else{
			result = new UrlFetcher(url).fetch();
			if(shouldCache()){
				// cache result
				CacheManager.getInstance().put(result, url);
			}
		}
		
		try {
			Response<T> response = new JsonParser().parse(result, callback.getType());
			if(isSuccess(response)){
				// List responses return their items, and a count of 0 is treated as no data.
				if(response.data instanceof EntityArray<?>){
					EntityArray<?> array = (EntityArray<?>) response.data;
					if(array.count == 0){
						showError("NO DATA");
						return null;
					} else{
						return array.items;
					}
				} else{
					if(response.data == null){
						showError("NO DATA");
						return null;
					}
					return response.data;
				}
			} else{
				if(response != null){
					showError(NetResult.showFilterMsg(url, response.code, response.msg));
				}
			}
		} catch(Exception e){
			// Any exception during parsing or casting is reported as no data.
			showError("NO DATA");
		}
		
		return null;
	}

	// if network is not connected, set offline true
	public boolean isOffline() {
		return !AppUtil.isNetworkConnected();
	}
	
	/**
	 * Caching needs both the constructor flag and a live connection; the two-argument constructor
	 * leaves the flag false.
	 */
	public boolean shouldCache(){
		return useCache && !isOffline();
	}

}
