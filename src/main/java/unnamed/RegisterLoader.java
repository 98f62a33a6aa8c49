/*
 * Loader for user login and registration; each request it creates is typed to User and gets a
 * RegisterResponseType bound to this loader, with useCache passed through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.User;

class RegisterLoader extends BaseAuthDeviceLoader
{
    final UserManager userManager;

    RegisterLoader(UserManager userManager, AddressOption key)
    {
        super(key);
        this.userManager = userManager;
    }

    @Override
    protected CachedRequest<User> createRequest(String url, boolean useCache)
    {
        RegisterResponseType callback = new RegisterResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
