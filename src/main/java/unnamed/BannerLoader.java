/*
 * Banner loader: BaseAuthDeviceLoader supplies request handling, and this class only builds a
 * CachedRequest for the url and refresh flag, answered by a BannerResponseCallback bound to this
 * loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Special;

class BannerLoader extends BaseAuthDeviceLoader {

	final HomeListPresenter owner;
	
	BannerLoader(HomeListPresenter owner, AddressOption type) {
		super(type);
		this.owner = owner;
	}

	@Override
	protected CachedRequest<EntityArray<Special>> createRequest(String url, boolean isRefresh) {
		
		BannerResponseCallback callback = new BannerResponseCallback(this);
		CachedRequest<EntityArray<Special>> request = new CachedRequest<EntityArray<Special>>(url, callback, isRefresh);
		return request;
	}

}
