/*
 * Loader for the version-update check; each request pairs the URL with an UpdateResponseType bound
 * to this loader.
 */
package unnamed;

class UpdateLoader extends BaseAuthDeviceLoader
{
    final UpdateManager owner;

    UpdateLoader(UpdateManager owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean useCache)
    {
        UpdateResponseType callback = new UpdateResponseType(this);
        // useCache is not passed on to the request.
        return new CachedRequest<>(url, callback);
    }
}
