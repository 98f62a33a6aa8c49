/*
 * Loader for the paged new-subject list; every request it creates carries a NewSubjectResponseType
 * bound to this loader and passes useCache through unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Subject;

class NewSubjectLoader extends BaseAuthDeviceLoader
{
    final NewSubjectModel owner;

    NewSubjectLoader(NewSubjectModel owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<EntityArray<Subject>> createRequest(String url, boolean useCache)
    {
        NewSubjectResponseType callback = new NewSubjectResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
