/*
 * Subject loader: BaseAuthDeviceLoader supplies request handling, and this class only builds a
 * CachedRequest for the url and refresh flag, answered by a SubjectResponseCallback bound to this
 * loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Subject;

class SubjectLoader extends BaseAuthDeviceLoader {

	final HomeListPresenter owner;
	
	SubjectLoader(HomeListPresenter owner, AddressOption type) {
		super(type);
		this.owner = owner;
	}

	@Override
	protected CachedRequest<EntityArray<Subject>> createRequest(String url, boolean isRefresh) {
		
		SubjectResponseCallback callback = new SubjectResponseCallback(this);
		CachedRequest<EntityArray<Subject>> request = new CachedRequest<EntityArray<Subject>>(url, callback, isRefresh);
		return request;
	}

}
