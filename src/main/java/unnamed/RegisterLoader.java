package unnamed;

import com.zenravio.snacks.data.bean.User;

class RegisterLoader extends BaseAuthDeviceLoader
{
    final UserManager userManager;

    RegisterLoader(UserManager paramUserManager, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.userManager = paramUserManager;
    }

    @Override
    protected CachedRequest<User> createRequest(String paramString, boolean paramBoolean)
    {
        RegisterResponseType localRegisterResponseType = new RegisterResponseType(this);
        return new CachedRequest<>(paramString, localRegisterResponseType, paramBoolean);
    }
}
