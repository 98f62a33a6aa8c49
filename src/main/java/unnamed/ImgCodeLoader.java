/*
 * Loader for the image verification code used by UserManager; each request gets an
 * ImgCodeResponseType bound to this loader and the caller's useCache flag.
 */
package unnamed;

import com.zenravio.snacks.data.bean.ImgCodeImage;

class ImgCodeLoader extends BaseAuthDeviceLoader
{
    final UserManager userManager;

    ImgCodeLoader(UserManager userManager, AddressOption key)
    {
        super(key);
        this.userManager = userManager;
    }

    @Override
    protected CachedRequest<ImgCodeImage> createRequest(String url, boolean useCache)
    {
        ImgCodeResponseType callback = new ImgCodeResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
