package unnamed;

import com.zenravio.snacks.data.bean.ImgCodeImage;

class ImgCodeLoader extends BaseAuthDeviceLoader
{
    final UserManager userManager;

    ImgCodeLoader(UserManager paramUserManager, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.userManager = paramUserManager;
    }

    @Override
    protected CachedRequest<ImgCodeImage> createRequest(String paramString, boolean paramBoolean)
    {
        ImgCodeResponseType localImgCodeResponseType = new ImgCodeResponseType(this);
        return new CachedRequest<>(paramString, localImgCodeResponseType, paramBoolean);
    }
}
