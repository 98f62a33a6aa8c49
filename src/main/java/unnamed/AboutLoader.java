/*
 * Loader for the about screen that builds each request with an AboutResponseType callback bound to
 * itself.
 */
package unnamed;

class AboutLoader extends BaseAuthDeviceLoader
{
    final AboutModel owner;

    AboutLoader(AboutModel owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean useCache)
    {
        AboutResponseType callback = new AboutResponseType(this);
        // Passes false as the third argument whatever useCache holds.
        return new CachedRequest<>(url, callback, false);
    }
}
