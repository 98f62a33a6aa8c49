/*
 * Loader for one subject's detail; each request it creates is typed to Subject and carries a
 * SubjectDetailResponseType bound to this loader, with useCache passed through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Subject;

class SubjectDetailLoader extends BaseAuthDeviceLoader
{
    final SubjectDetailModel owner;

    SubjectDetailLoader(SubjectDetailModel owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<Subject> createRequest(String url, boolean useCache)
    {
        SubjectDetailResponseType callback = new SubjectDetailResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
