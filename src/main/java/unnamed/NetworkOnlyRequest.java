/*
 * Request that always goes to the network and never caches. It parses the reply as a plain
 * Response and, on success, returns the whole Response instead of its data.
 */
package unnamed;

import com.zenravio.snacks.data.bean.NetResult;
import com.zenravio.snacks.data.bean.Response;

public class NetworkOnlyRequest<T> extends CachedRequest {

	private String url;

	public NetworkOnlyRequest(final String url) {
		// No callback is needed because parsing uses Response.class. The URL is stored here
		// because the parent's copy is private.
		super(url, null);
		this.url = url;
	}
	
	protected Response requestNetwork(){
		if(!AppUtil.isNetworkConnected()){
			showError("没有网络，请检查网络");
		} else{
			String result = new UrlFetcher(url).fetch();
			JsonParser parser = new JsonParser();
			Response response = parser.parse(result, Response.class);
			if(isSuccess(response)){
				return response;
			} else if(response != null){
				showError(NetResult.showFilterMsg(url, response.code, response.msg));
			}
		}
		return null;
	}
	
	@Override
	protected Object doInBackground() {
		return requestNetwork();
	}
	
}
